/*
 * Binds one spot-goods order row. It fills in the first order line's name, spec, count and image,
 * plus the total price and order number. It then remaps the shared item's state code into the
 * pickup codes 6 to 8 and lets OrderStateHelper set the status text and the two action buttons.
 * Each clickable view stores the item and its position in tags, which onClick reads back. The
 * buttons route through buildParams to whichever OrderOperation loadOperation leaves in place, and
 * success callbacks edit the adapter's list in place before refreshing it.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.OrderDetailActivity;
import com.pribero.personal.starfinder.view.SpotGoodsOrderDetailsActivity;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptAction;
import com.pribero.personal.starfinder.view.personalview.operation.CommentAction;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderAction;
import com.pribero.personal.starfinder.view.personalview.operation.MergePayAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

/**
 * 待取货
 */
public class SpotGoodsHolderZero extends BaseOrderHolder implements OrderOperation.ActionListener {
    private final String logTag = this.getClass().getSimpleName();
    private TextView takeGoodsCode;
    private TextView goodsName;
    private TextView goodsSpec;
    private TextView goodsNumber;
    private TextView waitingForTake;
    private TextView itemPrice;
    private ImageView goodsIcon;
    private OrderListAdapter adapter;
    private int orderPage;
    /**
     * activityContext is replaced on every bind, and onClick and buildParams use it. onClick casts
     * it to Activity.
     */
    private Context activityContext;
    private RelativeLayout orderDetailLayout;

    /**
     * goodsPrice and the three buttons are base-class fields assigned here. goodsPrice and
     * itemPrice both later show the order's total price. btn2 (secondButton) acts as the left
     * button for OrderStateHelper, and btn3 (thirdButton) as the right one.
     */
    public SpotGoodsHolderZero(View itemView, OrderListAdapter adapter, int orderPage) {
        super(itemView, true, orderPage);
        goodsPrice = itemView.findViewById(R.id.order_goods_price);
        takeGoodsCode = itemView.findViewById(R.id.take_goods_code);
        goodsName = itemView.findViewById(R.id.goods_name);
        goodsSpec = itemView.findViewById(R.id.goods_param_spec);
        goodsNumber = itemView.findViewById(R.id.goods_number);
        waitingForTake = itemView.findViewById(R.id.waiting_for_take);
        orderDetailLayout = itemView.findViewById(R.id.rl_orederDetail);
        itemPrice = itemView.findViewById(R.id.goods_price);
        goodsIcon = itemView.findViewById(R.id.goods_icon);
        secondButton = itemView.findViewById(R.id.btn2);
        thirdButton = itemView.findViewById(R.id.btn3);
        firstButton = itemView.findViewById(R.id.btn1);
        this.adapter = adapter;
        this.orderPage = orderPage;
    }

