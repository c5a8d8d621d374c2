/*
 * Shows four identical finance payment rows with no bound data. Tapping any of them starts
 * FinanceApplyActivity from the stored Context.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.FinanceApplyActivity;

public class FinancePayAdapter extends RecyclerView.Adapter<FinancePayAdapter.FinancePayHolder> {

    /**
     * Used both to inflate rows and to start the apply screen.
     */
    private Context mActivity;
    public FinancePayAdapter(Context activity) {
        mActivity=activity;
    }

    @Override
    public FinancePayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_finance_pay, parent, false);
        return new FinancePayHolder(view);
    }

    @Override
    public void onBindViewHolder(FinancePayHolder holder, int position) {
// Every position gets the same listener, so the row index plays no part in what opens.
holder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent  = new Intent(mActivity, FinanceApplyActivity.class);
        mActivity.startActivity(intent);
    }
});
    }

    @Override
    public int getItemCount() {
        // A fixed count: the row layout is shown four times whatever data exists elsewhere.
        return 4;
    }

   class FinancePayHolder extends RecyclerView.ViewHolder{

        public FinancePayHolder(View itemView) {
            super(itemView);
        }
    }
}
