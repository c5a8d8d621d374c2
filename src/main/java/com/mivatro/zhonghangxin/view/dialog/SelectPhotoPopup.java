/*
 * A full-width PopupWindow, inflated from the caller's layout, that appears at the bottom of the
 * anchor's window as soon as it is constructed. Each option click first dismisses the popup; the
 * take-photo and gallery options then call the matching listener method, and cancel only
 * dismisses.
 */
package com.mivatro.zhonghangxin.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivatro.zhonghangxin.R;

/**
 * 选择头像：拍照 / 从相册选择 / 取消，创建后即在底部弹出
 */
public class SelectPhotoPopup extends PopupWindow implements View.OnClickListener {

    private OnHeadSelectListener mListener;

    /**
     * The layout must contain tv_take_photo, tv_photo_list and tv_cancel. The popup is already
     * showing when the constructor returns, so the listener is set afterwards and must be in place
     * before any click.
     */
    public SelectPhotoPopup(Activity activity, View anchor, int layoutResId) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_photo_list).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnHeadSelectListener(OnHeadSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_take_photo:
                mListener.onTack();
                break;
            case R.id.tv_photo_list:
                mListener.onPhotoList();
                break;
        }
    }

    public interface OnHeadSelectListener {
        //拍照
        void onTack();

        //相册
        void onPhotoList();
    }
}
