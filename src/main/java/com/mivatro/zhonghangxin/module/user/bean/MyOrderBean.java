/*
 * Holds the order list response: a status, a message and a list of orders. Each order is a flat
 * record of fifteen String fields with one getter each.
 */
package com.mivatro.zhonghangxin.module.user.bean;

import java.util.List;

//我的订单
public class MyOrderBean {

    private String status;
    private String message;
    /**
     * Null when the response lacks it, so callers check before iterating.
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

    /**
     * Because every field is a String, nothing is parsed or checked here. Numeric or time
     * comparisons need the caller to convert first, and missing fields come back as null.
     */
    public static class ResultBean {

        private String jyzt;
        private String ddh;
        private String gmsj;
        private String zzfs;
        private String lxr;
        private String lxdh;
        private String yjdz;
        private String imgurl;
        private String spmc;
        private String fptt;
        private String kplx;
        /**
         * A field named qysh also appears in MyEnterpriseBean and EnterpriseCardBean, with the
         * same String type.
         */
        private String qysh;
        private String dzdh;
        private String khhzh;
        private String ddzj;

        public String getJyzt() {
            return jyzt;
        }

        public String getDdh() {
            return ddh;
        }

        public String getGmsj() {
            return gmsj;
        }

        public String getZzfs() {
            return zzfs;
        }

        public String getLxr() {
            return lxr;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getYjdz() {
            return yjdz;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSpmc() {
            return spmc;
        }

        public String getFptt() {
            return fptt;
        }

        public String getKplx() {
            return kplx;
        }

        public String getQysh() {
            return qysh;
        }

        public String getDzdh() {
            return dzdh;
        }

        public String getKhhzh() {
            return khhzh;
        }

        public String getDdzj() {
            return ddzj;
        }
    }
}
