package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//金税服务数据(轮播图、通知)
public class FinanceTaxBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CarouselFigureListBean> carouselFigureList;
        private List<InformationListBean> informationList;

        public List<CarouselFigureListBean> getCarouselFigureList() {
            return carouselFigureList;
        }

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        public static class CarouselFigureListBean {

            private String imgurl;
            private String url;
            private String title;

            public String getImgurl() {
                return imgurl;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class InformationListBean {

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
}
