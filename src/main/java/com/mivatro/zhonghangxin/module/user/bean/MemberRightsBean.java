/*
 * Wraps a status and a result holding an int num and a nested member object with type, course
 * number and expiry.
 */
package com.mivatro.zhonghangxin.module.user.bean;

//会员权益
public class MemberRightsBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int num;
        private MemberBean member;

        public int getNum() {
            return num;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            private String memberType;
            private String courseNumber;
            /**
             * expireTime is a long here, while UserBean.ResultBean keeps expireTime as a String,
             * so comparing the two needs a conversion.
             */
            private long expireTime;

            public String getMemberType() {
                return memberType;
            }

            public String getCourseNumber() {
                return courseNumber;
            }

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
