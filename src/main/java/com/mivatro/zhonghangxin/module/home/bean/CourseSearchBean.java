/*
 * Gson target whose result is a list of FaceRecordBean list items, so search hits carry the same
 * fields as course list items.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//按课程名搜索结果
public class CourseSearchBean {

    private String status;
    private List<FaceRecordBean.ResultBean.ListBean> result;

    public String getStatus() {
        return status;
    }

    public List<FaceRecordBean.ResultBean.ListBean> getResult() {
        return result;
    }
}
