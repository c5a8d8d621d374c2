/*
 * Renders a fixed set of home grid entries whose names and icon resource ids are held as arrays
 * inside the adapter, so it needs only a Context. Each row inflates the functional list layout,
 * shows the name at its index and loads the icon at the same index through Glide. Clicks are not
 * handled here.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;

public class ACouldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  final Context mContext;
    /**
     * Overwritten on every bind; it carries no state from one call to the next.
     */
    private ACloudGridHolder mNormalHolder;
    private View view;
    private static final int TILTE_TYPE = 0;
    private static  final int NORMAL_TYPE=1;

    public ACouldAdapter(Context context) {
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row is built as an ACloudGridHolder from the same layout.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_functional_list, parent, false);
        return new ACloudGridHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ACloudGridHolder instances.
            mNormalHolder = ((ACloudGridHolder) holder);

            mNormalHolder.mTvName.setText(name_normal[position]);
            // Glide accepts the int resource id and shows default_image until the icon is ready.
            Glide.with(mContext).load(icon_normal[position]).placeholder(R.mipmap.default_image).
                    into(mNormalHolder.mIvpic);
    }

    @Override
    public int getItemCount() {
        // Only the first icon_normal.length names have an icon to pair with.
        return icon_normal.length;
    }
/**
 * Caches the icon and name views of one grid cell.
 */
class ACloudGridHolder extends RecyclerView.ViewHolder {

    private  final ImageView mIvpic;
    private  final TextView mTvName;

    public ACloudGridHolder(View itemView) {
            super(itemView);
            mIvpic = (ImageView) itemView.findViewById(R.id.iv_functional);
            mTvName = (TextView) itemView.findViewById(R.id.tv_functional);
        }
    }
    /**
     * Read by index in onBindViewHolder; entry n is paired with icon_normal[n].
     */
    private String[] name_normal = {"金税服务", "财税培训", "金融服务", "财税头条", "产品中心",
            "服务续费", "在线客服", "上门服务", "通知消费", "线下签到",
            "云发票", "发票查询", "企业推广", "证件日历"};
    private int[] icon_normal = {R.mipmap.icon_tax_home, R.mipmap.home_finance_training, R.mipmap.icon_finance_service_home, R.mipmap.icon_finance_headlines_home,
            R.mipmap.icon_renew_home, R.mipmap.icon_online_home, R.mipmap.icon_offline_home, R.mipmap.icon_more_home};
    /**
     * Three section labels, with matching icons at the same indexes in icon_title.
     */
    private String[] name_title = {"专区", "服务", "工具"};
    private int[] icon_title = {R.mipmap.home_special_area, R.mipmap.home_service, R.mipmap.home_tools};
}
