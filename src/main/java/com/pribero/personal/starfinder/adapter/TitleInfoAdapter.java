/*
 * Shows store images as rounded thumbnails, loading each entry's thumb_image with Glide. Tapping
 * one starts ImageActivity with the tapped index and the whole image list as extras.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.view.homeview.ImageActivity;

import java.io.Serializable;
import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;

public class TitleInfoAdapter extends RecyclerView.Adapter {
    Context context;
    List<ShopDetailBean.DatasBean.StoreImgBean> list;

    public TitleInfoAdapter(Context context, List<ShopDetailBean.DatasBean.StoreImgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TitleImageHolder imageHolder = (TitleImageHolder) holder;
        Glide.with(context)
                .load(list.get(position).thumb_image)
                .apply(GlideImg())
                .into(imageHolder.image);
        imageHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ImageActivity.class);
                // The position is the one captured when this cell was bound, sent under the key
                // "position".
                intent.putExtra("position", position);
                // The cast needs the runtime list to implement Serializable, and its elements must
                // serialize too for the extra to be written.
                intent.putExtra("imageList",(Serializable)list);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_title_info, parent, false);
        return new TitleImageHolder(view);
    }

    static final class TitleImageHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by the cast in the constructor, so the layout's title_info_imageView must be a
         * RoundedImageView.
         */
        private RoundedImageView image;

        public TitleImageHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.title_info_imageView);
        }
    }
}
