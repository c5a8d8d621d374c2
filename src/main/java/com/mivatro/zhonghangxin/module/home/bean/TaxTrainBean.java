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

        private List<CarouselFigureListBean> carouselFigureList;
        private List<CourseBean> course;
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

        public static class FreeCourseRecordingBean {

            private String courseName;
            private String img;
            private String type;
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

        public static class LoginCourseRecordingBean {

            private String courseName;
            private String img;
            private String type;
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
    }
}
