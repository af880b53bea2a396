package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;

import rx.Subscription;
import rx.functions.Action1;
import stars.weiying.com.download.global.romote.RxBus;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;

/**
 * Image grid that shows at most six images until a Boolean arrives on RxBus, then all or six
 * depending on that value.
 */
public final class RoundImageAdapter extends BaseAdapter {

    private boolean showAll;

    private final String[] imageUrls;

    private final String TAG = this.getClass().getSimpleName();

    private final Context context;

    private final Subscription busSubscription;

    public RoundImageAdapter(String[] imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
        // Any Boolean posted on the bus switches showAll. The count changes only when the adapter
        // is next notified or redrawn. The error action stops a stream error from being thrown as
        // an unhandled error. The screen releases the subscription through getBusSubscription.
        busSubscription = RxBus.getInstance().toObservable(Boolean.class).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                showAll = aBoolean;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 忽略错误
            }
        });
    }

    public final Subscription getBusSubscription() {
        return busSubscription;
    }

    @Override
    public final int getCount() {
        // With 10 urls this gives 6 while showAll is false and 10 when true. While collapsed,
        // fewer than six urls are all shown.
        return showAll ? imageUrls.length : Math.min(6, imageUrls.length);
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        RoundImageHolder holder = new RoundImageHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.just_round_img, parent, false);
            holder.image = view.findViewById(R.id.riv_brand);
            view.setTag(holder);
        } else {
            holder = (RoundImageHolder) view.getTag();
        }
        Glide.with(context).load(imageUrls[position]).apply(GlideImg()).into(holder.image);
        return view;
    }

    final class RoundImageHolder {
        ImageView image;
    }
}
