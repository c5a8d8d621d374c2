/*
 * Validates mobile number strings and shows a red hint in empty input fields.
 */
package com.mivatro.zhonghangxin.utils;

import android.graphics.Color;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 手机号校验和输入框提示
 */
public class MobileUtils {
    /**
     * Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. So 13800000003 passes,
     * while 12800000000 and +8613800000003 fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    //输入框为空时给出红色提示：1 手机号，2 验证码，3 密码
    public static void showEditTextHint(EditText editText, int type) {
        switch (type) {
            case 1:
                editText.setHint("请输入手机号码");
                break;
            case 2:
                editText.setHint("请输入验证码");
                break;
            case 3:
                editText.setHint("请输入密码");
                break;
        }
        // The color is applied for every type, so an unknown type turns the existing hint red
        // without changing its text.
        editText.setHintTextColor(Color.RED);
    }
}
