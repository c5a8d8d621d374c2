/*
 * Gson target for a pay-parameters response: a status string plus a nested ResultBean whose fields
 * are all strings, exposed through getters only.
 */
package com.mivatro.zhonghangxin;

//微信支付参数
public class WXPayBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String appId;
        private String prepayid;
        private String nonceStr;
        private String timeStamp;
        /**
         * Under Gson's default naming, this field is filled from a JSON key spelled exactly
         * "packages".
         */
        private String packages;
        private String paySign;
        private String partnerid;

        public String getAppId() {
            return appId;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackages() {
            return packages;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPartnerid() {
            return partnerid;
        }
    }
}
