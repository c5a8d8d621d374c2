package com.mivatro.zhonghangxin.module.user.event;

/**
 * 更新个人信息
 */

public class UpdatePersonInfoEvent {
}
