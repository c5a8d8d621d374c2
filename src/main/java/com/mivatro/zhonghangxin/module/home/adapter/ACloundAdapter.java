/*
 * Shows a list of function entries built from two parallel arrays: an icon resource id and a title
 * for each index. Each tap is reported to a listener as the row's index. The caller passes the
 * arrays to the constructor and then calls setOnFunctionCategoryClickListener. Every bound row
 * wires its item layout to call that listener with the position it was bound at.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.listener.OnFunctionCategoryClickListener;

public class ACloundAdapter extends RecyclerView.Adapter<ACloundAdapter.FunctionalCategoryViewHolder> {

    private Context context;
    /**
     * Drawable resource ids; its length sets the item count, so title must have at least as many
     * entries or binding a row throws ArrayIndexOutOfBoundsException.
     */
    private int[] icon;
    private String[] title;
    /**
     * Must be set before the first tap, because onClick calls it with no null check.
     */
    private OnFunctionCategoryClickListener onFunctionCategoryClickListener;

    public ACloundAdapter(Context context, int[] icon, String[] title) {
        this.context = context;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public FunctionalCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the right layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new FunctionalCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_functional_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FunctionalCategoryViewHolder holder, final int position) {
        holder.ivFunctional.setImageResource(icon[position]);
        holder.tvFunctional.setText(title[position]);
        // A fresh listener is set on every bind and replaces the previous one, so a recycled row
        // reports its current index.
        holder.layoutFunctionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFunctionCategoryClickListener.onFunctionCategoryClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from icon, not title: with 4 icons and 5 titles, the fifth title is
        // never shown.
        return icon.length;
    }

    /**
     * 功能区项目的垂直线性布局
     */
    class FunctionalCategoryViewHolder extends RecyclerView.ViewHolder {

        //图标
        private ImageView ivFunctional;
        //标题
        private TextView tvFunctional;
        //功能项目垂直布局
        private LinearLayout layoutFunctionType;

        /**
         * The three views are looked up once per inflated row, so binding does not search the view
         * tree again.
         */
        public FunctionalCategoryViewHolder(View itemView) {
            super(itemView);
            ivFunctional = (ImageView) itemView.findViewById(R.id.iv_functional);
            tvFunctional = (TextView) itemView.findViewById(R.id.tv_functional);
            layoutFunctionType = (LinearLayout) itemView.findViewById(R.id.layout_item_type);
        }
    }

    public void setOnFunctionCategoryClickListener(OnFunctionCategoryClickListener onFunctionCategoryClickListener) {
        this.onFunctionCategoryClickListener = onFunctionCategoryClickListener;
    }
}
