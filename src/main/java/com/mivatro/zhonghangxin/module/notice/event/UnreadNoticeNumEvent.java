package com.mivatro.zhonghangxin.module.notice.event;

/**
 * 收到推送，更新未读消息数量
 */

public class UnreadNoticeNumEvent {
}
