/*
 * Gson target for an information detail: a status string plus a list of ResultBean, each holding a
 * title, a time and HTML content.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//资讯详情
public class InfoDetailBean {

    private String status;
    /**
     * result is a JSON array, so callers must pick an element from the list before reading the
     * fields.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
