/*
 * Gson target for invoice statistics: a status string, one Result1Bean object and a list of
 * ResultBean rows. All values are held as strings.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//发票统计结果, result1 为合计
public class InvoiceCountBean {

    private String status;
    /**
     * result1 is a single JSON object, while result is an array of rows.
     */
    private Result1Bean result1;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public Result1Bean getResult1() {
        return result1;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class Result1Bean {

        private String zfs;
        private String zkpje;
        private String zse;

        public String getZfs() {
            return zfs;
        }

        public String getZkpje() {
            return zkpje;
        }

        public String getZse() {
            return zse;
        }
    }

    /**
     * Every field is a String, so any arithmetic on these values needs parsing by the caller
     * first.
     */
    public static class ResultBean {

        private String zyspmc;
        private String gfmc;
        private String sl;
        private String je;
        private String se;
        private String slv;

        public String getZyspmc() {
            return zyspmc;
        }

        public String getGfmc() {
            return gfmc;
        }

        public String getSl() {
            return sl;
        }

        public String getJe() {
            return je;
        }

        public String getSe() {
            return se;
        }

        public String getSlv() {
            return slv;
        }
    }
}
