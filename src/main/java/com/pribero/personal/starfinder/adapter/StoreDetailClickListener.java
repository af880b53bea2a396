/*
 * Opens ShopDetailsActivity for a tapped collected store, starting from the adapter's context. It
 * passes the bean's store_id under the key MainFragment.STORE_SHOP_ID_EXTRA through
 * CommonUtils.skipString.
 */
package com.pribero.personal.starfinder.adapter;

import android.view.View;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.data.entry.CollectBean;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;

final class StoreDetailClickListener implements View.OnClickListener {

    private MyCollectAdapter adapter;
    private CollectBean.DataBean bean;

    StoreDetailClickListener(MyCollectAdapter adapter, CollectBean.DataBean dataBean) {
        this.adapter = adapter;
        this.bean = dataBean;
    }

    @Override
    public final void onClick(View v) {
        // The bean is the one captured at bind time, so the store opened matches the row shown
        // when the listener was attached.
        CommonUtils.skipString(adapter.context, ShopDetailsActivity.class, MainFragment.STORE_SHOP_ID_EXTRA, bean.store_id);
    }
}
