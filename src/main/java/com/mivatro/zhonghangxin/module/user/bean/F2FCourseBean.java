/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package com.mivatro.zhonghangxin.module.user.bean;

public class F2FCourseBean {
}
