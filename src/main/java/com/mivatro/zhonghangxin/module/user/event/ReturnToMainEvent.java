package com.mivatro.zhonghangxin.module.user.event;

/**
 * Activity返回主页面
 */

public class ReturnToMainEvent {
}
