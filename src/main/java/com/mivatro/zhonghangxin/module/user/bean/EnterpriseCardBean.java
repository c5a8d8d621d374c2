/*
 * Wraps a status and one card object. There is no list, so each response carries a single card.
 */
package com.mivatro.zhonghangxin.module.user.bean;

//企业名片
public class EnterpriseCardBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every field is a String and none is validated, so an absent value comes back as null rather
     * than empty.
     */
    public static class ResultBean {

        private String qrcode;
        private String qymc;
        private String qysh;
        private String dhhm;
        private String yydz;
        private String kpdm;
        private String yhzh;

        public String getQrcode() {
            return qrcode;
        }

        public String getQymc() {
            return qymc;
        }

        public String getQysh() {
            return qysh;
        }

        public String getDhhm() {
            return dhhm;
        }

        public String getYydz() {
            return yydz;
        }

        public String getKpdm() {
            return kpdm;
        }

        public String getYhzh() {
            return yhzh;
        }
    }
}
