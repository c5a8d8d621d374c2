/*
 * Wraps a styled Dialog that shows a fixed loading message; show and dissmiss check isShowing
 * first, so repeated calls do nothing.
 */
package com.mivatro.zhonghangxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {
    private final Dialog mDialog;

    public LoadingDialog(Context context, String message) {
        mDialog = new Dialog(context, R.style.Loading_Dialog_Theme);
        mDialog.setContentView(R.layout.dialog_loading);
        // Touches outside do not close it, but the back key still can, since the dialog stays
        // cancelable.
        mDialog.setCanceledOnTouchOutside(false);
        ((TextView) mDialog.findViewById(R.id.tv_loading_message)).setText(message);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dissmiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
