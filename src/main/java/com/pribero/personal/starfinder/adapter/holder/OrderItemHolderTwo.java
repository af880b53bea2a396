/*
 * Row holder for paid orders awaiting shipment; its third button asks the seller to ship.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.view.View;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.OrderResponse;

import java.util.List;

/**
 * 订单状态是：已付款，待发货（"提醒发货"）
 */
public class OrderItemHolderTwo extends BaseOrderHolder {

    public OrderItemHolderTwo(View view, int orderPage) {
        super(view,false, orderPage);
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, final int position, Context context) {
        super.bindOrder(goods, position,context);
    }

    @Override
    public void onClick(View v) {
        OrderResponse.GoodsListBean data = (OrderResponse.GoodsListBean) v.getTag(R.id.tag_first);
        int orderPos = (int) v.getTag(R.id.tag_second);
        switch (v.getId()) {
            case R.id.btn3:// 提醒发货
                loadOperation(data, 2, context);
                // The operation loaded for flag 2 runs with null params and only a prompt message,
                // so no order data goes with it. orderOperation must be non-null after
                // loadOperation.
                orderOperation.executeWithPrompt(null,"已提醒商家发货");
                break;
        }
    }

}
