/*
 * Shows a mixed list of course entries, choosing a face-to-face card or a recorded card for each
 * item from the item's type string. getItemViewType picks the card kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the same position in datas.
 * onBindViewHolder also sets a click that opens a detail screen carrying the course id. addData
 * replaces the whole list and moreData appends a page; both redraw every row.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentFaceMoreAdapter extends RecyclerView.Adapter{
    private static final int TYPE_FACE = 0; //面授
    private static final int TYPE_RECORDED = 1; //录播
    /**
     * Last bound holder of each kind; they are overwritten on every bind, so each points only at
     * whichever row of its kind was bound most recently.
     */
    private RecentRecordedViewHolder mRecordHolder;
    private RecentFaceViewHolder mFaceHolder;
    /**
     * Backing list in display order; only addData and moreData change it.
     */
    private ArrayList<FaceRecordBean.ResultBean.ListBean> datas = new ArrayList<>();
    private Context context;

    public RecentFaceMoreAdapter(Context context){
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder mHolder = null;
        switch (viewType) {
            case TYPE_FACE:
                mHolder = new RecentFaceViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_recent_face_face, parent, false));
                break;
            case TYPE_RECORDED:
                mHolder = new RecentRecordedViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_recent_recorded, parent, false));
                break;
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Asks getItemViewType again so the cast below matches the holder that onCreateViewHolder
        // built for this position's type.
        switch (getItemViewType(position)) {
            case TYPE_RECORDED:
                 mRecordHolder = ((RecentRecordedViewHolder) holder);
                // The item's image path is appended to a fixed base address; the default image
                // shows while loading and also when loading fails.
                Glide.with(context)
                        .load("http://images.example/app/"+datas.get(position).getImg())
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .into(mRecordHolder.ivRecorded);
                mRecordHolder.tvTitle.setText(datas.get(position).getCourseName());
                String permission = datas.get(position).getPermission();
                // Label rule: an empty permission, or one containing 全部 or 注册, shows 免费; anything
                // else shows 会员. These are the same cases that RecordedCatalogDetailAdapter lets
                // play without a member-tier check.
                if (permission.contains("全部") || permission.equals("") || permission.contains("注册")) {
                    mRecordHolder.tvPerson.setText("免费");
                }else {
                    mRecordHolder.tvPerson.setText("会员");
                }
                mRecordHolder.cardviewRecorded.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Permission is read again at click time for the captured position and
                        // sent with the course id and big image under the keys courseId,
                        // permission and bigImg.
                        String permission = datas.get(position).getPermission();
                        Intent intent = new Intent(context, RecordedCurriculumActivity.class);
                        intent.putExtra("courseId", datas.get(position).getId())
                                .putExtra("permission",permission)
                                .putExtra("bigImg",datas.get(position).getBigImg());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_FACE:
                 mFaceHolder = (RecentFaceViewHolder) holder;
                // Only a placeholder is set here, unlike the recorded card, which also sets an
                // error image.
                Glide.with(context)
                        .load("http://images.example/app/"+datas.get(position).getImg())
                        .placeholder(R.mipmap.default_image)
                        .into(mFaceHolder.ivFace);
                mFaceHolder.tvTitle.setText(datas.get(position).getName());
                mFaceHolder.tvTime.setText(DateUtil.long2Date(datas.get(position).getStartTime(), "yyyy-MM-dd"));
                // Falls back to the province name when the city name is null or empty.
                mFaceHolder.tvAddress.setText(TextUtils.isEmpty(datas.get(position).getCityName()) ? datas.get(position).getProvinceName() : datas.get(position).getCityName());
                mFaceHolder.cardviewFace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The face-to-face detail screen receives only the course id.
                        context.startActivity(new Intent(context,RecentFaceDetailActivity.class).putExtra("courseId",datas.get(position).getId()));
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // datas is assigned once at construction and never set to null in this class, so this
        // returns its size.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
       // Only an exact match on 面授 gives TYPE_FACE; every other type string gives TYPE_RECORDED.
       return datas.get(position).getType().equals("面授")?TYPE_FACE:TYPE_RECORDED;
    }


    /**
     * Clears first, so a null argument leaves the list empty, then redraws all rows.
     */
    public void addData(List<FaceRecordBean.ResultBean.ListBean> newData) {
        datas.clear();
        if (newData != null) {
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page at the end; a null argument only triggers a redraw.
     */
    public void moreData(List<FaceRecordBean.ResultBean.ListBean> moreData) {
        if (moreData != null) {
            datas.addAll(datas.size(), moreData);
        }
        notifyDataSetChanged();
    }

    /**
     * 面授课程
     */
    class RecentFaceViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFace;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvAddress;
        private CardView cardviewFace;

        /**
         * Views are looked up once per holder so that each bind reuses them.
         */
        public RecentFaceViewHolder(View itemView) {
            super(itemView);
            ivFace = itemView.findViewById(R.id.iv_recent_face_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            // Card root that receives the click listener set during binding.
            cardviewFace=itemView.findViewById(R.id.cardview_layout);
        }
    }

    /**
     * 录播课程
     */
    class RecentRecordedViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivRecorded;
        private TextView tvTitle;
        private TextView tvPerson;
        private CardView cardviewRecorded;

        /**
         * Views are looked up once per holder so that each bind reuses them.
         */
        public RecentRecordedViewHolder(View itemView) {
            super(itemView);
            ivRecorded = itemView.findViewById(R.id.iv_recent_recorded_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPerson = itemView.findViewById(R.id.tv_person);
            // Card root that receives the click listener set during binding.
            cardviewRecorded=itemView.findViewById(R.id.cardview_recent_recorded);
        }
    }
}
