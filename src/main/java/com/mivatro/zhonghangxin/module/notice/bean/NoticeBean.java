/*
 * Holds the notice list response: a status and a list of entries. Each entry is one notice, and
 * NoticeAdapter reads its time, content and isRead to draw a row.
 */
package com.mivatro.zhonghangxin.module.notice.bean;

import java.io.Serializable;
import java.util.List;

//消息列表, isRead "0"未读 "1"已读
public class NoticeBean {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable so NoticeAdapter can place an entry in an Intent extra for
     * NoticeDetailActivity. All fields are Strings or ints, so the whole entry serializes.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String time;
        private String content;
        private String pushType;
        private String url;
        private int courseId;
        private String isRead;

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getPushType() {
            return pushType;
        }

        public String getUrl() {
            return url;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
