/*
 * Backs a list of function categories with two caller-supplied arrays, icon resource ids and
 * titles, matched by index. Taps are passed on as the row position to an
 * OnFunctionCategoryClickListener. The listener is given through
 * setOnFunctionCategoryClickListener after construction and must be in place before the user taps,
 * because each bound row calls it directly.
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

public class FunctionalCategoryAdapter extends RecyclerView
        .Adapter<FunctionalCategoryAdapter.FunctionalCategoryViewHolder> {

    private Context context;
    /**
     * Its length is the item count, so title needs at least as many entries or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] icon;
    private String[] title;
    /**
     * Null until the setter runs; onClick calls it without checking.
     */
    private OnFunctionCategoryClickListener onFunctionCategoryClickListener;

    public FunctionalCategoryAdapter(Context context, int[] icon, String[] title) {
        this.context = context;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public FunctionalCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        return new FunctionalCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_functional_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FunctionalCategoryViewHolder holder, final int position) {
        holder.ivFunctional.setImageResource(icon[position]);
        holder.tvFunctional.setText(title[position]);
        // The listener is replaced on each bind, so a recycled row reports the index it was most
        // recently bound to.
        holder.layoutFunctionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFunctionCategoryClickListener.onFunctionCategoryClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Driven by icon alone: with 6 icons and 8 titles, only the first 6 titles appear.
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
         * Finds the icon, title and clickable layout once for each inflated row.
         */
        public FunctionalCategoryViewHolder(View itemView) {
            super(itemView);
            ivFunctional = (ImageView) itemView.findViewById(R.id.iv_functional);
            tvFunctional = (TextView) itemView.findViewById(R.id.tv_functional);
            layoutFunctionType = (LinearLayout) itemView.findViewById(R.id.layout_item_type);
        }
    }

    /**
     * Call this before rows can be tapped, since the click handler uses the field as it stands.
     */
    public void setOnFunctionCategoryClickListener(OnFunctionCategoryClickListener onFunctionCategoryClickListener) {
        this.onFunctionCategoryClickListener = onFunctionCategoryClickListener;
    }
}
