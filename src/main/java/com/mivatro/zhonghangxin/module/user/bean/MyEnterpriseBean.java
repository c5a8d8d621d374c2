/*
 * Holds the enterprise list response: a status, a message and a list of entries made of five
 * Strings each.
 */
package com.mivatro.zhonghangxin.module.user.bean;

import java.util.List;

//我的企业列表
public class MyEnterpriseBean {

    private String status;
    private String message;
    /**
     * An absent list stays null, so check it before iterating.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String qymc;
        private String qysh;
        private String fjh;
        /**
         * qyid is a String, so compare ids with equals rather than ==.
         */
        private String qyid;
        private String type;

        public String getQymc() {
            return qymc;
        }

        public String getQysh() {
            return qysh;
        }

        public String getFjh() {
            return fjh;
        }

        public String getQyid() {
            return qyid;
        }

        public String getType() {
            return type;
        }
    }
}
