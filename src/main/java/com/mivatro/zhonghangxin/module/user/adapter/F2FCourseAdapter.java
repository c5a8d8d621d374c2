/*
 * Displays a list of course entries in a RecyclerView, each row showing the course image, its
 * start date as yyyy-MM-dd, its name and a colored status label. The datas list is replaced by
 * addData and extended by moreData, and both refresh every row. Tapping a row starts
 * RecentFaceDetailActivity with that course's id under the key courseId.
 */
package com.mivatro.zhonghangxin.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.bean.MyCourseBean;
import com.mivatro.zhonghangxin.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class F2FCourseAdapter extends RecyclerView.Adapter<F2FCourseAdapter.F2FViewHolder> {
    private Context mContext;
    private ArrayList<MyCourseBean.ResultBean.ResultListBean> datas = new ArrayList<>();
    /**
     * Label built during the latest bind, which is then set on that row's state view.
     */
    private SpannableString ss;

    public F2FCourseAdapter(Context context){
        mContext = context;
    }
    @Override
    public F2FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_f2f_course, parent, false);
        return new F2FViewHolder(view);
    }

    @Override
    public void onBindViewHolder(F2FViewHolder holder, final int position) {
        // The image path comes from the nested course object, joined to a fixed server prefix;
        // default_image is shown while it loads.
        Glide.with(mContext)
                .load("http://server.example/pj_app/" + datas.get(position).getCourseId().getImg())
                .placeholder(R.mipmap.default_image)
                .into(holder.mIvImage);

        // getStartTime is a long turned into text by DateUtil.long2Date with a date-only pattern,
        // so the time of day is not shown.
        holder.mTvTime.setText(DateUtil.long2Date(datas.get(position).getCourseId().getStartTime(),"yyyy-MM-dd"));
        holder.mTvTitle.setText(datas.get(position).getCourseId().getName());
        //状态 1：未参加2：未开课3：已完成
        String status = datas.get(position).getState();
        if (status.equals("1")){
            ss = new SpannableString("未参加");
            // The span runs from index 0 to 3 and so covers all three characters of the label,
            // which puts the whole label in this state's color resource.
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_success)),0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else if (status.equals("2")){
            ss = new SpannableString("未开课");
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_deep_red)),0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else if (status.equals("3")){
            ss = new SpannableString("已完成");
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_middle)),0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.mTvCourseState.setText(ss);

        // The course id is read from datas at the moment of the tap, using the position captured
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,RecentFaceDetailActivity.class);
                intent.putExtra("courseId",datas.get(position).getCourseId().getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Replaces the whole list; a null argument leaves the adapter empty but still refreshes.
     */
    public void addData(List<MyCourseBean.ResultBean.ResultListBean> newData){
        datas.clear();
        if (newData != null)
            datas.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the last item without moving existing rows; a null argument
     * leaves the list unchanged.
     */
    public void moreData(List<MyCourseBean.ResultBean.ResultListBean> moreData){
        if (moreData != null)
            datas.addAll(datas.size(),moreData);
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of one inflated row so binding does not look them up again.
     */
    class F2FViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImage;
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvCourseState;

        public F2FViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvCourseState = itemView.findViewById(R.id.tv_course_state);
        }
    }
}
