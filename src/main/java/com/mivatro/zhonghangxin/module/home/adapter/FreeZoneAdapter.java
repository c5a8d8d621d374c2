/*
 * Lists free courses from the tax training response as rows with an image and a course name.
 * Images load from a fixed base URL plus the course's image path. A tap branches on the course
 * type captured at bind time: 面授 courses open RecentFaceDetailActivity with the course id, and
 * others open RecordedCurriculumActivity with the id, permission and bigImg. addData replaces the
 * list and refreshes all rows.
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

public class FreeZoneAdapter extends RecyclerView.Adapter<FreeZoneAdapter.FreeZoneViewHolder> {

    private Context context;
    /**
     * Starts empty; it is filled only by addData, which replaces its contents.
     */
    private List<TaxTrainBean.ResultBean.FreeCourseRecordingBean> data = new ArrayList<>();

    public FreeZoneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FreeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeZoneViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_free_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(FreeZoneViewHolder holder, final int position) {
        holder.tvCurriculum.setText(data.get(position).getCourseName());
        // Only an error image is set, not a placeholder, so default_image appears only when
        // loading fails.
        Glide.with(context).load("http://media.example/course/"+data.get(position).getImg())
                .fitCenter()
                .error(R.mipmap.default_image)
                .into(holder.ivCurriculum);

       // The type is read once at bind and captured by the listener, while the id, permission and
       // bigImg are read from data when the tap happens.
       final String type = data.get(position).getType();

        //跳转课程详情
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("面授")){
                    context.startActivity(new Intent(context, RecentFaceDetailActivity.class).putExtra("courseId",data.get(position).getId()));
                }else{
                    // permission and bigImg go to the recorded course screen along with the id.
                    String permission = data.get(position).getPermission();
                    context.startActivity(new Intent(context,RecordedCurriculumActivity.class)
                            .putExtra("courseId",data.get(position).getId())
                            .putExtra("permission",permission)
                            .putExtra("bigImg",data.get(position).getBigImg()));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Clear, then add: each call fully replaces the list, null leaves it empty, and
     * notifyDataSetChanged rebinds every row.
     */
    public void addData(List<TaxTrainBean.ResultBean.FreeCourseRecordingBean> newData) {
        data.clear();
        if (newData!=null){
            data.addAll(newData);

        }
        notifyDataSetChanged();
    }

    /**
     * 免费专区的垂直线性布局
     */
    class FreeZoneViewHolder extends RecyclerView.ViewHolder {

        //图片
        private ImageView ivCurriculum;
        //课程名
        private TextView tvCurriculum;
        /**
         * Whole-row container that receives the click.
         */
        private LinearLayout layoutItem;

        public FreeZoneViewHolder(View itemView) {
            super(itemView);
            ivCurriculum = (ImageView) itemView.findViewById(R.id.iv_curriculum);
            tvCurriculum = (TextView) itemView.findViewById(R.id.tv_curriculum);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);

        }
    }
}
