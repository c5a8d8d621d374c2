/*
 * Mutable holder for invoice statistics criteria: an int type_count plus start, end, goods and
 * buyer strings. Because it is Serializable, it can travel in an Intent or a Bundle as a
 * serializable extra.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.io.Serializable;

//发票统计条件
public class InvoiceCountParamBean implements Serializable {

    /**
     * An int, so it reads 0 until setType_count is called.
     */
    private int type_count;
    private String startTime;
    private String endTime;
    private String goodsName;
    private String buyerName;

    public int getType_count() {
        return type_count;
    }

    public void setType_count(int type_count) {
        this.type_count = type_count;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }
}
