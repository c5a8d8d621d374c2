/*
 * Drives an endlessly swiping pager of free recorded courses from the home response. getCount
 * reports Integer.MAX_VALUE, and each pager position is folded onto the real list with a modulo,
 * so pages repeat in a cycle. instantiateItem inflates a page, fills its image and course name,
 * adds it to the container and returns the view itself as the page key, which isViewFromObject and
 * destroyItem rely on. addData replaces the list, and because getItemPosition returns
 * POSITION_NONE the pager rebuilds its pages on that refresh.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class FreeCurriculumAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<HomeBean.ResultBean.FreeCourseRecordingBean> data = new ArrayList<>();

    public FreeCurriculumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A huge count lets the pager keep advancing past the end of the real list;
        // getRealPosition maps each page back to an actual item.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view as its key.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, because the page is added to the container by hand further
        // down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_curriculum, null,
                false);

        // With no data there is nothing to index, so the blank page is returned without being
        // added to the container.
        if (getRealCount() == 0){
            return  view;
        }

                ImageView imageView = (ImageView) view.findViewById(R.id.iv_free_curriculum);
                TextView tv = (TextView) view.findViewById(R.id.tv_free_currilum);
                // Example: with 3 courses, pager position 7 maps to 7 % 3 = 1, the second course.
                final int realPosition = getRealPosition(position);
                // The bean's image path is appended to a fixed base URL.
                Glide.with(context).load("http://media.example/course/" + data.get
                        (realPosition).getImg())
                        .fitCenter()
                        .placeholder(R.mipmap.default_image)
                        .into(imageView);

                tv.setText(data.get(realPosition).getCourseName());


                container.addView(view);

                //添加点击
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Courses typed 面授 open the face-to-face detail screen with only the
                        // course id; every other type opens the recorded course screen with the
                        // id, permission and bigImg.
                        if (data.get(realPosition).getType().equals("面授")){
                            //面授
                            context.startActivity(new Intent(context,RecentFaceDetailActivity.class).putExtra("courseId",data.get(realPosition).getId()));
                        }else{
                            String permission = data.get(realPosition).getPermission();
                            context.startActivity(new Intent(context,RecordedCurriculumActivity.class)
                                    .putExtra("courseId",data.get(realPosition).getId())
                                    .putExtra("permission",permission)
                                    .putExtra("bigImg",data.get(realPosition).getBigImg())
                            );
                        }
                    }
                });

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so notifyDataSetChanged from addData destroys and
        // re-creates the pages instead of keeping old content.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed from the container
        // directly.
        container.removeView((View) object);
    }


    public void addData(List<HomeBean.ResultBean.FreeCourseRecordingBean> newData){

        data.clear();
        if (newData!=null){
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }


    private int getRealCount() {
        return data.size();
    }

    /**
     * Returns 0 on an empty list so the modulo never divides by zero.
     */
    private int getRealPosition(int position) {
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }
}
