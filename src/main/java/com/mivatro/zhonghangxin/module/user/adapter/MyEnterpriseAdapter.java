/*
 * Lists the user's enterprises, each row showing getQymc and getQysh, a check mark, and a button
 * that opens MyEnterpriseDetailActivity with getQysh and getFjh. Check state lives in
 * selectBeenList, which is kept parallel to datas: addData rebuilds both together, and
 * onBindViewHolder reads both at the same position. Tapping a check mark makes that row the only
 * checked one, reports its getQyid to MyEnterpriseActivity.onItemSelected and refreshes all rows.
 */
package com.mivatro.zhonghangxin.module.user.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.SelectBean;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseDetailActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;

import java.util.ArrayList;
import java.util.List;

public class MyEnterpriseAdapter extends RecyclerView.Adapter<MyEnterpriseAdapter.MyEnterpriseHolder> {
    private MyEnterpriseActivity mActivity;
    private List<MyEnterpriseBean.ResultBean> datas = new ArrayList<>();
    /**
     * Holds one SelectBean per entry in datas at the same index; binding needs both lists to have
     * the same length, or the lookup by position goes out of range.
     */
    private List<SelectBean> selectBeenList = new ArrayList<>();
    private boolean flag = true;
    /**
     * Set to the row whose check mark was tapped last.
     */
    private int selectedPosition;

    public MyEnterpriseAdapter(MyEnterpriseActivity activity){
        mActivity = activity;
    }

    @Override
    public MyEnterpriseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_enterprise, parent, false);
        return new MyEnterpriseHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyEnterpriseHolder holder,final int position) {
        holder.mTvName.setText(datas.get(position).getQymc());
        holder.mTvNumber.setText(datas.get(position).getQysh());

        // The check image comes from the parallel state list, not from the enterprise data itself.
        if(selectBeenList.get(position).getSelect()){
            holder.mTvIsCheck.setBackground(mActivity.getResources().getDrawable(R.mipmap.user_enterprise_check));
        } else {
            holder.mTvIsCheck.setBackground(mActivity.getResources().getDrawable(R.mipmap.user_enterprise_no_check));
        }

        // Backgrounds alternate by position: rows 0, 2 and 4 get the yellow image, and rows 1, 3
        // and 5 get the orange one.
        if(position % 2 == 0){
            holder.mLlSee.setBackgroundResource(R.mipmap.user_my_enterprise_yellow);
        } else {
            holder.mLlSee.setBackgroundResource(R.mipmap.user_my_enterprise_orange);
        }

        holder.mTvIsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared and the loop then rebuilds it with exactly one true entry,
                // at the tapped position; with three entries and a tap on position 1, the states
                // become false, true, false. Tapping a row that is already checked leaves it
                // checked.
                if (selectBeenList.size() > 0)
                    selectBeenList.clear();
                    for(int i = 0;i < datas.size();i++){
                        if(i == position){
                            selectBeenList.add(new SelectBean(true));
                        } else {
                            selectBeenList.add(new SelectBean(false));
                        }
                    }
                //拿到后台需要的企业信息
                mActivity.onItemSelected(datas.get(position).getQyid());
                selectedPosition = position;
                // A full refresh is needed so that the row that was checked before is redrawn
                // unchecked.
                notifyDataSetChanged();
            }
        });

        holder.mTvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity,MyEnterpriseDetailActivity.class);
                intent.putExtra("qysh",datas.get(position).getQysh());
                intent.putExtra("fjh",datas.get(position).getFjh());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Clears both parallel lists before refilling them so their lengths stay equal; a null
     * argument leaves both empty.
     */
    public void addData(List<MyEnterpriseBean.ResultBean> newData){
        datas.clear();
        selectBeenList.clear();
        if (newData != null) {
            datas.addAll(newData);
            selectList();
        }
        notifyDataSetChanged();
    }
    /**
     * 多选框勾选状态的集合
     */
    private void selectList(){
        // Each entry whose type equals 默认 starts checked, and calling equals on the literal means
        // a null type simply counts as unchecked. If several entries have that type, several rows
        // start checked until the user taps one.
        if (datas.size() > 0){
            for(int i = 0;i < datas.size();i++){
                //判断默认的
                if ("默认".equals(datas.get(i).getType())){
                    selectBeenList.add(new SelectBean(true));
                } else {
                    selectBeenList.add(new SelectBean(false));
                }
            }
        }
    }

    /**
     * Caches the five child views of one inflated row, including the layout that takes the
     * alternating background.
     */
    class MyEnterpriseHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvNumber;
        private TextView mTvIsCheck;
        private TextView mTvSee;
        private LinearLayout mLlSee;

        public MyEnterpriseHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNumber = itemView.findViewById(R.id.tv_number);
            mTvIsCheck = itemView.findViewById(R.id.tv_is_check);
            mTvSee = itemView.findViewById(R.id.tv_see);
            mLlSee = itemView.findViewById(R.id.ll_enterprise_see);
        }
    }
}
