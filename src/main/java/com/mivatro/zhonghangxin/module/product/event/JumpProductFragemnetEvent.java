package com.mivatro.zhonghangxin.module.product.event;

/**
 * 跳转到产品页面
 */

public class JumpProductFragemnetEvent {
}
