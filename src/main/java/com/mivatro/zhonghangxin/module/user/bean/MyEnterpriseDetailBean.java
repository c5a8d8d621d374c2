/*
 * Holds one response as plain data: a message and a status string, a structured result, and three
 * untyped result slots. The nested ResultBean splits the result into four independent sections,
 * each in its own static class with private fields. Every getter returns its field as stored and
 * every setter assigns without checks, so nulls and any runtime type pass through unchanged. The
 * outer object and the nested classes share no state beyond the references set on them.
 */
package com.mivatro.zhonghangxin.module.user.bean;

public class MyEnterpriseDetailBean {

    /**
     * Free text kept exactly as set; null until setMessage is called.
     */
    private String message;
    /**
     * Status is held as a String rather than a number or boolean, so callers compare it as text.
     */
    private String status;
    /**
     * When this is null, no ResultBean section can be reached, so check getResult before reading
     * any section.
     */
    private ResultBean result;
    /**
     * result1 to result3 are typed Object with no structure, so whatever is set comes back
     * unchanged and callers must check its runtime type before use.
     */
    private Object result1;
    private Object result2;
    private Object result3;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        // Sections are held by reference, so changing a section object obtained through a getter
        // changes what this result holds.
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Object getResult1() {
        return result1;
    }

    public void setResult1(Object result1) {
        this.result1 = result1;
    }

    public Object getResult2() {
        return result2;
    }

    public void setResult2(Object result2) {
        this.result2 = result2;
    }

    public Object getResult3() {
        return result3;
    }

    public void setResult3(Object result3) {
        this.result3 = result3;
    }

    /**
     * Groups four sections of the result. Each getter returns null when the server left that
     * section out, so callers check each section separately.
     */
    public static class ResultBean {

        /**
         * The field names are the server's JSON keys, so their capitalisation must stay.
         */
        private EnterpriseDetailsBean EnterpriseDetails;
        /**
         * Unlike the sibling sections, this field name starts in lower case; getCalendar and
         * setCalendar read and write it.
         */
        private CalendarBean calendar;
        private InvoiceStatisticsAllBean InvoiceStatisticsAll;
        private MaintenanceFeeBean MaintenanceFee;

        public EnterpriseDetailsBean getEnterpriseDetails() {
            return EnterpriseDetails;
        }

        public void setEnterpriseDetails(EnterpriseDetailsBean EnterpriseDetails) {
            this.EnterpriseDetails = EnterpriseDetails;
        }

        public CalendarBean getCalendar() {
            return calendar;
        }

        public void setCalendar(CalendarBean calendar) {
            this.calendar = calendar;
        }

        public InvoiceStatisticsAllBean getInvoiceStatisticsAll() {
            return InvoiceStatisticsAll;
        }

        public void setInvoiceStatisticsAll(InvoiceStatisticsAllBean InvoiceStatisticsAll) {
            this.InvoiceStatisticsAll = InvoiceStatisticsAll;
        }

        public MaintenanceFeeBean getMaintenanceFee() {
            return MaintenanceFee;
        }

        public void setMaintenanceFee(MaintenanceFeeBean MaintenanceFee) {
            this.MaintenanceFee = MaintenanceFee;
        }

        /**
         * Six untyped values for one enterprise, and any of them may be null independently of the
         * others.
         */
        public static class EnterpriseDetailsBean {

            /**
             * All six fields are typed Object. Callers must check the runtime type before casting,
             * or call toString, and must handle null for any field the server left out.
             */
            private Object qysh;
            private Object fjh;
            private Object qymc;
            private Object dqsj;
            private Object hydj;
            private Object zcsj;

            public Object getQysh() {
                return qysh;
            }

            public void setQysh(Object qysh) {
                this.qysh = qysh;
            }

            public Object getFjh() {
                return fjh;
            }

            public void setFjh(Object fjh) {
                this.fjh = fjh;
            }

            public Object getQymc() {
                return qymc;
            }

            public void setQymc(Object qymc) {
                this.qymc = qymc;
            }

            public Object getDqsj() {
                return dqsj;
            }

            public void setDqsj(Object dqsj) {
                this.dqsj = dqsj;
            }

            public Object getHydj() {
                return hydj;
            }

            public void setHydj(Object hydj) {
                this.hydj = hydj;
            }

            public Object getZcsj() {
                return zcsj;
            }

            public void setZcsj(Object zcsj) {
                this.zcsj = zcsj;
            }
        }

        /**
         * Holds a single value, the only String-typed field among the result sections, so reading
         * it needs no cast.
         */
        public static class CalendarBean {

            private String JZRQ;

            public String getJZRQ() {
                return JZRQ;
            }

            public void setJZRQ(String JZRQ) {
                this.JZRQ = JZRQ;
            }
        }

        /**
         * Two groups of three untyped values, one prefixed jx and one prefixed xx. The getters and
         * setters below are listed in reverse of the field order, which does not change behaviour.
         */
        public static class InvoiceStatisticsAllBean {

            /**
             * Each field is Object, so a numeric value and a text value reach callers as different
             * runtime types; read them through type checks or toString.
             */
            private Object jxfpje;
            private Object jxfpnum;
            private Object jxfpzl;
            private Object xxfpje;
            private Object xxfpnum;
            private Object xxfpzl;

            public Object getXxfpzl() {
                return xxfpzl;
            }

            public void setXxfpzl(Object xxfpzl) {
                this.xxfpzl = xxfpzl;
            }

            public Object getXxfpnum() {
                return xxfpnum;
            }

            public void setXxfpnum(Object xxfpnum) {
                this.xxfpnum = xxfpnum;
            }

            public Object getXxfpje() {
                return xxfpje;
            }

            public void setXxfpje(Object xxfpje) {
                this.xxfpje = xxfpje;
            }

            public Object getJxfpzl() {
                return jxfpzl;
            }

            public void setJxfpzl(Object jxfpzl) {
                this.jxfpzl = jxfpzl;
            }

            public Object getJxfpnum() {
                return jxfpnum;
            }

            public void setJxfpnum(Object jxfpnum) {
                this.jxfpnum = jxfpnum;
            }

            public Object getJxfpje() {
                return jxfpje;
            }

            public void setJxfpje(Object jxfpje) {
                this.jxfpje = jxfpje;
            }
        }

        /**
         * Three untyped values, each null until its setter runs.
         */
        public static class MaintenanceFeeBean {

            /**
             * Upper-case names are the server's JSON keys. The accessors getKHMC, getFWDQR and
             * getQYXZ follow the same spelling.
             */
            private Object KHMC;
            private Object FWDQR;
            private Object QYXZ;

            public Object getKHMC() {
                return KHMC;
            }

            public void setKHMC(Object KHMC) {
                this.KHMC = KHMC;
            }

            public Object getFWDQR() {
                return FWDQR;
            }

            public void setFWDQR(Object FWDQR) {
                this.FWDQR = FWDQR;
            }

            public Object getQYXZ() {
                return QYXZ;
            }

            public void setQYXZ(Object QYXZ) {
                this.QYXZ = QYXZ;
            }
        }
    }
}
