/*
 * Holds the user-info response: a status and a result with the user's numeric id, a token, and
 * contact and profile fields.
 */
package com.mivatro.zhonghangxin.module.user.bean;

//用户信息
public class UserBean {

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
         * id is the only int field and reads 0 when absent. Every other value, including age, is a
         * String.
         */
        private int id;
        /**
         * The token arrives inside this response, but NoticeFragment reads Constants.mToken, which
         * this class does not set.
         */
        private String token;
        private String mobile;
        private String memberName;
        private String head;
        private String memberType;
        /**
         * Stored as a String here, whereas MemberRightsBean keeps expireTime as a long, so code
         * mixing the two must convert one side.
         */
        private String expireTime;
        private String account;
        private String age;
        private String sex;
        private String educationLevel;
        private String job;
        private String maritalStatus;
        private String monthlyIncome;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getHead() {
            return head;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getAccount() {
            return account;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getEducationLevel() {
            return educationLevel;
        }

        public String getJob() {
            return job;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }
    }
}
