/*
 * Gson target for the home screen: a status string plus a ResultBean with three lists, holding
 * carousel items, free course items and information items. CarouselFigureListBean and
 * InformationListBean are also the parents of item types in FinanceTaxBean and InfoListBean, so
 * changing their fields changes those responses too.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//首页数据(轮播图、免费课程、财税头条)
public class HomeBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * None of these lists has an initializer, so a list whose key is missing from the JSON
         * stays null rather than empty.
         */
        private List<CarouselFigureListBean> carouselFigureList;
        private List<FreeCourseRecordingBean> freeCourseRecording;
        private List<InformationListBean> informationList;

        public List<CarouselFigureListBean> getCarouselFigureList() {
            return carouselFigureList;
        }

        public List<FreeCourseRecordingBean> getFreeCourseRecording() {
            return freeCourseRecording;
        }

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        /**
         * Parent of FinanceTaxBean.ResultBean.CarouselFigureListBean, which inherits imgurl, url
         * and title from it.
         */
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

        public static class FreeCourseRecordingBean {

            private String courseName;
            private String img;
            private String type;
            /**
             * An int, so a course item without an id reads as 0.
             */
            private int id;
            private String permission;
            private String bigImg;

            public String getCourseName() {
                return courseName;
            }

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getPermission() {
                return permission;
            }

            public String getBigImg() {
                return bigImg;
            }
        }

        /**
         * Parent of the information items in FinanceTaxBean and InfoListBean; here id is a String,
         * unlike the int ids of course items.
         */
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
