/*
 * Gson target for an information list; each ResultBean inherits title, time, imgurl and id from
 * HomeBean.ResultBean.InformationListBean.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//财税头条列表
public class InfoListBean {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    //财税头条，字段同首页
    public static class ResultBean extends HomeBean.ResultBean.InformationListBean {
    }
}