    /**
     * buildParams registers this holder as listener only in the confirm-receipt branch (used here to
     * confirm pickup) and the delete branch. Confirm-receipt writes 4 into the shared list, which the next
     * bind maps to 7, or to 8 when evaluation_state is 1. Delete shifts later items down, so
     * notifyDataSetChanged rebinds every row and refreshes the positions stored in the tags.
     */
    @Override
    public final void onOperationSucceeded(OrderOperationResponse data, int position) {
        List<OrderResponse.GoodsListBean> goods = adapter.getGoods();
        if (orderOperation instanceof ConfirmReceiptAction) {
            goods.get(position).setOrderstate(4);

        } else if (orderOperation instanceof DeleteOrderAction) {
            goods.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void bindOrder(List<OrderResponse.GoodsListBean> goods, int position, Context context) {
        // Default right-button text. applyStatusViews overwrites it for states 1 to 8, so it stays
        // only for other codes.
        thirdButton.setText("确认取货");
        this.activityContext = context;
        // Every bind reads element 0 of getOrderinfo(), so each order must carry at least one
        // order line.
        OrderResponse.GoodsListBean item = goods.get(position);
        goodsNumber.setText("数量：x" + item.getOrderinfo().get(0).getNumber());
        goodsPrice.setText("¥" + item.getTotalprice());
        goodsSpec.setText("规格：" + item.getOrderinfo().get(0).getSpecification());
        Glide.with(context).load(item.getOrderinfo().get(0).getThumbimage())
                .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg()).into(goodsIcon);
        takeGoodsCode.setText(item.getOrderno());
        goodsName.setText(item.getOrderinfo().get(0).getGoodsname());
        waitingForTake.setVisibility(View.VISIBLE);
        itemPrice.setText("¥" + item.getTotalprice());

        // orderstate keeps the code as received, before the overrides below. Trace: a received 4
        // with evaluation_state 1 becomes 8 on the next line, and the 4 branch is skipped, so it
        // stays 8. A received 4 with any other evaluation_state becomes 7. A received 3 becomes 6
        // even when evaluation_state is 1, because the 3 branch runs later and overwrites the 8.
        int orderstate = item.getOrderstate();
        int evaluation_state = item.getOrderinfo().get(0).getEvaluation_state();
        item.setOrderstate(evaluation_state == 1 ? 8 : item.getOrderstate());

        // Listeners are attached only in bindOrder, which also sets both tags, so onClick's cast
        // and unboxing always find values.
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        orderDetailLayout.setOnClickListener(this);

        // These writes go into the adapter's shared list, so the mapped code lasts. A later bind
        // of 6 or 7 leaves it unchanged unless evaluation_state is 1, which turns it into 8.
        if (orderstate == 3) {
            item.setOrderstate(6);
        } else if (orderstate == 4 && evaluation_state != 1) {
            item.setOrderstate(7);
        }
        // 已取货(7)、已评价(8)：btn2 不可点击
        if (item.getOrderstate() == 7 || item.getOrderstate() == 8) {
            secondButton.setClickable(false);
        }
        OrderStateHelper.applyStatusViews(secondButton, thirdButton, item.getOrderstate());
        waitingForTake.setText(OrderStateHelper.statusText(item.getOrderstate()));

        // Each clickable view carries the item under tag_first and the position at bind time under
        // tag_second.
        orderDetailLayout.setTag(R.id.tag_first, goods.get(position));
        orderDetailLayout.setTag(R.id.tag_second, position);
        thirdButton.setTag(R.id.tag_first, goods.get(position));
        thirdButton.setTag(R.id.tag_second, position);
        secondButton.setTag(R.id.tag_first, goods.get(position));
        secondButton.setTag(R.id.tag_second, position);
    }

    @Override
    public void onClick(View view) {
        OrderResponse.GoodsListBean item = (OrderResponse.GoodsListBean) view.getTag(R.id.tag_first);
        int position = (int) view.getTag(R.id.tag_second);
        // btn2 passes button index 1 to buildParams and btn3 passes index 2. Which operation runs
        // depends on loadOperation and the item.
        switch (view.getId()) {
            case R.id.btn2:
                buildParams(item, 1, position);
                break;
            case R.id.btn3:
                Log.e(logTag, "onClick: " + position);
                buildParams(item, 2, position);
                break;
            case R.id.rl_orederDetail:
                // State 1 opens the generic detail screen; every other (already mapped) state
                // opens the spot-goods screen. activityContext must be an Activity for the cast below.
                Intent intent = new Intent(
                        activityContext,
                        item.getOrderstate() == 1 ? OrderDetailActivity.class : SpotGoodsOrderDetailsActivity.class);
                // The extras carry the mapped state, not the received one, plus a fixed is_stock
                // of 1.
                intent.putExtra("order_no", item.getOrderno());
                intent.putExtra("orderState", item.getOrderstate());
                intent.putExtra("position", position);
                intent.putExtra("orderPage", orderPage);
                intent.putExtra("is_stock", 1);
                ((Activity) activityContext).startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Branches on the runtime type of orderOperation after loadOperation has run. If no branch
     * matches, including when the field is null, an empty params object is returned and nothing
     * runs. Only the confirm and delete branches register this holder as the listener.
     */
    private OrderParams buildParams(OrderResponse.GoodsListBean item, int btn, int position) {
        loadOperation(item, btn, activityContext);
        OrderParams params = new OrderParams();
        // The stored user info is parsed again on each click, and every branch below dereferences
        // the result.
        LoginResponse loginResponse = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        if (orderOperation instanceof ConfirmReceiptAction) {
            orderOperation.setActionListener(this);
            orderOperation.setPosition(position);
            params.setOrder_no(item.getOrderno());
            params.setLogin_token(loginResponse.getLogintoken());
            params.setUser_token(loginResponse.getUsertoken());
            params.setStore_token(item.getStore_token());
            orderOperation.executeWithPrompt(params, "确认取货吗？");
        } else if (orderOperation instanceof MergePayAction) {
            params.setMergeorder(item.getMergeorder());
            params.setOrderno(item.getOrderno());
            params.setUser_token(loginResponse.getUsertoken());
            params.setAmount(item.getTotalprice());
            params.setStore_token(item.getStore_token());
            params.setIs_stock(1);
            params.setSpec_id(item.getOrderinfo().get(0).getSpecificationid());
            orderOperation.executeWithPrompt(params, null);
        } else if (orderOperation instanceof DeleteOrderAction) {
            orderOperation.setActionListener(this);
            // This position comes from secondButton's tag, which bindOrder set to the same bound
            // position.
            orderOperation.setPosition((int) secondButton.getTag(R.id.tag_second));
            params.setUser_token(loginResponse.getUsertoken());
            params.setOrderno(item.getOrderno());
            params.setLogintoken(loginResponse.getLogintoken());
            orderOperation.executeWithPrompt(params, "确认删除么");
        } else if (orderOperation instanceof CommentAction) {
            // Builds one comment entry per order line, each with 5.0f and an empty list as its
            // last two constructor arguments. The request's order token comes from the first line.
            ArrayList<CommentRquest.GoodsBean> goodsBeans = new ArrayList<>();
            for (int i = 0; i < item.getOrderinfo().size(); i++) {
                OrderResponse.GoodsListBean.OrderinfoBean orderinfoBean = item.getOrderinfo().get(i);
                String shoptoken = orderinfoBean.getShoptoken();
                CommentRquest.GoodsBean goodsBean = new CommentRquest.GoodsBean(shoptoken, orderinfoBean.getSpecificationid(),
                        orderinfoBean.getThumbimage(), orderinfoBean.getGoodsname(), orderinfoBean.getSpecification(),
                        5.0f, new ArrayList<>());
                goodsBeans.add(goodsBean);
            }
            CommentRquest commentRquest = new CommentRquest(
                    item.getOrderinfo().get(0).getOrdertoken(),
                    loginResponse.getUsertoken(),
                    goodsBeans);
            commentRquest.setPosition(position);
            params.setCommentRquest(commentRquest);
            params.setOrderPositon(position);
            params.setOrderPage(orderPage);
            params.setStore_token(item.getStore_token());
            params.setOrderState(item.getOrderstate());
            // Unlike the other branches, this one calls execute without a prompt and registers no
            // listener.
            orderOperation.execute(params);
        }
        return params;
    }
}
