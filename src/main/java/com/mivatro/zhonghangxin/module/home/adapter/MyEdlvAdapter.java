/*
 * Backs the two-group expandable list on FinanceServiceActivity, whose group titles are fixed as
 * "贷款产品" and "金融支付". Each group holds one placeholder child string whose only job is to make the
 * group expandable. The child row itself hosts a two-column RecyclerView grid, filled by
 * LoanProductAdapter for group 0 and FinancePayAdapter for the other group. Each group row carries
 * a see-more link to LoanProductActivity or FinancePayActivity, and every row is tagged with its
 * group and child positions under layout-id keys.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.FinancePayActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.LoanProductActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能: 首页可扩展列表适配器
 */
public class MyEdlvAdapter extends BaseExpandableListAdapter {
    /**
     * 数据集合 父nodes + 子nodes(2个adapter嵌套)
     */
    private Map<String, List<String>> dataset;

    /**
     * 父节点nodes集合
     */
    private String[] parentList;

    /**
     * 贷款产品子节点列表
     */
    private List<String> childrenList1;

    /**
     * 金融支付子节点列表
     */
    private List<String> childrenList2;

    /**
     * 所在的FinanceServiceActivity
     */
    private FinanceServiceActivity mActivity;

    /**
     * 贷款产品适配器
     */
    private LoanProductAdapter mLoanProductAdapter;

    /**
     * 金融支付适配器
     */
    private FinancePayAdapter mFinancePayAdapter;

    public MyEdlvAdapter(FinanceServiceActivity activity) {
        // HashMap order does not matter here, because every lookup goes through parentList by
        // index.
        dataset = new HashMap<>();
        parentList = new String[]{"贷款产品", "金融支付"};
        childrenList1 = new ArrayList<>();
        childrenList2 = new ArrayList<>();
        mActivity = activity;
        // 给两个parent都添加一个空nodes
        childrenList1.add(parentList[0] + "-first");
        childrenList2.add(parentList[1] + "-first");

        dataset.put(parentList[0], childrenList1);
        dataset.put(parentList[1], childrenList2);
    }

    // Group(Parent)的数量
    @Override
    public int getGroupCount() {
        // Returns 2, one per title. The map keys and parentList must stay in step, or lookups by
        // title return null.
        return dataset.size();
    }

    // Child的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up by title: groupPosition 1 gives "金融支付" and its one-element list, so the count
        // is 1.
        return dataset.get(parentList[groupPosition]).size();
    }

    // 获取指定位置 Group 所关联的对象
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list, not its title string.
        return dataset.get(parentList[groupPosition]);
    }

    // 获取指定 Group 中指定位置 Child 所关联的对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataset.get(parentList[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which fits with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 获取Group对应的View
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in, otherwise the given row is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_parent, null);
        }
        // 父布局tag
        convertView.setTag(R.layout.item_parent, groupPosition);
        // 子布局tag
        convertView.setTag(R.layout.item_child, -1);

        TextView text = convertView.findViewById(R.id.tv_parent_title);
        TextView mTvSeemore = convertView.findViewById(R.id.tv_see_more);
        text.setText(parentList[groupPosition]);
        // 点击按钮跳转到具体的子页面
        mTvSeemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only index 0 opens the loan page, and any other index takes the pay branch.
                if (groupPosition == 0) {
                    Intent intent = new Intent(mActivity, LoanProductActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, FinancePayActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    // 获取Child对应的View
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_child, null);
        }

        // Tags are rewritten on every bind so a recycled child row reports its current positions.
        convertView.setTag(R.layout.item_parent, groupPosition);
        convertView.setTag(R.layout.item_child, childPosition);
        // A new inner adapter and layout manager are built on every call, so each rebind rebuilds
        // the grid. The two adapter fields keep only the most recent instances.
        if (groupPosition == 0) {
            RecyclerView rv = convertView.findViewById(R.id.rv_finance_service);
            rv.setAdapter(mLoanProductAdapter = new LoanProductAdapter(mActivity));
            // Two columns, so LoanProductAdapter's four cards fill two rows.
            rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        } else {
            RecyclerView rv = convertView.findViewById(R.id.rv_finance_service);
            rv.setAdapter(mFinancePayAdapter = new FinancePayAdapter(mActivity));
            rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        }
        return convertView;
    }

    // 子项可被选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView report taps on child rows.
        return true;
    }
}
