/*
 * Shows collected stores as RecyclerView rows, each with a name, a label, two Glide-loaded images
 * and a checkbox that may be hidden. Each bean carries two flags that onBindViewHolder reads on
 * every bind: isCheckBox decides whether the checkbox is shown, and isFlag decides whether it is
 * checked. A tap on the checkbox goes to CollectCheckClickListener, which flips isFlag and calls
 * the shared selection listener. A tap elsewhere on the row goes to StoreDetailClickListener,
 * which opens the store. setAllChecked rewrites both flags for every bean and redraws the whole
 * list.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.CollectBean;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter {

    private List<CollectBean.DataBean> beans;
    /**
     * Package-visible so that CollectCheckClickListener can call it after each toggle.
     */
    OnSelectionChangedListener listener;
    /**
     * Used for inflating rows and for Glide, and read by StoreDetailClickListener to start the
     * detail screen.
     */
    Context context;
    public MyCollectAdapter(Context context, List<CollectBean.DataBean> beans,OnSelectionChangedListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * true hides every checkbox and marks every item selected. false shows every checkbox and
     * clears every selection. Each branch ends with notifyDataSetChanged, so every visible row
     * rebinds with the new flags.
     */
    public final void setAllChecked(boolean isAllChecked) {
        if (isAllChecked) {
            for (int i = 0;i < beans.size();i++) {
                beans.get(i).isCheckBox=false;
                beans.get(i).isFlag=true;
            }
            this.notifyDataSetChanged();
            return;
        }
        for (int i = 0;i < beans.size();i++) {
            beans.get(i).isCheckBox=true;
            beans.get(i).isFlag=false;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycollect,parent,false);
        return new CollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectViewHolder collectViewHolder = (CollectViewHolder) holder;
        CollectBean.DataBean dataBean = beans.get(position);
        collectViewHolder.nameView.setText(dataBean.name);
        if (dataBean.isCheckBox) {
            collectViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            collectViewHolder.checkBox.setVisibility(View.GONE);
        }
        Glide.with(context).load(dataBean.img_path)
                .apply(CommonUtils.GlideImg())
                .into(collectViewHolder.storeImage);
        Glide.with(context).load(dataBean.star_img).into(collectViewHolder.typeIcon);
        // setChecked does not fire an OnClickListener, so restoring the state on a recycled row
        // never toggles the flag. A new listener is then attached on each bind, which ties the
        // click to the bean shown now rather than to the one shown before recycling.
        collectViewHolder.checkBox.setChecked(dataBean.isFlag);
        collectViewHolder.checkBox.setOnClickListener(new CollectCheckClickListener(this, dataBean));
        collectViewHolder.descView.setText(dataBean.label);
        collectViewHolder.wholeItem.setOnClickListener(new  StoreDetailClickListener(this,dataBean));
    }

    static final class CollectViewHolder extends RecyclerView.ViewHolder {
        ImageView storeImage;
        ImageView typeIcon;
        TextView nameView;
        TextView descView;
        CheckBox checkBox;
        LinearLayout wholeItem;
        public CollectViewHolder(View itemView) {
            super(itemView);
            this.storeImage = itemView.findViewById(R.id.iv_collect_url);
            this.typeIcon = itemView.findViewById(R.id.iv_collect_type);
            this.nameView = itemView.findViewById(R.id.tv_collect_name);
            this.descView = itemView.findViewById(R.id.tv_collect_desc);
            this.checkBox = itemView.findViewById(R.id.collect_checkBox);
            this.wholeItem = itemView.findViewById(R.id.whole_item);
        }
    }
}
