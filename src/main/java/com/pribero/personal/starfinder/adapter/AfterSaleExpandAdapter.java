/*
 * Feeds an ExpandableListView where each group is one after-sale record from the held list and its
 * children are that record's goods_info entries. Group rows show the record's name and type.
 * Tapping a group row's rl_item layout opens AfterSale_DetailActivity with the record's order_no.
 * Child rows show the image, name, specification, refund amount and quantity. The list passed to
 * the constructor is kept by reference, so clearDatas and addDatas change the caller's list and
 * then redraw.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.AfterSaleListBean;
import com.pribero.personal.starfinder.view.AfterSale_DetailActivity;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString;

public final class AfterSaleExpandAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Every getter reads this list by position, so group positions are indices into it and child
     * positions are indices into each entry's goods_info.
     */
    private List<AfterSaleListBean.DatasBean> datas;

    public AfterSaleExpandAdapter(Context context, List<AfterSaleListBean.DatasBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Empties the held list and notifies, which leaves getGroupCount at 0 and the list blank.
     */
    public final void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current records, so later pages keep the earlier ones; notifying
     * afterwards makes the list redraw with the new group count.
     */
    public final void addDatas(List<AfterSaleListBean.DatasBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).goods_info.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within a group, so two groups both have children 0, 1 and
        // so on; hasStableIds returning false matches this.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused and fully refilled below; only a missing row is inflated.
        if (v == null) {
            v = View.inflate(context, R.layout.item_aftersale_info, null);
        }
        ImageView imageView = v.findViewById(R.id.iv_sale_imageView);
        TextView titleText = v.findViewById(R.id.tv_sale_title);
        TextView specText = v.findViewById(R.id.tv_sale_spec);
        TextView goodsNum = v.findViewById(R.id.tv_sale_number);
        TextView priceText = v.findViewById(R.id.tv_sale_price);

        Glide.with(context).load(datas.get(groupPosition).goods_info.get(childPosition).img).apply(GlideImg()).into(imageView);
        titleText.setText(datas.get(groupPosition).goods_info.get(childPosition).goods_name);
        specText.setText("规格：" + datas.get(groupPosition).goods_info.get(childPosition).specification);
        priceText.setText("￥" + datas.get(groupPosition).goods_info.get(childPosition).refund_amount);
        // Every text and the image are set again on each call, so a recycled row never keeps the
        // previous child's values.
        goodsNum.setText("数量 ×" + datas.get(groupPosition).goods_info.get(childPosition).goods_num);
        return v;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).goods_info.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return datas.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == v) {
            v = View.inflate(context, R.layout.item_aftersale_title, null);
        }

        TextView titleText = v.findViewById(R.id.sale_title);
        TextView stateText = v.findViewById(R.id.tv_sale_state);
        RelativeLayout itemLayout = v.findViewById(R.id.rl_item);

        titleText.setText(datas.get(groupPosition).name);
        stateText.setText(datas.get(groupPosition).type);
        // A new listener is set each time the row is bound and captures this call's groupPosition,
        // so a recycled group row opens the order of the group it now shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                skipString(context, AfterSale_DetailActivity.class, "order_no", datas.get(groupPosition).order_no);
            }
        });
        return v;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
