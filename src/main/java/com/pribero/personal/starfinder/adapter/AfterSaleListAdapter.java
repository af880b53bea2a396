/*
 * Lists after-sale records, one row per entry in the caller's list, and opens
 * AfterSaleDetailActivity when a row is tapped. Binding only installs the tap listener. Each row
 * passes its record's order number under the key order_no through CommonUtils.skipString.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.AfterSaleListBean;
import com.pribero.personal.starfinder.view.AfterSaleDetailActivity;

import java.util.List;

public class AfterSaleListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AfterSaleListBean.DatasBean> datas;

    public AfterSaleListAdapter(Context context, List<AfterSaleListBean.DatasBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Keeps only the rl_item container, which receives the tap listener.
     */
    static final class SaleViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;

        public SaleViewHolder(View view) {
            super(view);
            view.findViewById(R.id.sale_title);
            view.findViewById(R.id.tv_sale_title);
            view.findViewById(R.id.tv_sale_spec);
            view.findViewById(R.id.tv_sale_number);
            view.findViewById(R.id.tv_sale_price);
            view.findViewById(R.id.tv_sale_state);
            view.findViewById(R.id.iv_sale_imageView);
            itemLayout = view.findViewById(R.id.rl_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_sale, parent, false);
        return new SaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SaleViewHolder viewHolder = (SaleViewHolder) holder;
        // The listener is replaced on every bind, so a recycled row opens the record at its
        // current position and not the one it showed before.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.skipString(context, AfterSaleDetailActivity.class,"order_no",  datas.get(position).order_no);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must not
        // be null.
        return datas.size();
    }
}
