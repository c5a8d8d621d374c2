/*
 * Loan application screen: tapping the apply area opens a confirmation dialog, and the back icon
 * closes the activity. Each tap builds a new untitled Dialog whose window gets its own layout. The
 * dialog's cancel icon and confirm button both dismiss it. Confirm also shows a toast and sends
 * nothing through the presenter.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.presenter.LoanApplyPresneter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * 申请贷款
 **/
public class LoanApplyActivity extends BaseActivity<LoanApplyPresneter> {

    /**
     * Holds the most recent dialog; each call to showDialog replaces it, and the button listeners
     * dismiss whichever one it holds.
     */
    private Dialog mDialog;
    private ImageView mIvCancel;
    private Window window;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_apply);
    }

    @Override
    protected LoanApplyPresneter initPresenter() {
        return new LoanApplyPresneter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    /*** 申请贷款提交弹框**/
    private void showDialog() {

        // Built fresh on every tap, with the Loading_Dialog_Theme style.
        mDialog = new Dialog(this, R.style.Loading_Dialog_Theme);
        // Must be called before content is set on the window, or Android rejects the feature
        // request.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = mDialog.getWindow();
        // The layout is set on the window directly, so its views are found through
        // window.findViewById.
        window.setContentView(R.layout.dialog_loan_apply);

        mIvCancel = (ImageView) window.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only shows the "确定" toast and closes the dialog.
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
