/*
 * Shows delivery addresses in a RecyclerView, binding the name, the phone number and the city plus
 * address text into each row. Row taps go back to the caller through OnAddressClickListener with
 * the bound position, while the edit area opens EditorActivity directly with that row's address
 * attached. The adapter keeps a reference to the caller's list rather than a copy, so changes the
 * caller makes appear once the adapter is notified.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.homeview.EditorActivity;

import java.util.List;

public class AddressAdapter  extends RecyclerView.Adapter{
    /**
     * May be null; the item and user-info clicks check for that before calling it.
     */
    OnAddressClickListener listener;
    Context context;
    List<ComfireOrderInfoResponse.AddressBean> addresses;

    /**
     * Each callback receives the position captured at bind time: onItemClick for the ll_declct
     * area, onDefaultClick for ll_user_info, and onCheckClick for ll_default.
     */
    public interface OnAddressClickListener {
        void onItemClick(int position);

        void onCheckClick(int position);

        void onDefaultClick(int position);

    }

    public AddressAdapter(Context context, OnAddressClickListener listener, List<ComfireOrderInfoResponse.AddressBean> addresses) {
        this.context = context;
        this.listener=listener;
        this.addresses=addresses;
    }

    public void selectDefault(int selected){
        for(int i=0;i<addresses.size();i++){
            if(selected==i){
                addresses.get(i).isdefault="";
            }else {
                addresses.get(i).isdefault="";
            }
            notifyDataSetChanged();
        }
        AppManager.showToast("");
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }


    /**
     * Click listeners are set again on every bind, replacing those left on a recycled holder, so
     * each area reports this row's position and not one it showed before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AddressViewHolder viewHolder=(AddressViewHolder)holder;
        viewHolder.declctLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        viewHolder.editorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, EditorActivity.class);
                // putExtra only accepts the bean if it is Serializable or Parcelable; it is stored
                // under the key ADDRESS.
                intent.putExtra("ADDRESS",addresses.get(position));
                context.startActivity(intent);
            }
        });
        viewHolder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDefaultClick(position);
                }
            }
        });
        viewHolder.nameText.setText(addresses.get(position).consignee_name);
        viewHolder.phoneText.setText(addresses.get(position).consignee_phone);
        // City and address are joined with no separator, so city "Shenzhen" and address "12 Main
        // Rd" display as "Shenzhen12 Main Rd".
        viewHolder.detailText.setText(addresses.get(position).city+addresses.get(position).address);
        if("".equals(addresses.get(position).isdefault)){
            viewHolder.checkBox.setImageResource(R.drawable.select_icon);
        }else {
            viewHolder.checkBox.setImageResource(R.drawable.unselect_icon);
        }
        viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCheckClick(position);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById for each row.
     */
    static final class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout declctLayout,editorLayout,userInfoLayout,defaultLayout;
        TextView nameText,phoneText,detailText;
        ImageView checkBox;

        public AddressViewHolder(View itemView) {
            super(itemView);
            declctLayout = itemView.findViewById(R.id.ll_declct);
            editorLayout = itemView.findViewById(R.id.ll_editor);
            userInfoLayout = itemView.findViewById(R.id.ll_user_info);
            defaultLayout = itemView.findViewById(R.id.ll_default);

            detailText = itemView.findViewById(R.id.tv_address_detail);
            nameText = itemView.findViewById(R.id.tv_address_name);
            phoneText = itemView.findViewById(R.id.tv_address_phone);
            checkBox=itemView.findViewById(R.id.iv_checkBox);
        }
    }
}
