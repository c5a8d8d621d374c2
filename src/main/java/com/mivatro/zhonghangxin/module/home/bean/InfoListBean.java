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

    public static class ResultBean {

        private String title;
        private String time;
        private String imgurl;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getId() {
            return id;
        }
    }
}
