package com.mivatro.zhonghangxin.module.user.event;

/**
 * 关闭登陆页（旧账户）
 */

public class FinishLoginEvent {
}
