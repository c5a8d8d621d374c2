/*
 * Shows a fixed grid of four loan product cards from item_loan_product, with no data bound to
 * them. Tapping any card opens LoanApplyActivity. MyEdlvAdapter places it in a two-column grid
 * under its first group.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.LoanApplyActivity;

/**
 * 功能: 贷款产品适配器
 */
public class LoanProductAdapter extends RecyclerView.Adapter<LoanProductAdapter.LoanProductHolder> {

    /**
     * 上下文Activity
     */
    private final Context mActivity;

    public LoanProductAdapter(Context activity) {
        mActivity = activity;
    }

    @Override
    public LoanProductAdapter.LoanProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_product, parent, false);
        return new LoanProductHolder(view);
    }

    @Override
    public void onBindViewHolder(LoanProductAdapter.LoanProductHolder holder, int position) {
        // 点击列表项进入申请贷款页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LoanApplyActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four whatever the data; in the two-column grid this fills two
        // rows.
        return 4;
    }

    class LoanProductHolder extends RecyclerView.ViewHolder {

        public LoanProductHolder(View itemView) {
            super(itemView);
        }
    }
}
