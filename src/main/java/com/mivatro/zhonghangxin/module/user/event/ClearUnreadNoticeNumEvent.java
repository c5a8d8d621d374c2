package com.mivatro.zhonghangxin.module.user.event;

/**
 * 清除显示在Fragment上面的未读消息数量
 */

public class ClearUnreadNoticeNumEvent {
}
