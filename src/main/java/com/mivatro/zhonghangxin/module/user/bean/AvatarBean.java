/*
 * Carries only a status string for the upload call, with no image data.
 */
package com.mivatro.zhonghangxin.module.user.bean;

//上传头像结果
public class AvatarBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
