/*
 * Opens OrderDetailActivity for one order when its row is tapped. It passes the order number
 * together with the adapter's order state, position and page, and starts the activity for a result
 * with request code 1.
 */
package com.pribero.personal.starfinder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.view.OrderDetailActivity;

final class OrderDetailClickListener implements View.OnClickListener {

    private OrderDetailsAdapter adapter;
    private OrderResponse.GoodsListBean.OrderinfoBean bean;

    OrderDetailClickListener(OrderDetailsAdapter adapter, OrderResponse.GoodsListBean.OrderinfoBean infoBean) {
        this.adapter = adapter;
        this.bean = infoBean;
    }

    @Override
    public final void onClick(View v) {
        // adapter.context must be an Activity, because the call below casts it in order to start
        // for a result.
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("order_no",bean.getOrderno());
        // orderState is stored as a String and parsed here, so a value that is not numeric throws
        // NumberFormatException.
        intent.putExtra("orderState",Integer.valueOf(adapter.orderState));
        intent.putExtra("position",adapter.position);
        intent.putExtra("orderPage",adapter.orderPage);
        ((Activity) adapter.context).startActivityForResult(intent, 1);

    }
}
