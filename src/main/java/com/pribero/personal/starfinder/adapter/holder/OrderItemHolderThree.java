/*
 * Row holder for shipped orders. The second button (flag 1) and the third button (flag 2) go to
 * whichever operation loadOperation selects for the order: viewing logistics, confirming receipt
 * or writing a review. buildOrderParams fills OrderParams to match the loaded type and runs the
 * operation, with a prompt only for receipt confirmation. The holder listens for results only on
 * receipt confirmation; onOperationSucceeded then sets that order's state to 4 in the adapter's
 * list and refreshes it.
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
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的查看物流、确认收货和评价操作
 */
public class OrderItemHolderThree extends BaseOrderHolder implements
        OrderOperation.ActionListener {
    private OrderListAdapter adapter;
    private int orderPage;

    public OrderItemHolderThree(View view, OrderListAdapter adapter, int orderPage) {
        super(view,false, orderPage);
        this.adapter = adapter;
        this.orderPage = orderPage;
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, int position, Context context) {
        super.bindOrder(goods, position, context);
    }

    @Override
    public void onClick(View v) {
        // The order and its position come from the clicked view's tags, not from the bound list,
        // so every button must carry both tags.
        OrderResponse.GoodsListBean data = (OrderResponse.GoodsListBean) v.getTag(R.id.tag_first);
        int orderPos = (int) v.getTag(R.id.tag_second);
        switch (v.getId()) {
            case R.id.btn2:
                buildOrderParams(data, 1, orderPos);
                break;
            case R.id.btn3:
                buildOrderParams(data, 2, orderPos);
                break;
        }
    }

    /**
     * 根据当前按钮获取不同的OperationAction，并将相应的数据传递过去，在进行回调
     *
     * @param data           当前订单
     * @param tag            按钮的标志
     * @param position       当前订单的position
     * @return 组装好的订单参数
     */
    private OrderParams buildOrderParams(OrderResponse.GoodsListBean data, final int tag, int position) {
        loadOperation(data, tag, context);
        OrderParams params = new OrderParams();
        if (orderOperation instanceof LogisticsOperation) {// 查看物流
            // The logistics number is passed as the logistic URL. No listener is registered, so
            // the list is not updated afterwards.
            params.setLogisticUrl(data.getLogisticno());
            orderOperation.execute(params);
        } else if (orderOperation instanceof ConfirmReceiptAction) { // 确认收货
            orderOperation.setActionListener(this);
            // The position handed to the operation comes from secondButton's tag_second, not from
            // the position argument.
            orderOperation.setPosition((Integer)secondButton.getTag(R.id.tag_second));
            params.setOrder_no(data.getOrderno());
            params.setLogin_token(loginInfo.getLogintoken());
            params.setUser_token(loginInfo.getUsertoken());
            params.setStore_token(data.getStore_token());
            orderOperation.executeWithPrompt(params,"确认收货吗？");
        } else if (orderOperation instanceof CommentAction) {// 评论订单
            // 获取用户user_token,并组装成订单评语的模型类
            final LoginResponse loginResponse =
                    JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
            ArrayList<CommentRquest.GoodsBean> goodsBeens = new ArrayList<>();
            // Builds one default review per purchased item, each with a rating of 5 and no images.
            for (int i = 0; i < data.getOrderinfo().size(); i++) {
                OrderResponse.GoodsListBean.OrderinfoBean goodsBean = data.getOrderinfo().get(i);
                String shopToken = goodsBean.getShoptoken();
                goodsBeens.add(new CommentRquest.GoodsBean(shopToken, goodsBean.getSpecificationid(), goodsBean.getThumbimage(), goodsBean.getGoodsname(),
                        goodsBean.getSpecification(),5f, new ArrayList<String>()));
            }
            // The order token is read from the first item, so orderinfo must hold at least one
            // entry.
            params.setCommentRquest(new CommentRquest(data.getOrderinfo().get(0).getOrdertoken(), loginResponse.getUsertoken(), goodsBeens));
            // The review path passes the clicked row's position and page inside the params, while
            // receipt confirmation passes its position through setPosition.
            params.setOrderPositon(position);
            // 订单Page
            params.setOrderPage(orderPage);
            // 当前订单的店铺token
            params.setStore_token(data.getStore_token());
            params.setOrderState(data.getOrderstate());
            orderOperation.execute(params);
        }
        return params;
    }

    @Override
    public final void onOperationSucceeded(OrderOperationResponse response, int tag) {
        // Sets the order at index tag to state 4 in place, keeping it in the list, then redraws
        // every row.
        adapter.getGoods().get(tag).setOrderstate(4);
        adapter.notifyDataSetChanged();
    }
}
