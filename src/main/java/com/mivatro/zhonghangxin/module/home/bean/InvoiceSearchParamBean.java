/*
 * Mutable, Serializable holder for ten invoice search criteria, all strings with plain getters and
 * setters. Any criterion that is never set stays null.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.io.Serializable;

//发票查询条件
public class InvoiceSearchParamBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or renaming a field changes it.
     */
    private String kpksrq;
    private String kpjsrq;
    private String kpr;
    private String fpdm;
    private String fphm;
    private String gfsh;
    private String gfmc;
    private String fpzl;
    private String kpjh;
    private String zfbz;

    public String getKpksrq() {
        return kpksrq;
    }

    public void setKpksrq(String kpksrq) {
        this.kpksrq = kpksrq;
    }

    public String getKpjsrq() {
        return kpjsrq;
    }

    public void setKpjsrq(String kpjsrq) {
        this.kpjsrq = kpjsrq;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getGfsh() {
        return gfsh;
    }

    public void setGfsh(String gfsh) {
        this.gfsh = gfsh;
    }

    public String getGfmc() {
        return gfmc;
    }

    public void setGfmc(String gfmc) {
        this.gfmc = gfmc;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getKpjh() {
        return kpjh;
    }

    public void setKpjh(String kpjh) {
        this.kpjh = kpjh;
    }

    public String getZfbz() {
        return zfbz;
    }

    public void setZfbz(String zfbz) {
        this.zfbz = zfbz;
    }
}
