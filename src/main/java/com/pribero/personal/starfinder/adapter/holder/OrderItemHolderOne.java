/*
 * Row holder for unpaid orders: the second button deletes the order and the third pays for merged
 * orders. A click maps the button to flag 1 or 2, loadOperation picks the operation, and
 * buildOrderParams fills OrderParams for the loaded type. The operation then runs behind a prompt.
 * The holder is its own ActionListener for deletes, so a successful delete removes the order from
 * the adapter's list.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.view.View;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderAction;
import com.pribero.personal.starfinder.view.personalview.operation.MergePayAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;

import java.util.List;

/**
 * 订单状态是：待付款
 */
public class OrderItemHolderOne extends BaseOrderHolder implements
    OrderOperation.ActionListener {

    private OrderListAdapter adapter;

    public OrderItemHolderOne(View view, OrderListAdapter adapter, int orderPage) {
        super(view,false, orderPage);
        this.adapter = adapter;
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, int position, Context context) {
        super.bindOrder(goods, position, context);
    }

    @Override
    public void onClick(View v) {
        OrderResponse.GoodsListBean data = (OrderResponse.GoodsListBean) v.getTag(R.id.tag_first);
        int orderPos = (int) v.getTag(R.id.tag_second);
        switch (v.getId()) {
            case R.id.btn2:// 取消、删除
                buildOrderParams(data, 1);
                break;
            case R.id.btn3:// 合并付款
                buildOrderParams(data, 2);
                break;
        }

    }

    private OrderParams buildOrderParams(OrderResponse.GoodsListBean data, int tag) {
        loadOperation(data, tag, context);
        OrderParams params = new OrderParams();
        // setPosition receives the row index stored in secondButton's tag_second, not the clicked
        // view's position.
        if (orderOperation instanceof DeleteOrderAction) {// 删除订单
            orderOperation.setActionListener(this);// 回调的接口还是当前接口，所以传递当前this
            orderOperation.setPosition((Integer)secondButton.getTag(R.id.tag_second));
            params.setUser_token(loginInfo.getUsertoken());
            params.setOrderno(data.getOrderno());
            params.setLogintoken(loginInfo.getLogintoken());
            orderOperation.executeWithPrompt(params,"确认删除么");
        } else if (orderOperation instanceof MergePayAction) { // 合并支付
            // Merged payment sends the merge-order id, order number, total price and store token.
            // No listener is registered in this branch, so this holder does not change the list
            // afterwards.
            params.setMergeorder(data.getMergeorder());
            params.setOrderno(data.getOrderno());
            params.setUser_token(loginInfo.getUsertoken());
            params.setAmount(data.getTotalprice());
            params.setStore_token(data.getStore_token());
            orderOperation.executeWithPrompt(params,null);
        }
        return params;
    }


    @Override
    public final void onOperationSucceeded(OrderOperationResponse response, int tag) {
        // tag is used as an index into the adapter's list. Removing that order shifts every later
        // order down by one, and notifyDataSetChanged redraws the whole list.
        adapter.getGoods().remove(tag);
        adapter.notifyDataSetChanged();
    }
}
