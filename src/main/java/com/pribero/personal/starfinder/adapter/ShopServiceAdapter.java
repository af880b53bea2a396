/*
 * Lists a store's services, showing each service's name and its price after a fullwidth yen sign.
 * Rows are created in onCreateViewHolder and filled in onBindViewHolder straight from the list
 * passed to the constructor.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;

import java.util.List;

public class ShopServiceAdapter extends RecyclerView.Adapter {

    private List<ShopDetailBean.DatasBean.StoreServiceBean> services;
    private Context context;

    public ShopServiceAdapter(Context context, List<ShopDetailBean.DatasBean.StoreServiceBean> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        // services must not be null; no null check is made here.
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceVH = (ServiceViewHolder) holder;
        serviceVH.serviceName.setText(services.get(position).service_name);
        // The price is joined to the sign as it is, with no number formatting.
        serviceVH.servicePrice.setText("￥" + services.get(position).service_price);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_service, parent, false);
        return new ServiceViewHolder(itemView);
    }

    /**
     * Static, so it holds no adapter reference; both TextViews are looked up once per inflated
     * item.
     */
    static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView serviceName;
        TextView servicePrice;
        public ServiceViewHolder(View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.tv_title);
            servicePrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
