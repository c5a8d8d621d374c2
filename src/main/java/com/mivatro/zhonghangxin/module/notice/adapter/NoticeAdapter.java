/*
 * Drives the notice list in a RecyclerView. addData replaces the backing list and triggers a full
 * rebind. onBindViewHolder fills each row with time, content and a read label, and a row click
 * opens NoticeDetailActivity with that row's bean as an extra. The adapter keeps its own ArrayList
 * and copies entries into it, so later changes to the caller's list don't show until addData is
 * called again.
 */
package com.mivatro.zhonghangxin.module.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.notice.activity.NoticeDetailActivity;
import com.mivatro.zhonghangxin.module.notice.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：时间、内容、已读状态，点击打开消息详情
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    private Context mContext;
    /**
     * Initialised at declaration, so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<NoticeBean.ResultBean> datas = new ArrayList<>();

    public NoticeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, final int position) {
        // The bean is captured as final so the listener opens the row bound now. Setting the
        // listener here replaces any listener left on a recycled holder from an earlier bind.
        final NoticeBean.ResultBean bean = datas.get(position);
        holder.mTvTime.setText(bean.getTime());
        holder.mTvContent.setText(bean.getContent());
        //isRead "0"未读 "1"已读
        if ("1".equals(bean.getIsRead())) {
            holder.mTvReadState.setText("已读");
            holder.mTvReadState.setTextColor(0xFF999999);
        } else {
            holder.mTvReadState.setText("未读");
            holder.mTvReadState.setTextColor(0xFFE53935);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                // This works because NoticeBean.ResultBean implements Serializable; without that,
                // this putExtra overload no longer applies.
                intent.putExtra(NoticeDetailActivity.BEAN, bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 刷新整个列表
     */
    public void addData(List<NoticeBean.ResultBean> newData) {
        // Clearing first means a null or empty argument leaves an empty list instead of keeping
        // the old rows.
        datas.clear();
        if (newData != null) {
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime;
        private TextView mTvContent;
        private TextView mTvReadState;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvReadState = itemView.findViewById(R.id.tv_read_state);
        }
    }
}
