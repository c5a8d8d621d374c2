/*
 * Shows the offline sign-in screen: the member's QR code image and member id. initView picks one
 * of two toolbars by platform version, and both back buttons close the screen. initEventAndData
 * asks OfflineSignPresenter for the sign-in data using the stored token and member id.
 * onGetOfflineSignCompleted then loads the image named in the response into the QR view.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.OfflineSignPresenter;
import com.mivatro.zhonghangxin.module.user.bean.BaseResponse;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * 线下签到界面
 */
public class OfflineSignActivity extends BaseActivity<OfflineSignPresenter> {

    /**
     * Assigned in initEventAndData before the request is made, and then filled by
     * onGetOfflineSignCompleted.
     */
    private ImageView mIvQrcode;
    private TextView mTvMemberId;


    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_offline_sign);
    }

    @Override
    protected OfflineSignPresenter initPresenter() {
        return new OfflineSignPresenter(this);
    }

    @Override
    protected void initView() {
        // From Lollipop on, content is laid out under a transparent status bar and the toolbar
        // meant for that layout is shown. Older versions use toolbar01 and its own back button
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar01).setVisibility(View.GONE);
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            findViewById(R.id.toolbar01).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            findViewById(R.id.iv_back01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }

    @Override
    protected void initEventAndData() {

        mIvQrcode = findViewById(R.id.iv_qrcode);
        mTvMemberId = findViewById(R.id.tv_member_id);

        // Sends the static token and member id from Constants, so both must already be set before
        // this screen opens.
        mPresenter.getOfflineSignInfo(Constants.mToken, Constants.mMemberId);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    public void onGetOfflineSignCompleted(BaseResponse bean) {
        // The image URL is a fixed base address followed by the response's result value. The
        // placeholder image shows while it loads.
        Glide.with(mContext)
                .load("http://files.example/project/" + bean.getResult())
                .placeholder(R.mipmap.default_image)
                .into(mIvQrcode);

        // The displayed id comes from Constants rather than from the response.
        mTvMemberId.setText(Constants.mMemberId);
    }
}
