/*
 * Row holder for orders awaiting review; its only action is on the third button. On a click it
 * reads the order and its list position from the view's tags and calls the inherited loadOperation
 * with flag 2. It then builds an OrderParams carrying a CommentRquest with one default entry per
 * purchased item. The params go to the operation only if the loaded operation is a CommentAction.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.view.View;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.operation.CommentAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态是已确认，待评价
 */
public class OrderItemHolderFour extends BaseOrderHolder {
    private int orderPage;

    public OrderItemHolderFour(View view, OrderListAdapter adapter, int orderPage) {
        super(view,false, orderPage);
        this.orderPage = orderPage;
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, int position, Context context) {
        super.bindOrder(goods, position, context);
        thirdButton.setTag(goods.get(position));
    }

    @Override
    public void onClick(View v) {
        OrderResponse.GoodsListBean data = (OrderResponse.GoodsListBean) v.getTag(R.id.tag_first);
        // The clicked view needs both tag_first and tag_second; if tag_second is unset, unboxing
        // it to int throws NullPointerException.
        int orderPos = (int) v.getTag(R.id.tag_second);
        switch (v.getId()) {
            case R.id.btn3://评价订单
                loadOperation(data, 2, context);
                final OrderParams params = new OrderParams();
                // 获取用户user_token,并组装成订单评语的模型类
                final LoginResponse loginResponse =
                        JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
                // Each purchased item gets a review pre-filled with a rating of 5 and an empty
                // image list, keyed by its shop token and specification id.
                ArrayList<CommentRquest.GoodsBean> goodsBeens = new ArrayList<>();
                for (int i = 0; i < data.getOrderinfo().size(); i++) {
                    OrderResponse.GoodsListBean.OrderinfoBean goodsBean = data.getOrderinfo().get(i);
                    String shopToken = goodsBean.getShoptoken();
                    goodsBeens.add(new CommentRquest.GoodsBean(shopToken,goodsBean.getSpecificationid(), goodsBean.getThumbimage(), goodsBean.getGoodsname(),
                            goodsBean.getSpecification(),5f, new ArrayList<String>()));
                }
                // The order token comes from the first item, so an order whose orderinfo list is
                // empty throws IndexOutOfBoundsException here.
                CommentRquest commentRquest = new CommentRquest(data.getOrderinfo().get(0).getOrdertoken(), loginResponse.getUsertoken(), goodsBeens);
                commentRquest.setPosition(orderPos);
                params.setCommentRquest(commentRquest);
                params.setOrderPositon(orderPos);
                // 订单Page
                params.setOrderPage(orderPage);
                // 当前订单的店铺token
                params.setStore_token(data.getStore_token());
                params.setOrderState(data.getOrderstate());
                // If flag 2 loads any other operation type, it is ignored and nothing is sent.
                if (orderOperation instanceof CommentAction) {
                    orderOperation.execute(params);
                }
                break;
        }
    }

}
