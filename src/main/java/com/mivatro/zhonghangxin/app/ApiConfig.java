/*
 * Holds the base URL string that the app's HTTP layer uses as its API root.
 */
package com.mivatro.zhonghangxin.app;

public class ApiConfig {

    public static final String BASE_URL = "http://api.example/pj_zhonghangxin/";

}
