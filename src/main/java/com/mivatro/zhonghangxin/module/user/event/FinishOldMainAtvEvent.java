package com.mivatro.zhonghangxin.module.user.event;

/**
 * 关闭老的主页面（旧账户）
 */

public class FinishOldMainAtvEvent {
}
