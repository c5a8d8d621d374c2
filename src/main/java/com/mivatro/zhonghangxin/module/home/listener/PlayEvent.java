/*
 * Event object carrying a single course id, fixed at construction and read-only afterwards.
 */
package com.mivatro.zhonghangxin.module.home.listener;

public class PlayEvent {
    private int courseId;

    public PlayEvent(int courseId) {
        this.courseId=courseId;
    }

    public int getCourseId() {
        return courseId;
    }
}
