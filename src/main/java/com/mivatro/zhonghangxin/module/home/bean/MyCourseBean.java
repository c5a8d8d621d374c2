/*
 * Models the my-courses response as nested layers: a status, then a result with pageCount and
 * resultList, where each list entry pairs a state with a course object. Callers walk
 * getResult().getResultList() and, for each entry, read name, image, start time and id through
 * getCourseId(). Any layer may be null when absent, since nothing here sets defaults.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//我的课程(已预约的面授课程)
public class MyCourseBean {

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
         * pageCount is an int, so it reads 0 when the response lacks it.
         */
        private int pageCount;
        private List<ResultListBean> resultList;

        public int getPageCount() {
            return pageCount;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {

            private String state;
            /**
             * Despite its name, courseId holds a nested object, and the numeric id sits inside it
             * as getId().
             */
            private CourseIdBean courseId;

            public String getState() {
                return state;
            }

            public CourseIdBean getCourseId() {
                return courseId;
            }

            public static class CourseIdBean {

                private String img;
                private long startTime;
                private String name;
                private int id;

                public String getImg() {
                    return img;
                }

                public long getStartTime() {
                    return startTime;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
