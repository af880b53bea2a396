/*
 * Keeps its own order list plus a map of payment deadlines in elapsed-realtime milliseconds,
 * filled as orders are added. A Handler reruns tick every second to redraw unpaid rows, and each
 * bind derives the seconds left from the deadline, so no row needs its own timer. Once time runs
 * out a row shows the closed state while its type stays 1. Tick reschedules itself from
 * construction until release() is called.
 */
package com.pribero.personal.starfinder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.GroupOrderResponse.OrderInfoBean;
import com.pribero.personal.starfinder.view.GroupOrderDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of "my group orders" for one tab. Unpaid orders (type 1) count down the seconds left to pay.
 * A row opens GroupOrderDetailsActivity for result; GroupBuyOrderActivity then updates the row
 * through getData(). release() stops the countdown.
 */
public class GroupOrderListAdapter extends RecyclerView.Adapter<GroupOrderListAdapter.OrderHolder> {
    /**
     * Must be an Activity: a row click casts it to start GroupOrderDetailsActivity for result with
     * request code 1.
     */
    private final Context context;
    /**
     * Owned by the adapter; the constructor copies the caller's rows in, and getData hands out
     * this same list, so changes made through it change what is shown.
     */
    private final List<OrderInfoBean> orders = new ArrayList<>();
    /** The tab the rows belong to, returned as "orderPage". */
    private final int orderPage;
    /** Elapsed-realtime moment at which each order's time to pay runs out. */
    private final Map<OrderInfoBean, Long> deadlines = new HashMap<>();
    /**
     * Created with no Looper argument, so it posts to the looper of the thread running the
     * constructor, which must have one.
     */
    private final Handler ticker = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < orders.size(); i++) {
                if (secondsLeft(orders.get(i)) >= 0) {
                    notifyItemChanged(i);
                }
            }
            ticker.postDelayed(this, 1000);
        }
    };

    public GroupOrderListAdapter(Context context, List<OrderInfoBean> orders, int orderPage) {
        this.context = context;
        this.orderPage = orderPage;
        addOrders(orders);
        // First tick one second after construction; from then on tick reposts itself.
        ticker.postDelayed(tick, 1000);
    }

    /**
     * Neither this nor addOrders notifies, so the caller refreshes the list after changing it.
     */
    public void clearOrders() {
        orders.clear();
        deadlines.clear();
    }

    public void addOrders(List<OrderInfoBean> more) {
        // One timestamp for the whole batch. Example: surplus_time 90 added at 10_000 ms gives a
        // deadline of 100_000 ms.
        long now = SystemClock.elapsedRealtime();
        for (OrderInfoBean order : more) {
            // Only unpaid orders get a deadline; others stay out of the map, so secondsLeft
            // returns -1 for them.
            if (order.getType() == 1) {
                deadlines.put(order, now + order.getSurplus_time() * 1000);
            }
        }
        orders.addAll(more);
    }

    public List<OrderInfoBean> getData() {
        return orders;
    }

    public void release() {
        // Removes every pending post on ticker, which stops tick for good, since only the
        // constructor starts it.
        ticker.removeCallbacksAndMessages(null);
    }

    /**
     * The state names of the group-order types, as GroupOrderDetailsActivity shows them.
     */
    static String stateText(int type) {
        // Types outside 1 to 8 give an empty string.
        switch (type) {
            case 1:
                return "待付款";
            case 2:
                return "交易关闭";
            case 3:
                return "待成团";
            case 4:
                return "拼团失败";
            case 5:
                return "待发货";
            case 6:
                return "已发货";
            case 7:
                return "已收货";
            case 8:
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * Seconds left to pay an unpaid order, never below 0; -1 for any other order.
     */
    long secondsLeft(OrderInfoBean order) {
        // Checks the order's current type, so a row counts down only while it is type 1 and has a
        // deadline. Division truncates: 1_500 ms left gives 1, and a passed deadline gives 0
        // instead of a negative number.
        Long deadline = deadlines.get(order);
        if (order.getType() != 1 || deadline == null) {
            return -1;
        }
        return Math.max(0, (deadline - SystemClock.elapsedRealtime()) / 1000);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_group_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int index) {
        final OrderInfoBean order = orders.get(index);
        holder.orderNo.setText("订单号:" + order.getMergeorder());
        long left = secondsLeft(order);
        // Left 0 means the time to pay ran out, so the row shows type 2's text although the order
        // is still type 1.
        holder.state.setText(left == 0 ? stateText(2) : stateText(order.getType()));
        // The tip shows only while time is left; 0 and -1 both clear it, which also wipes text a
        // recycled holder still carries.
        holder.tip.setText(left > 0 ? "剩余" + CommonUtils.formatDateTime(left) + "订单关闭" : "");
        Glide.with(context).load(order.getThumbimage()).apply(CommonUtils.GlideImg()).into(holder.goods);
        holder.name.setText(order.getTitle());
        holder.spec.setText("规格：" + order.getSpec_name());
        holder.price.setText("¥" + order.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupOrderDetailsActivity.class);
                intent.putExtra("type", order.getType());
                intent.putExtra("mergeorder", order.getMergeorder());
                intent.putExtra("orderno", order.getOrder_no());
                intent.putExtra("group_id", order.getTeambuy_id());
                intent.putExtra("orderPage", orderPage);
                // Read at click time, so the position sent reflects any moves since the row was
                // bound.
                intent.putExtra("position", holder.getAdapterPosition());
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
    }

    static final class OrderHolder extends RecyclerView.ViewHolder {
        final TextView orderNo;
        final TextView state;
        final ImageView goods;
        final TextView name;
        final TextView spec;
        final TextView price;
        final TextView tip;

        OrderHolder(View itemView) {
            super(itemView);
            orderNo = itemView.findViewById(R.id.tv_group_order_no);
            state = itemView.findViewById(R.id.tv_group_order_state);
            goods = itemView.findViewById(R.id.iv_group_goods);
            name = itemView.findViewById(R.id.tv_group_goods_name);
            spec = itemView.findViewById(R.id.tv_group_goods_spec);
            price = itemView.findViewById(R.id.tv_group_goods_price);
            tip = itemView.findViewById(R.id.tv_group_order_tip);
        }
    }
}
