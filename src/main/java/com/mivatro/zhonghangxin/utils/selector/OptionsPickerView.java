/*
 * Turns a bottom-anchored Dialog holding three NumberPickers into an option picker whose columns
 * move independently. Callers build it with Builder, fill columns with setNPicker, can preselect
 * with setSelectOptions, then call show with a view that is handed back in the callbacks. Selected
 * indices live in mOptions: applyOptions pushes them into the visible pickers, clamped to each
 * column's range, and readOptions pulls them back before either callback fires.
 */
package com.mivatro.zhonghangxin.utils.selector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;

import java.util.List;

/**
 * 条件选择器：标题、取消/确定和一到三列不联动的选项
 */
public class OptionsPickerView {

    private final Dialog mDialog;
    private final OnOptionsSelectListener mListener;
    /**
     * One picker per column; all three come from the pickerview_options layout and are hidden when
     * their column has no items.
     */
    private final NumberPicker[] mPickers = new NumberPicker[3];
    //各列选项，null 表示该列不显示
    private final String[][] mItems = new String[3][];
    //选中位置，显示时再按各列范围修正
    private final int[] mOptions = new int[3];
    //show(v) 传入的控件，回调时原样交回
    private View mView;

    private OptionsPickerView(Builder builder) {
        mListener = builder.mListener;
        mDialog = new Dialog(builder.mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pickerview_options);
        // Outside touches are off by default; setDialogOutSideCancelable turns them on, and they
        // then go through onCancel.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) mDialog.findViewById(R.id.tv_picker_title)).setText(builder.mTitle);
        mPickers[0] = (NumberPicker) mDialog.findViewById(R.id.np_options1);
        mPickers[1] = (NumberPicker) mDialog.findViewById(R.id.np_options2);
        mPickers[2] = (NumberPicker) mDialog.findViewById(R.id.np_options3);
        for (NumberPicker picker : mPickers) {
            //不弹出输入法
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }

        //取消按钮、点外部和返回键都走取消
        mDialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dialog.cancel triggers this listener, while submit uses dismiss, so onCancel
                // never follows onOptionsSelect; it still reports the positions the user scrolled
                // to.
                readOptions();
                mListener.onCancel(mOptions[0], mOptions[1], mOptions[2], mView);
            }
        });
        //确定：先读出选中位置再回调，之后不再碰调用方的列表
        mDialog.findViewById(R.id.tv_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readOptions();
                mDialog.dismiss();
                mListener.onOptionsSelect(mOptions[0], mOptions[1], mOptions[2], mView);
            }
        });
    }

    /**
     * 设置各列选项，第二、三列可为 null
     */
    public void setNPicker(List<String> options1Items, List<String> options2Items, List<String> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = mPickers[i];
            // A null or empty list hides the picker, and readOptions then reports 0 for that
            // column.
            if (lists[i] == null || lists[i].isEmpty()) {
                mItems[i] = null;
                picker.setVisibility(View.GONE);
                continue;
            }
            //复制一份，调用方之后清空列表也不影响
            mItems[i] = lists[i].toArray(new String[0]);
            for (int j = 0; j < mItems[i].length; j++) {
                //NumberPicker 不显示空字符串（会留着上一个值），换成空格
                if ("".equals(mItems[i][j])) {
                    mItems[i][j] = " ";
                }
            }
            // NumberPicker requires the displayed array to cover its whole value range. The old
            // values are cleared first, so the range can shrink or grow, for example from 10 items
            // to 3, before the new array is set.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(mItems[i].length - 1);
            picker.setDisplayedValues(mItems[i]);
            picker.setVisibility(View.VISIBLE);
        }
        // Reapplies the stored positions, so a selection set before the items arrived is not lost.
        applyOptions();
    }

    /**
     * 设置默认选中位置，超出范围的取该列首尾
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        // Values are stored unclamped: option 7 on a 5-item column shows index 4, and -1 shows 0,
        // while a hidden column keeps its value until items arrive.
        mOptions[0] = option1;
        mOptions[1] = option2;
        mOptions[2] = option3;
        applyOptions();
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show(View v) {
        // The view is kept only to be passed back to the listener.
        mView = v;
        mDialog.show();
    }

    private void applyOptions() {
        for (int i = 0; i < 3; i++) {
            if (mItems[i] != null) {
                mPickers[i].setValue(Math.max(0, Math.min(mOptions[i], mItems[i].length - 1)));
            }
        }
    }

    private void readOptions() {
        for (int i = 0; i < 3; i++) {
            mOptions[i] = mItems[i] == null ? 0 : mPickers[i].getValue();
        }
    }

    /**
     * Collects the three required values. build creates the Dialog right away, so the context must
     * be able to host a Dialog, normally an Activity.
     */
    public static class Builder {
        private final Context mContext;
        private final String mTitle;
        private final OnOptionsSelectListener mListener;

        public Builder(Context context, String title, OnOptionsSelectListener listener) {
            mContext = context;
            mTitle = title;
            mListener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);

        void onCancel(int options1, int options2, int options3, View v);
    }
}
