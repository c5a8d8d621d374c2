package com.mivatro.zhonghangxin.module.notice.event;

/**
 * 刷新消息列表
 */

public class RefreshNoticeFragmentEvent {
}
