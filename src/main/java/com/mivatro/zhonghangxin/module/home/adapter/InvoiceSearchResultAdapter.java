/*
 * Lists invoice search results in a RecyclerView, one item_invoice_search_result row per
 * InvoiceSearchResultBean.ResultBean. onBindViewHolder turns the single-letter fpzl code into a
 * Chinese invoice-type label and copies the other bean fields into their TextViews. addData
 * replaces the held list and moreData appends the next page, and each then redraws the full list.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceSearchResultActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 发票查询结果activity adapter
 */
public class InvoiceSearchResultAdapter extends RecyclerView
        .Adapter<InvoiceSearchResultAdapter.InvoiceSearchResultHolder> {
    private Context mContext;
    /**
     * Starts empty and is never reassigned, so getItemCount's null branch is not reached.
     */
    private List<InvoiceSearchResultBean.ResultBean> datas = new ArrayList<>();

    public InvoiceSearchResultAdapter(InvoiceSearchResultActivity activity) {
        this.mContext = activity;
    }

    @Override
    public InvoiceSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceSearchResultHolder(LayoutInflater.from(mContext).inflate(R.layout
                        .item_invoice_search_result,
                parent, false));
    }


    @Override
    public void onBindViewHolder(InvoiceSearchResultHolder holder, int position) {
        // Starting empty means a code outside the three cases shows a blank type label rather than
        // stale text left by a recycled row.
        String mInvoiceType = "";
        // Row numbers start at one: position 0 shows "1".
        holder.mTvSerialNum.setText(position + 1 + "");
        // fpzl must be non-null, since a String switch dereferences its value, and matching is
        // exact and case-sensitive, so "S" falls through to the blank label.
        switch (datas.get(position).getFpzl()) {
            // "s" maps to "专票", "c" to "普票" and "j" to "机动车发票".
            case "s":
                mInvoiceType = "专票";
                break;
            case "c":
                mInvoiceType = "普票";
                break;
            case "j":
                mInvoiceType = "机动车发票";
                break;
        }
        // Set on every bind, so a recycled row always gets the label for its current item.
        holder.mTvInvoiceType.setText(mInvoiceType);
        holder.mTvInvoiceCode.setText(datas.get(position).getFpdm());
        holder.mTvInvoiceNum.setText(datas.get(position).getFphm());
        holder.mTvInvoiceDate.setText(datas.get(position).getKprq());
        holder.mTvBuyerTaxNum.setText(datas.get(position).getGfsh());
        holder.mTvBuyerName.setText(datas.get(position).getGfmc());
        holder.mTvMachineNum.setText(datas.get(position).getKpjh());
        holder.mTvMoney.setText(datas.get(position).getHjje());
        holder.mTvTaxMoney.setText(datas.get(position).getHjse());
        holder.mTvCancellationMark.setText(datas.get(position).getZfbz());
        holder.mTvTaxRate.setText(datas.get(position).getSlv());

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public void addData(List<InvoiceSearchResultBean.ResultBean> newData) {
        // Clearing first means a null argument leaves the list empty rather than keeping the old
        // results.
        datas.clear();
        if (newData != null) {
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void moreData(List<InvoiceSearchResultBean.ResultBean> moreData) {
        if (moreData != null) {
            // Inserting at datas.size() appends the new page after the rows already shown.
            datas.addAll(datas.size(), moreData);
        }
        // Redraws even when moreData is null.
        notifyDataSetChanged();
    }

    /**
     * Holds the twelve TextViews found once per row, so binding only sets text.
     */
    class InvoiceSearchResultHolder extends RecyclerView.ViewHolder {
        private TextView mTvSerialNum, mTvInvoiceType, mTvInvoiceCode, mTvInvoiceNum,
                mTvInvoiceDate, mTvBuyerTaxNum, mTvBuyerName, mTvMachineNum, mTvMoney, mTvTaxMoney,
                mTvTaxRate, mTvCancellationMark;

        public InvoiceSearchResultHolder(View itemView) {
            super(itemView);
            mTvSerialNum = itemView.findViewById(R.id.tv_serial_num);
            mTvInvoiceType = itemView.findViewById(R.id.tv_invoice_type);
            mTvInvoiceCode = itemView.findViewById(R.id.tv_invoice_code);
            mTvInvoiceNum = itemView.findViewById(R.id.tv_invoice_num);
            mTvInvoiceDate = itemView.findViewById(R.id.tv_invoice_date);
            mTvBuyerTaxNum = itemView.findViewById(R.id.tv_buyer_tax_num);
            mTvBuyerName = itemView.findViewById(R.id.tv_buyer_name);
            mTvMachineNum = itemView.findViewById(R.id.tv_machine_num);
            mTvMoney = itemView.findViewById(R.id.tv_bill_money);
            mTvTaxMoney = itemView.findViewById(R.id.tv_tax_moey);
            mTvTaxRate = itemView.findViewById(R.id.tv_tax_rate);
            mTvCancellationMark = itemView.findViewById(R.id.tv_cancellation_mark);
        }
    }
}
