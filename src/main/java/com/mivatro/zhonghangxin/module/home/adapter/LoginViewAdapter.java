/*
 * Shows gift courses as a RecyclerView list of item_free_zone rows, each with a course name and an
 * image loaded by Glide. A tap opens a screen chosen by the course type: "面授" courses go to
 * RecentFaceDetailActivity with only the courseId, and every other type goes to
 * RecordedCurriculumActivity with courseId, permission and bigImg. addData replaces the whole list
 * and redraws it.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送课程adapter
 */

public class LoginViewAdapter extends RecyclerView.Adapter<LoginViewAdapter.LoginViewViewHolder> {

    /**
     * 设置数据
     */
    private List<TaxTrainBean.ResultBean.LoginCourseRecordingBean> data = new ArrayList<>();
    private Context context;

    public LoginViewAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LoginViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginViewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_zone
                , parent, false));
    }

    @Override
    public void onBindViewHolder(final LoginViewViewHolder holder, final int position) {
        holder.tvCurriculum.setText(data.get(position).getCourseName());
        // The getImg value is appended to a fixed host prefix. fitCenter scales the image into the
        // view, and default_image is shown if loading fails.
        Glide.with(context).load("http://images.example/app/" + data.get
                (position)
                .getImg())
                .fitCenter()
                .error(R.mipmap.default_image)
                .into(holder.ivCurriculum);
        // Read once at bind time and captured by the listener. It must be non-null because the
        // click calls equals on it.
        final String type = data.get(position).getType();
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact string equality with "面授" selects the face-to-face detail screen, and any
                // other value, including a different spelling, takes the recorded-course branch.
                if (type.equals("面授")) {
                    context.startActivity(new Intent(context, RecentFaceDetailActivity.class)
                            .putExtra
                                    ("courseId",
                                            data.get(position).getId()));
                } else {
                    // Permission and bigImg are read from the bean at the bound position when the
                    // tap happens, not at bind time.
                    String permission = data.get(position).getPermission();
                    context.startActivity(new Intent(context, RecordedCurriculumActivity.class)
                            .putExtra("courseId",
                                    data.get(position).getId()).putExtra("permission", permission)
                            .putExtra("bigImg",
                                    data.get(position).getBigImg()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void addData(List<TaxTrainBean.ResultBean.LoginCourseRecordingBean> newData) {
        // Clearing first means a null argument leaves an empty list rather than the previous
        // courses.
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the image, title and clickable container once per row, so binding only fills them.
     */
    class LoginViewViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCurriculum;
        private TextView tvCurriculum;
        private LinearLayout layoutItem;

        public LoginViewViewHolder(View itemView) {
            super(itemView);
            ivCurriculum = itemView.findViewById(R.id.iv_curriculum);
            tvCurriculum = itemView.findViewById(R.id.tv_curriculum);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }

}
