/*
 * Exposes a single status string and no payload.
 */
package com.mivatro.zhonghangxin.module.home.bean;

//录播播放记录结果
public class PlayBackBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
