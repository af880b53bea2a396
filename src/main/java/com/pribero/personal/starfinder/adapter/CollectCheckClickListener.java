/*
 * Flips a collected item's isFlag when its checkbox is tapped, then calls the adapter's selection
 * listener.
 */
package com.pribero.personal.starfinder.adapter;

import android.view.View;

import com.pribero.personal.starfinder.data.entry.CollectBean;

final class CollectCheckClickListener implements View.OnClickListener {
    private MyCollectAdapter adapter;
    private CollectBean.DataBean bean;

    CollectCheckClickListener(MyCollectAdapter adapter, CollectBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // The bean, not the CheckBox, holds the checked state that later rebinds restore.
        bean.isFlag=!bean.isFlag;
        adapter.listener.onSelectionChanged();
    }
}
