/*
 * Toggles the selected flag of the product at a fixed list index when its checkbox is tapped, then
 * notifies the adapter's selection listener.
 */
package com.pribero.personal.starfinder.adapter;

import android.view.View;

final class ProductFlagClickListener implements View.OnClickListener {

    private MyOrederDetailAdapter adapter;
    private int position;

    ProductFlagClickListener(MyOrederDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.products.get(position).setFlag(!adapter.products.get(position).isFlag());
        adapter.listener.onSelectionChanged();
    }
}
