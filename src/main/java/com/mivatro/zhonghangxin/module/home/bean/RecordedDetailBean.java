/*
 * Wraps a status and a result whose only field is an introduction String, so getResult() must be
 * null-checked before getIntroduction().
 */
package com.mivatro.zhonghangxin.module.home.bean;

//录播课程详情
public class RecordedDetailBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String introduction;

        public String getIntroduction() {
            return introduction;
        }
    }
}
