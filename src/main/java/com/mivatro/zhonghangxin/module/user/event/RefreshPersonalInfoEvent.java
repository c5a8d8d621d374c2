package com.mivatro.zhonghangxin.module.user.event;

/**
 * 刷新会员具体信息
 */

public class RefreshPersonalInfoEvent {
}
