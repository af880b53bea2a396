/*
 * Binds one store's order row in an order list: store name, total price, status text, action
 * buttons and a nested list of that store's sub-orders. bindOrder fills the views and tags the
 * buttons and the nested list with the order and its position, with this holder as their click
 * listener. loadOperation picks an OrderOperation from the order state and order type, and
 * performOperation runs it later, so performOperation does nothing unless loadOperation has been
 * called first.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderDetailsAdapter;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;

import java.util.List;

public class BaseOrderHolder
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by loadOperation; null until then.
     */
    protected       OrderOperation  orderOperation;
    protected       Context         context;
    protected       LoginResponse   loginInfo;
    protected       TextView        firstButton, secondButton, thirdButton;
    protected       TextView        goodsPrice;
    /**
     * Added to the order state when orderType is 2, so type-2 orders reach a shifted state before
     * the operation lookup.
     */
    private         int             stateOffset = 4;
    private         TextView        storeName;
    private         TextView        orderState;
    private         RecyclerView    storeRecycler;
    private         LinearLayoutManager layoutManager;
    private         int                 orderPage;
    private         String              tag = getClass().getSimpleName();

    /**
     * Views are looked up and orderPage kept only when isretail is false. With isretail true, every view
     * field stays null.
     */
    public BaseOrderHolder(View itemView, boolean isretail, int orderPage) {
        super(itemView);
        if (!isretail) {
            storeName = itemView.findViewById(R.id.order_store_name);
            orderState = itemView.findViewById(R.id.order_state);
            goodsPrice = itemView.findViewById(R.id.order_goods_price);
            itemView.findViewById(R.id.order_select_icon);
            firstButton = itemView.findViewById(R.id.btn1);
            secondButton = itemView.findViewById(R.id.btn2);
            thirdButton = itemView.findViewById(R.id.btn3);
            storeRecycler = itemView.findViewById(R.id.store_order_recycler);
            this.orderPage = orderPage;
        }
    }

    @Override
    public void onClick(View v) {

    }

    public final void performOperation() {
        if (null != orderOperation) {
            orderOperation.execute();
        }
    }

    protected final void loadOperation(OrderResponse.GoodsListBean good, int orderType, Context context) {

        int orderstate = good.getOrderstate();
        // orderType 1 keeps the raw state, 2 adds stateOffset and any other type forces 0; for
        // example state 3 becomes 3, 7 or 0 respectively.
        switch (orderType) {
            default:
                orderstate = 0;
                break;
            case 1:
                break;
            case 2:
                orderstate+=stateOffset;
        }
        Log.e(tag, "getBaseInstance: " + orderstate);
        // The lookup gets null as its third argument, and its result replaces any earlier
        // operation.
        orderOperation = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.getBaseOrderOperationInstantce(orderstate, context, null);
    }

    public void bindOrder(List<OrderResponse.GoodsListBean> orderInfos, int position, Context context) {
        // Holders are reused across rows, so the layout manager is created and attached only on
        // the first bind.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            storeRecycler.setLayoutManager(layoutManager);
        }

        this.context = context;
        // The user info is parsed again from preferences on every bind.
        loginInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);

        OrderResponse.GoodsListBean storeOrder = orderInfos.get(position);
        // The state string is read before this bind's evaluation check below, so on a first bind
        // the nested adapter gets the state before any change to 8.
        OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(context,
                storeOrder.getOrderinfo(),
                orderInfos.get(position).getOrderstate() + "",this.orderPage, position);
        storeRecycler.setAdapter(orderDetailsAdapter);
        storeName.setText(storeOrder.getSupplier_name());
        goodsPrice.setText("¥" + storeOrder.getTotalprice());
        /**
         * 查看子订单是否评论
         */
        List<OrderResponse.GoodsListBean.OrderinfoBean> orderinfo = storeOrder.getOrderinfo();
        // Only the first sub-order is checked, so the list needs at least one entry; an
        // evaluation_state of 1 rewrites the store order's state to 8 on the bean held in
        // orderInfos, which later binds of this position then read.
        int comment = orderinfo.get(0).getEvaluation_state();
        storeOrder.setOrderstate(comment == 1 ? 8 : storeOrder.getOrderstate());
        // Status text and button looks come from the possibly rewritten state through
        // OrderStateHelper.
        orderState.setText(OrderStateHelper.statusText(storeOrder.getOrderstate()));
        OrderStateHelper.applyStatusViews(secondButton, thirdButton, storeOrder.getOrderstate());
        // The tags let the click handler recover which order and which list position a tapped view
        // belongs to.
        secondButton.setTag(R.id.tag_first, orderInfos.get(position));
        secondButton.setTag(R.id.tag_second, position);
        thirdButton.setTag(R.id.tag_first, orderInfos.get(position));
        thirdButton.setTag(R.id.tag_second, position);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the view clickable again; placed before
        // it, it would be undone. Because each bind's listener call re-enables clicking, a
        // recycled button does not stay unclickable for a later order whose state is not 8.
        if (storeOrder.getOrderstate() == 8) {
            secondButton.setClickable(false);
        }
        storeRecycler.setTag(R.id.tag_first, orderInfos.get(position));
        storeRecycler.setTag(R.id.tag_second, position);
        storeRecycler.setOnClickListener(this);
    }
}
