/*
 * A Button that disables itself for 60 seconds after start and shows the remaining seconds on each
 * tick, then restores its earlier text and is enabled again.
 */
package com.mivatro.zhonghangxin.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后倒计时 60 秒，期间不可点击
 */
public class CountDownButton extends Button {
    private static final long TOTAL_TIME = 60 * 1000;
    private static final long INTERVAL = 1000;
    private CharSequence mNormalText;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时，结束后恢复原来的文字
     */
    public void start() {
        mNormalText = getText();
        setEnabled(false);
        new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 59,980 ms left shows 60s and 1 ms left shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(mNormalText);
            }
        }.start();
    }
}
