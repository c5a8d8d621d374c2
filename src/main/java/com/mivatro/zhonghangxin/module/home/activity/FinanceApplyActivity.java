/*
 * Shows a finance apply page whose apply row opens a custom confirmation dialog. The back icon
 * closes the page. In the dialog, the cancel icon closes it, and the confirm button shows a "确定"
 * toast and then closes it. showError is empty, so messages passed to it show nothing.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.presenter.FinanceApplyPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class FinanceApplyActivity extends BaseActivity<FinanceApplyPresenter> {

    private ImageView mIvCancel;
    private Dialog mDialog;
    private Window mWindow;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_finance_apply);
    }

    @Override
    protected FinanceApplyPresenter initPresenter() {
        return new FinanceApplyPresenter(this);
    }

    @Override
    protected void initView() {
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 申请
        findViewById(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    /**
     * Builds a new dialog on every call and overwrites mDialog, mWindow and mIvCancel. The click
     * handlers read mDialog when clicked, so they close the latest dialog.
     */
    private void showDialog() {
        mDialog = new Dialog(this, R.style.Loading_Dialog_Theme);
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWindow = mDialog.getWindow();
        mWindow.setContentView(R.layout.dialog_finance_apply);
        mIvCancel = (ImageView) mWindow.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Looked up on the window, because the layout was set on the dialog's window rather than
        // on the activity.
        mWindow.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("确定");
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
