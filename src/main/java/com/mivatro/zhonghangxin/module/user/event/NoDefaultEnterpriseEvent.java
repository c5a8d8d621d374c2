package com.mivatro.zhonghangxin.module.user.event;

/**
 * 没有默认企业
 */

public class NoDefaultEnterpriseEvent {
}
