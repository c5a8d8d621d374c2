/*
 * Formats epoch milliseconds with the given SimpleDateFormat pattern, in the default time zone and
 * with Chinese locale symbols.
 */
package com.mivatro.zhonghangxin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    //毫秒转成指定格式的日期
    public static String long2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
