/*
 * Draws four selectable rows, giving the chosen row an orange background and the others a gray
 * one. A tap stores that row's position in the static selectedPosition and redraws every row,
 * which clears the old highlight and shows the new one.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;

public class TradeInfoAdapter extends RecyclerView.Adapter<TradeInfoAdapter.TradeInfoViewHolder> {
    private Context context;
    /**
     * Static, so all instances of this adapter share one selection. It starts at 0, so the first
     * row is highlighted before any tap.
     */
    public static int selectedPosition;

    public TradeInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TradeInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TradeInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trade_info, parent, false));
    }

    @Override
    public void onBindViewHolder(TradeInfoViewHolder holder, final int position) {
        if (selectedPosition == position) {
            // The background is picked on every bind, so a recycled row always drops the look of
            // the row it showed before.
            holder.layoutTradeInfo.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_full));
        } else {
            holder.layoutTradeInfo.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_square));
        }
        holder.layoutTradeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Redrawing all rows, not just the tapped one, is what moves the highlight off the
                // row chosen before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four.
        return 4;
    }

    class TradeInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvYear;
        private TextView tvRunNum;
        private TextView tvServicePart;
        private TextView tvRenewalState;
        private TextView tvSum;
        private LinearLayout layoutTradeInfo;
        public TradeInfoViewHolder(View itemView) {
            super(itemView);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvRunNum = itemView.findViewById(R.id.tv_run_num);
            tvServicePart = itemView.findViewById(R.id.tv_service_part);
            tvRenewalState = itemView.findViewById(R.id.tv_renewal_state);
            tvSum = itemView.findViewById(R.id.tv_sum);
            layoutTradeInfo = itemView.findViewById(R.id.layout_trade_info);
        }
    }
}
