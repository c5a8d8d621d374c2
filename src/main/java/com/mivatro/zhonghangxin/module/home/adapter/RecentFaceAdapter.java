/*
 * Lists recent face-to-face courses as item_recent_face cards. Each card shows the course name,
 * the city with its class-day count, and a formatted start date. The click handling is set per
 * card at bind time, and addData replaces the whole list and redraws it.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;
import com.mivatro.zhonghangxin.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期面授adapter
 */

public class RecentFaceAdapter extends RecyclerView.Adapter<RecentFaceAdapter.RecentFaceViewHolder> {

    /**
     * 设置数据
     */
    private List<TaxTrainBean.ResultBean.CourseBean> data = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the detail activities on tap.
     */
    private  Context context;

    public RecentFaceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecentFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentFaceViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_recent_face, parent, false));
    }

    @Override
    public void onBindViewHolder(RecentFaceViewHolder holder, final int position) {
        // The pattern ends with a space, so the date text always carries a trailing blank after
        // the day.
        String startTime = DateUtil.long2Date(data.get(position).getStartTime(),
                "yyyy-MM-dd ");
        // City and day count are separated by five spaces, and the empty literal adds nothing:
        // city X with classDay 3 shows "X     3天".
        holder.tvTrainAddressTime.setText(data.get(position).getCityName() + "" +
                "     " + data.get(position).getClassDay() + "天");
        holder.tvTrainName.setText(data.get(position).getName());
        holder.tvTime.setText(startTime);

        // Read at bind time and captured by the listener. It must be non-null because the click
        // calls equals on it.
        final String type = data.get(position).getType();
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "面授" type opens RecentFaceDetailActivity. Any other type opens
                // RecordedCurriculumActivity with courseId, permission and bigImg, as
                // LoginViewAdapter does.
                if (type.equals("面授")){
                    context.startActivity(new Intent(context, RecentFaceDetailActivity.class)
                            .putExtra
                                    ("courseId",
                                            data.get(position).getId()));
                }
                else {
                    // courseId, permission and bigImg are read from the bean at the bound position
                    // when the tap happens.
                    context.startActivity(new Intent(context, RecordedCurriculumActivity
                            .class).putExtra("courseId", data.get(position).getId())
                            .putExtra("permission", data.get(position).getPermission()).putExtra("bigImg", data.get(position).getBigImg()));
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void addData(List<TaxTrainBean.ResultBean.CourseBean> newData) {
        // Clearing first means a null argument leaves an empty list rather than the earlier
        // courses.
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the card and its three TextViews once per row, and the card is the view that receives
     * taps.
     */
    class RecentFaceViewHolder extends RecyclerView.ViewHolder {

        private View cardview;
        private TextView tvTrainAddressTime;
        private TextView tvTrainName;
        private TextView tvTime;
        public RecentFaceViewHolder(View itemView) {
            super(itemView);
            cardview = itemView.findViewById(R.id.cardview_recent_face);
            tvTrainAddressTime = itemView.findViewById(R.id.tv_train_address_time);
            tvTrainName = itemView.findViewById(R.id.tv_train_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
