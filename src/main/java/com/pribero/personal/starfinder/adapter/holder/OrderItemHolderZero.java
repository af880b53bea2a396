/*
 * General row holder that sends every order action through one path. A click maps the second
 * button to flag 1 and the third to flag 2, and loadOperation selects an operation for the order.
 * buildOrderParams then fills OrderParams to match that operation's type and runs it. Delete,
 * receipt confirmation, ship reminders and merged payment run behind a prompt; logistics and
 * reviews run directly. The holder registers as listener on every loaded operation, and
 * onOperationSucceeded uses the type of orderOperation to decide how to update the adapter's list.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.view.View;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptAction;
import com.pribero.personal.starfinder.view.personalview.operation.CommentAction;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderAction;
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.MergePayAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.RemindShipAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 在处理OperationActionListener回调的时候，区分当前按钮所属的OperationAction，进而做出相应的回应
 */
public class OrderItemHolderZero extends BaseOrderHolder implements View
        .OnClickListener, OrderOperation.ActionListener {
    private OrderListAdapter adapter;
    private int orderPage;

    public OrderItemHolderZero(View view, OrderListAdapter adapter, int orderPage) {
        super(view, false, orderPage);
        this.adapter = adapter;
        this.orderPage = orderPage;
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, int position, Context context) {
        super.bindOrder(goods, position, context);
    }

    @Override
    public void onClick(View v) {
        OrderResponse.GoodsListBean data = (OrderResponse.GoodsListBean) v.getTag(R.id.tag_first);
        // orderPos is passed on only to the review path; the other operations get their position
        // from secondButton's tag_second.
        int orderPos = (int) v.getTag(R.id.tag_second);
        switch (v.getId()) {
            case R.id.btn2:
                buildOrderParams(data, 1, orderPos);
                break;
            case R.id.btn3:
                buildOrderParams(data, 2, orderPos);
                break;
            // Clicks from any view other than the two buttons do nothing beyond reading the tags.
            default:
                break;
        }
    }

    private OrderParams buildOrderParams(OrderResponse.GoodsListBean data, final int tag, int orderPos) {
        loadOperation(data, tag, context);
        OrderParams params = new OrderParams();
        // If loadOperation left orderOperation null, no listener is set and every instanceof check
        // below is false, so nothing runs and the empty params are returned.
        if (orderOperation != null) {
            // The listener is set for every operation type, but onOperationSucceeded changes the
            // list only for delete and receipt confirmation.
            orderOperation.setActionListener(this);
            orderOperation.setPosition(((Integer) secondButton.getTag(R.id.tag_second)));
        }
        if (orderOperation instanceof DeleteOrderAction) {
            params.setUser_token(loginInfo.getUsertoken());
            params.setOrderno(data.getOrderno());
            params.setLogintoken(loginInfo.getLogintoken());
            orderOperation.executeWithPrompt(params,"确认删除么");
        } else if (orderOperation instanceof LogisticsOperation) {
            params.setLogisticUrl(data.getLogisticno());
            orderOperation.execute(params);
        } else if (orderOperation instanceof RemindShipAction) {
            // The ship reminder sends null params, so only the prompt text reaches the operation.
            orderOperation.executeWithPrompt(null,"已提醒商家发货");
        } else if (orderOperation instanceof ConfirmReceiptAction) {
            params.setOrder_no(data.getOrderno());
            params.setLogin_token(loginInfo.getLogintoken());
            params.setUser_token(loginInfo.getUsertoken());
            params.setStore_token(data.getStore_token());
            orderOperation.executeWithPrompt(params,"确认收货吗？");
        } else if (orderOperation instanceof MergePayAction) { // 合并支付
            // Merged payment sends the merge-order id, order number and total price together with
            // the store token.
            params.setMergeorder(data.getMergeorder());
            params.setOrderno(data.getOrderno());
            params.setUser_token(loginInfo.getUsertoken());
            params.setAmount(data.getTotalprice());
            params.setStore_token(data.getStore_token());
            orderOperation.executeWithPrompt(params,null);
        } else if (orderOperation instanceof CommentAction) {
            // 获取用户user_token,并组装成订单评语的模型类
            final LoginResponse loginResponse =
                    JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
            // Builds one default review per purchased item: rating 5, no images, keyed by shop
            // token and specification id. The order token then comes from the first item, so
            // orderinfo must not be empty.
            ArrayList<CommentRquest.GoodsBean> goodsBeens = new ArrayList<>();
            for (int i = 0; i < data.getOrderinfo().size(); i++) {
                OrderResponse.GoodsListBean.OrderinfoBean goodsBean = data.getOrderinfo().get(i);
                String shopToken = goodsBean.getShoptoken();
                goodsBeens.add(new CommentRquest.GoodsBean(shopToken, goodsBean.getSpecificationid(), goodsBean.getThumbimage(), goodsBean.getGoodsname(),
                        goodsBean.getSpecification(), 5f, new ArrayList<String>()));
            }
            params.setCommentRquest(new CommentRquest(data.getOrderinfo().get(0)
                    .getOrdertoken(), loginResponse.getUsertoken(), goodsBeens));
            params.setOrderPositon(orderPos);
            // 订单Page
            params.setOrderPage(orderPage);
            params.setOrderState(data.getOrderstate());
            params.setStore_token(data.getStore_token());
            orderOperation.execute(params);
        }
        return params;
    }

    @Override
    public final void onOperationSucceeded(OrderOperationResponse response, int tag) {
        List<OrderResponse.GoodsListBean> goods = adapter.getGoods();
        // The branch follows the operation held when the callback runs, which is the one loaded by
        // this holder's most recent click.
        if (orderOperation instanceof DeleteOrderAction) {
            // A delete drops the order at index tag. For example, removing tag 2 from five orders
            // leaves four, with the former orders 3 and 4 moved to indexes 2 and 3.
            goods.remove(tag);
        } else if (orderOperation instanceof ConfirmReceiptAction) {
            // Receipt confirmation keeps the order in the list and sets its state to 4 in place.
            goods.get(tag).setOrderstate(4);
        }
        adapter.notifyDataSetChanged();
    }
}
