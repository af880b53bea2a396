/*
 * Shows a list of stores with thumbnail, name and order count. A store whose bean reports it
 * selected is drawn highlighted; any other store is dimmed under a mask. Taps go to an
 * OnStoreClickListener with the tapped position, the storePosition field and the whole list. The
 * adapter never changes selection itself, so the highlight moves only when other code updates the
 * beans and notifies. clearStores and addStores change the list without notifying, so the caller
 * has to notify afterwards for the rows to redraw.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.OrderResponse;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;

public class TopStoreListAdapter extends RecyclerView.Adapter {

    private final String TAG = this.getClass().getSimpleName();

    private final Context context;

    /**
     * Held by reference, so clearing and adding here also change the caller's list.
     */
    List<OrderResponse.StoreListBean> stores;

    public int sortType;

    TopStoreListAdapter.OnStoreClickListener itemClickListener;

    /**
     * Set from outside and handed unchanged to the listener as selectPosition; the adapter itself
     * never writes it.
     */
    public int storePosition;

    public TopStoreListAdapter(Context context, int sortType, List<OrderResponse.StoreListBean> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void clearStores() { stores.clear(); }

    public void setItemClickListener(TopStoreListAdapter.OnStoreClickListener listener) {
        itemClickListener = listener;
    }

    public void addStores(List<OrderResponse.StoreListBean> list) { stores.addAll(list); }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return stores == null ? 0 : stores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final OrderResponse.StoreListBean store = stores.get(position);
        Glide.with(context).load(store.getThumb_image()).apply(GlideImg()).into(vh.image);
        vh.nameText.setText(store.getName());
        // Adding an empty string turns the order number into text for setText.
        vh.orderSum.setText(store.getOrder_number() + "");
        // Both branches set the border, the name color and the mask, so a recycled row never keeps
        // the look of the store it showed before.
        if (store.isSelected()) {
            vh.image.setBorderColor(context.getResources().getColor(R.color.colorff593e));
            vh.nameText.setTextColor(context.getResources().getColor(R.color.colorff593e));
            vh.maskLayout.setVisibility(View.GONE);
        } else {
            vh.image.setBorderColor(Color.TRANSPARENT);
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            vh.maskLayout.setVisibility(View.VISIBLE);
        }
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (itemClickListener != null)
                    itemClickListener.onStoreClick(position, storePosition, stores);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.store_sorts_item, parent, false);
        return new TopStoreListAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public FrameLayout maskLayout;
        public TextView nameText;
        TextView orderSum;
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_icon);
            maskLayout = itemView.findViewById(R.id.fl_masking);
            orderSum = itemView.findViewById(R.id.order_sum);
            nameText = itemView.findViewById(R.id.store_name);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Receives the tapped position, the caller-supplied storePosition and the list, so the
     * receiver can change the selected flags in place.
     */
    public interface OnStoreClickListener {
        void onStoreClick(int position, int selectPosition, List<OrderResponse.StoreListBean> stores);
    }
}
