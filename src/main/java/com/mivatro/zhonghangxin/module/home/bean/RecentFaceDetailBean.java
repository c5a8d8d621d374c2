/*
 * Wraps a status and one course-detail object. Every detail field is a String except startTime.
 */
package com.mivatro.zhonghangxin.module.home.bean;

//面授课程详情
public class RecentFaceDetailBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String cityName;
        /**
         * startTime is a long, unlike the other fields, so display code converts it itself. It
         * reads 0 when absent.
         */
        private long startTime;
        private String lecturer;
        private String type;
        private String introduction;

        public String getName() {
            return name;
        }

        public String getCityName() {
            return cityName;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getType() {
            return type;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
