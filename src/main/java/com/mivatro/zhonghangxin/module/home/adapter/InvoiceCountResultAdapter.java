/*
 * Shows invoice count results as a RecyclerView list, one item_invoice_count_result row per
 * InvoiceCountBean.ResultBean. The caller picks the row variant with setType before binding: type
 * 1 hides the tax-rate block and fills goods name and buyer, while type 2 hides the goods-name and
 * buyer blocks and fills the tax rate. addData replaces the held rows and moreData appends a page,
 * and both redraw the whole list.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceCountResultActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 发票统计结果adapter
 */
public class InvoiceCountResultAdapter extends RecyclerView.Adapter<InvoiceCountResultAdapter
        .InvoiceCountResultHolder> {
    private Context mContext;
    /**
     * Starts empty and is never reassigned, so the null check in getItemCount always finds a list.
     */
    private List<InvoiceCountBean.ResultBean> datas = new ArrayList<>();
    /**
     * Defaults to 0, and with that or any value other than 1 or 2 onBindViewHolder writes nothing
     * into the row.
     */
    private int type;

    public InvoiceCountResultAdapter(InvoiceCountResultActivity activity) {
        this.mContext = activity;
    }

    @Override
    public InvoiceCountResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceCountResultAdapter.InvoiceCountResultHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_invoice_count_result, parent, false));
    }


    @Override
    public void onBindViewHolder(InvoiceCountResultHolder holder, int position) {
        if (type == 1) {
            holder.mRlTaxRate.setVisibility(View.GONE);
            // Row numbers start at one because the int sum runs before the string concatenation:
            // position 0 shows "1" and position 4 shows "5".
            holder.mTvSerialNum.setText(position + 1 + "");
            holder.mTvMainGoodsName.setText(datas.get(position).getZyspmc());
            holder.mTvBuyerName.setText(datas.get(position).getGfmc());
            holder.mTvCount.setText(datas.get(position).getSl());
            holder.mTvInvoiceMoney.setText(datas.get(position).getJe());
            holder.mTvTaxmoney.setText(datas.get(position).getSe());
        } else if (type == 2) {
            // In this variant the goods-name and buyer TextViews are left unset because their
            // blocks are hidden.
            holder.mRlMainGoodsName.setVisibility(View.GONE);
            holder.mRlBuyerName.setVisibility(View.GONE);
            holder.mTvSerialNum.setText(position + 1 + "");
            holder.mTvCount.setText(datas.get(position).getSl());
            holder.mTvInvoiceMoney.setText(datas.get(position).getJe());
            holder.mTvTaxRate.setText(datas.get(position).getSlv());
            holder.mTvTaxmoney.setText(datas.get(position).getSe());
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public void addData(List<InvoiceCountBean.ResultBean> newData) {
        // Clearing first means a null argument leaves an empty list rather than the previous rows.
        datas.clear();
        if (newData != null) {
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void moreData(List<InvoiceCountBean.ResultBean> moreData) {
        if (moreData != null) {
            // Inserting at index datas.size() places the new page after every existing row.
            datas.addAll(datas.size(), moreData);
        }
        // Runs even when moreData is null, which redraws the unchanged rows.
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once when the row is created, so binding only sets text and visibility.
     */
    class InvoiceCountResultHolder extends RecyclerView.ViewHolder {
        private TextView mTvSerialNum, mTvMainGoodsName, mTvBuyerName, mTvCount, mTvInvoiceMoney,
                mTvTaxRate, mTvTaxmoney;
        private RelativeLayout mRlMainGoodsName, mRlBuyerName, mRlTaxRate;

        public InvoiceCountResultHolder(View itemView) {
            super(itemView);
            mTvSerialNum = itemView.findViewById(R.id.tv_serial_num);
            mTvMainGoodsName = itemView.findViewById(R.id.tv_main_goods_name);
            mTvBuyerName = itemView.findViewById(R.id.tv_buyer_name);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mTvInvoiceMoney = itemView.findViewById(R.id.tv_invoice_money);
            mTvTaxRate = itemView.findViewById(R.id.tv_tax_rate);
            mTvTaxmoney = itemView.findViewById(R.id.tv_tax_money);
            mRlMainGoodsName = itemView.findViewById(R.id.rl_main_goods_name);
            mRlBuyerName = itemView.findViewById(R.id.rl_buyer_name);
            mRlTaxRate = itemView.findViewById(R.id.rl_tax_rate);
        }
    }


    public void setType(int type) {
        this.type = type;
    }
}
