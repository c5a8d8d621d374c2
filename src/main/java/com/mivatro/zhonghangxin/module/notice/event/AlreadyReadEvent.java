/*
 * Immutable carrier of one notice id. NoticeFragment passes the id to setAlreadyRead when it
 * receives this event.
 */
package com.mivatro.zhonghangxin.module.notice.event;

/**
 * 通知已读（推送打开的通知）
 */

public class AlreadyReadEvent {
    private int id;

    public AlreadyReadEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
