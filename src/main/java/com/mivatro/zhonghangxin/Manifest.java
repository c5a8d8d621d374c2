/*
 * Nests one string constant naming the app's JPUSH_MESSAGE permission.
 */
package com.mivatro.zhonghangxin;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mivatro.zhonghangxin.permission.JPUSH_MESSAGE";
  }
}
