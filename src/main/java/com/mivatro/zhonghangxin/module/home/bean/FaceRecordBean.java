/*
 * Gson target for course lists: a status string plus a ResultBean that wraps a list of ListBean
 * items. Each item holds names, images, type, permission, id, start time, and city and province
 * names. CourseSearchBean reuses ListBean for its results, so changing a field here also changes
 * search results.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//课程列表(面授/录播)
public class FaceRecordBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Gson fills these fields by name; id is an int and startTime a long, so a missing key
         * reads as 0, while a missing string reads as null.
         */
        public static class ListBean {

            private String type;
            private String img;
            private String courseName;
            private String name;
            private String permission;
            private int id;
            private String bigImg;
            private long startTime;
            private String cityName;
            private String provinceName;

            public String getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getName() {
                return name;
            }

            public String getPermission() {
                return permission;
            }

            public int getId() {
                return id;
            }

            public String getBigImg() {
                return bigImg;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getCityName() {
                return cityName;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }
    }
}
