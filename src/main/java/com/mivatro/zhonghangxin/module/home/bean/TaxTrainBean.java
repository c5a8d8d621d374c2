/*
 * Models the tax-training home response: a status and a result holding four lists. Three of the
 * element types are empty subclasses of HomeBean's nested types and inherit all their fields and
 * getters. Only CourseBean declares fields of its own. Any list may be null when absent.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//财税培训首页数据
public class TaxTrainBean {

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
         * Java generics are invariant, so a List of this CarouselFigureListBean subclass can't be
         * assigned to or from a List of the HomeBean type. Move elements one by one instead.
         */
        private List<CarouselFigureListBean> carouselFigureList;
        private List<CourseBean> course;
        /**
         * freeCourseRecording and loginCourseRecording have different element types with the same
         * HomeBean parent, so code written against HomeBean.ResultBean.FreeCourseRecordingBean
         * accepts entries from either list.
         */
        private List<FreeCourseRecordingBean> freeCourseRecording;
        private List<LoginCourseRecordingBean> loginCourseRecording;

        public List<CarouselFigureListBean> getCarouselFigureList() {
            return carouselFigureList;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<FreeCourseRecordingBean> getFreeCourseRecording() {
            return freeCourseRecording;
        }

        public List<LoginCourseRecordingBean> getLoginCourseRecording() {
            return loginCourseRecording;
        }

        //轮播图，字段同首页
        public static class CarouselFigureListBean extends HomeBean.ResultBean.CarouselFigureListBean {
        }

        /**
         * startTime is a long, and classDay and id are ints that read 0 when absent. permission
         * and bigImg are Strings.
         */
        public static class CourseBean {

            private long startTime;
            private String cityName;
            private int classDay;
            private String name;
            private String type;
            private int id;
            private String permission;
            private String bigImg;

            public long getStartTime() {
                return startTime;
            }

            public String getCityName() {
                return cityName;
            }

            public int getClassDay() {
                return classDay;
            }

            public String getName() {
                return name;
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

        //免费课程，字段同首页
        public static class FreeCourseRecordingBean extends HomeBean.ResultBean.FreeCourseRecordingBean {
        }

        //登录可看课程，字段同首页的免费课程
        public static class LoginCourseRecordingBean extends HomeBean.ResultBean.FreeCourseRecordingBean {
        }
    }
}
