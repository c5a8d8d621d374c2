/*
 * Holds one invoice search response: a status and message, a single summary object in result1, and
 * a list of per-invoice rows in result. The class has no setters or constructor, so each field
 * keeps its Java default (null for objects, 0 for int) unless something fills it by reflection.
 * Callers must null-check result and result1 before reading them.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//发票查询结果, result1 为合计
public class InvoiceSearchResultBean {

    private String status;
    private String message;
    private Result1Bean result1;
    /**
     * One entry per invoice. An absent list stays null, so check for null before iterating.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result1Bean getResult1() {
        return result1;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class Result1Bean {

        private String zkpje;
        private String zse;
        /**
         * zjl is the only numeric field in the summary. zkpje and zse are Strings, so any
         * arithmetic or formatting on them needs parsing by the caller.
         */
        private int zjl;

        public String getZkpje() {
            return zkpje;
        }

        public String getZse() {
            return zse;
        }

        public int getZjl() {
            return zjl;
        }
    }

    /**
     * All eleven fields of a row are Strings and are returned as stored, so any parsing is left to
     * the caller.
     */
    public static class ResultBean {

        private String fpzl;
        private String fpdm;
        private String fphm;
        private String kprq;
        private String gfsh;
        private String gfmc;
        private String kpjh;
        private String hjje;
        private String hjse;
        private String zfbz;
        private String slv;

        public String getFpzl() {
            return fpzl;
        }

        public String getFpdm() {
            return fpdm;
        }

        public String getFphm() {
            return fphm;
        }

        public String getKprq() {
            return kprq;
        }

        public String getGfsh() {
            return gfsh;
        }

        public String getGfmc() {
            return gfmc;
        }

        public String getKpjh() {
            return kpjh;
        }

        public String getHjje() {
            return hjje;
        }

        public String getHjse() {
            return hjse;
        }

        public String getZfbz() {
            return zfbz;
        }

        public String getSlv() {
            return slv;
        }
    }
}
