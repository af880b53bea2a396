/*
 * Robolectric tests for the order list with its state tabs and store strip, the normal and
 * spot-goods order details, and the order operations. The token field is set by login() and read
 * by order(), listed() and counts(), so each test calls login() first. order() places an order
 * through DataManager and moves it to a given state with further calls and the test server's ship.
 * Tests then open OrderActivity on a tab and use page() to switch and wait. rows() lays the screen
 * out 8000 pixels tall so every row exists. Screen results are checked against the server through
 * listed() and counts().
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AfterSaleActivity;
import com.pribero.personal.starfinder.view.LogisticsInfoActivity;
import com.pribero.personal.starfinder.view.OrderActivity;
import com.pribero.personal.starfinder.view.OrderDetailActivity;
import com.pribero.personal.starfinder.view.PaySuccessActivity;
import com.pribero.personal.starfinder.view.SpotGoodsOrderDetailsActivity;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pribero.personal.starfinder.TestShop.text;
import static org.robolectric.Shadows.shadowOf;

/** My orders (issue 8): the state tabs and the store strip, the order details, and the operations on an order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The token of the user that login() created; JUnit builds a new test instance per test, so it
     * never carries over.
     */
    private String token;

    @Test
    public void tabsOpenOnTheAskedTabAndListOrdersByStateAndStore() throws Exception {
        login();
        // One order of spec 5001 and two of 5106, giving unpaid orders from two stores and one
        // paid 5106 order.
        order("5001", false, 1);
        order("5106", false, 1);
        order("5106", false, 2);
        OrderActivity orders = orders(1);
        // Five state tabs, and the intent extra must select tab 1 when the screen opens.
        assertEquals(5, ((TabLayout) orders.findViewById(R.id.order_tab)).getTabCount());
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.order_tab)).getSelectedTabPosition());
        View page = page(orders, 1);
        RecyclerView stores = rows(page, R.id.rcy_store_sorts);
        assertEquals(2, stores.getChildCount());
        assertEquals("People's Square Select", text(stores.getChildAt(0), R.id.store_name));
        // Although two unpaid orders exist, the list shows only the one of the selected store in
        // the strip.
        assertEquals(1, rows(page, R.id.ry_order_list).getChildCount());
        View row = rows(page, R.id.ry_order_list).getChildAt(0);
        assertEquals("Petal Cosmetics", text(row, R.id.order_store_name));
        assertEquals("待付款", text(row, R.id.order_state));
        assertEquals("删除订单", text(row, R.id.btn2));
        assertEquals("去付款", text(row, R.id.btn3));
        // Picking the second store in the strip must swap the list to that store's order.
        stores.getChildAt(1).performClick();
        TestShop.await(() -> "Orbit Trading Co.".equals(text(rows(page, R.id.ry_order_list).getChildAt(0), R.id.order_store_name)));
        assertEquals("¥1999.00", text(rows(page, R.id.ry_order_list).getChildAt(0), R.id.order_goods_price));

        // The paid order sits on tab 2, with no btn2 and a btn3 that reminds the shop to ship.
        View paid = rows(page(orders, 2), R.id.ry_order_list).getChildAt(0);
        assertEquals("待发货", text(paid, R.id.order_state));
        assertEquals(View.GONE, paid.findViewById(R.id.btn2).getVisibility());
        assertEquals("提醒发货", text(paid, R.id.btn3));
        // No order is shipped, so tab 3 shows its empty page.
        assertEquals(View.VISIBLE, page(orders, 3).findViewById(R.id.no_data_page).getVisibility());
    }

    @Test
    public void orderDetailShowsConsigneeGoodsStateButtonsAndReturnsTheChangedStateToTheList() throws Exception {
        login();
        // State 3 is shipped, so the detail offers receipt and refund.
        String no = order("5106", false, 3).getOrderno();
        OrderActivity orders = orders(3);
        View row = rows(page(orders, 3), R.id.ry_order_list).getChildAt(0);
        ((RecyclerView) row.findViewById(R.id.store_order_recycler)).getChildAt(0).performClick();
        // The detail is started for a result, which later carries the changed state back to the
        // list.
        Intent started = shadowOf(orders).getNextStartedActivityForResult().intent;
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        TestShop.await(() -> !text(detail, R.id.tv_order_name).isEmpty());
        assertEquals("Wang", text(detail, R.id.tv_order_name));
        assertEquals("Shanghai 1 Test Rd", text(detail, R.id.tv_order_address));
        assertEquals(no, text(detail, R.id.tv_order_order_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_type_title).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn2).getVisibility());
        View goods = rows(detail.getWindow().getDecorView(), R.id.ry_orderdetail).getChildAt(0);
        assertEquals("Petal Lip Balm", text(goods, R.id.item_name));
        // Ticking one item makes the refund intent's selectList hold exactly that one item.
        goods.findViewById(R.id.info_checkBox).performClick();
        detail.findViewById(R.id.btn4).performClick();
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(AfterSaleActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(1, ((List<?>) refund.getSerializableExtra("selectList")).size());

        TestShop.await(() -> true); // ButterKnife takes one click per frame
        // btn3 confirms receipt after a dialog; afterwards btn2 is hidden and btn3 can no longer
        // be clicked.
        detail.findViewById(R.id.btn3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> detail.findViewById(R.id.btn2).getVisibility() == View.GONE);
        assertFalse(detail.findViewById(R.id.btn3).isClickable());
        // One looper pass before the back click, for the same one-click-per-frame reason as above.
        TestShop.await(() -> true);
        detail.findViewById(R.id.iv_left).performClick();
        assertTrue(detail.isFinishing());
        // The result is passed on by hand, and the list row must take the new state from it.
        shadowOf(orders).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("待评价", text(rows(page(orders, 3), R.id.ry_order_list).getChildAt(0), R.id.order_state));
        // Tab 0 lists every state, and the server now holds the order as received.
        assertEquals(4, listed(0).get(0).getOrderstate());
    }

    @Test
    public void spotGoodsDetailShowsThePickupCodeAndStoreAndConfirmsPickup() throws Exception {
        login();
        // A spot-goods order in state 3 is waiting for pickup and is never shipped.
        String no = order("5106", true, 3).getOrderno();
        OrderActivity orders = orders(3);
        View row = rows(page(orders, 3), R.id.ry_order_list).getChildAt(0);
        assertEquals("待取货", text(row, R.id.waiting_for_take));
        row.findViewById(R.id.rl_orederDetail).performClick();
        Intent started = shadowOf(orders).getNextStartedActivityForResult().intent;
        SpotGoodsOrderDetailsActivity detail = Robolectric.buildActivity(SpotGoodsOrderDetailsActivity.class, started).setup().get();
        TestShop.await(() -> !text(detail, R.id.take_goods_code).isEmpty());
        // The pickup code shown is the order number itself.
        assertEquals(no, text(detail, R.id.take_goods_code));
        assertEquals("120 Xizang Middle Rd, Huangpu, Shanghai", text(detail, R.id.tv_address));
        detail.findViewById(R.id.to_store).performClick();
        // The go-to-store button passes the shop id on to the main screen.
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        TestShop.await(() -> true);
        detail.findViewById(R.id.tv_firm_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // After the pickup dialog is confirmed, the button text changes and the button stops
        // taking clicks.
        TestShop.await(() -> "已取货".equals(text(detail, R.id.tv_firm_pay)));
        assertFalse(detail.findViewById(R.id.tv_firm_pay).isClickable());
        TestShop.await(() -> true);
        detail.findViewById(R.id.iv_left).performClick();
        shadowOf(orders).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已取货", text(rows(page(orders, 3), R.id.ry_order_list).getChildAt(0), R.id.waiting_for_take));
    }

    @Test
    public void unpaidOrderIsCancelledAfterTheConfirmAndLeavesItsTabAndTheCount() throws Exception {
        login();
        order("5106", false, 1);
        // The me tab's unpaid count starts at 1 for this single order.
        assertEquals(1, counts().getWait_paid());
        View page = page(orders(1), 1);
        // On an unpaid row btn2 deletes, but only after the confirm dialog is answered.
        rows(page, R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn2).performClick();
        assertEquals("确认删除么", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> rows(page, R.id.ry_order_list).getChildCount() == 0);
        assertEquals(0, counts().getWait_paid());
        // Deleting cancels the order on the server (state 5) and takes it off the unpaid count.
        assertEquals(5, listed(0).get(0).getOrderstate());
    }

    @Test
    public void paidOrderRemindsShipmentThenShowsLogisticsConfirmsReceiptAndGetsCommented() throws Exception {
        login();
        String no = order("5106", false, 1).getOrderno();
        OrderActivity orders = orders(1);
        // A canned PayTask result lets the pay flow end without the payment SDK; the delivery
        // count reaching 1 shows the order was taken as paid.
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        try {
            rows(page(orders, 1), R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn3).performClick();
            TestShop.await(() -> counts().getPending_delivery() == 1);
        } finally {
            // Cleared in finally, so no later test gets this canned result.
            PayTask.setTestResult(null);
        }
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        rows(page(orders, 2), R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn3).performClick();
        TestShop.await(() -> "已提醒商家发货".equals(ShadowToast.getTextOfLatestToast()));

        // The test server marks the order as shipped, and the order moves to tab 3.
        assertTrue(TestShop.server().ship(no));
        View shipped = page(orders, 3);
        // btn2 on a shipped row opens the logistics screen, whose web view must load a tracking
        // query.
        rows(shipped, R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn2).performClick();
        LogisticsInfoActivity info = Robolectric.buildActivity(LogisticsInfoActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl().contains("nu=SF"));
        // btn3 confirms receipt through the dialog, and the row and the waiting-for-review count
        // change with it.
        rows(shipped, R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> "待评价".equals(text(rows(shipped, R.id.ry_order_list).getChildAt(0), R.id.order_state)));
        assertEquals(1, counts().getWait_evaluated());

        // On tab 4, btn3 opens the comment dialog, which fills in asynchronously.
        rows(page(orders, 4), R.id.ry_order_list).getChildAt(0).findViewById(R.id.btn3).performClick();
        TestShop.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_comment) != null);
        View goods = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rcy_order_comment).getChildAt(0);
        assertEquals("Petal Lip Balm 非常好", text(goods, R.id.shop_name) + " " + text(goods, R.id.class_of_comments));
        // The comment dialog starts each item at five stars with three labels.
        assertEquals(5f, ((RatingBar) goods.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
        assertEquals(3, ((ViewGroup) goods.findViewById(R.id.label_layout)).getChildCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_comment).performClick();
        // Submitting the review takes the order off the waiting-for-review count.
        TestShop.await(() -> counts().getWait_evaluated() == 0);
    }

    /** A tab loads its next page when its list is scrolled to the end, and says so when there is none; a failed pull is asked again; shown again, the tab reloads from its first page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        login();
        // Eleven unpaid orders make a first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) order("5106", false, 1);
        OrderActivity orders = orders(1);
        RecyclerView list = rows(page(orders, 1), R.id.ry_order_list);
        assertEquals(10, list.getAdapter().getItemCount());
        ViewGroup refresh = (ViewGroup) list.getParent();
        // The load-more footer is the refresh layout's last child.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        TestShop.server().failNext("Order/search_order"); // the first pull fails, and the next asks the same page again
        // Re-laid out at 1280 high, since rows() leaves the screen 8000 high and the list could
        // then not scroll.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Scrolling far past the end triggers the failing pull; the footer hides again once that
        // pull is over.
        list.scrollBy(0, 100000);
        TestShop.await(() -> footer.getVisibility() == View.GONE);
        // This pull asks for the same second page and brings the count to 11.
        pullUp(refresh);
        TestShop.await(() -> list.getAdapter().getItemCount() == 11 && footer.getVisibility() == View.GONE);
        pullUp(refresh);
        // A third pull finds no page 3 and must say so in a toast.
        TestShop.await(() -> "到底了，没有更多数据啦！".equals(ShadowToast.getTextOfLatestToast()));
        page(orders, 2);
        page(orders, 1); // shown again, the tab reloads its first page in place of both
        // Showing tab 1 again reloads it from the first page, so the count drops back from 11 to
        // 10.
        TestShop.await(() -> list.getAdapter().getItemCount() == 10);
    }

    /** Which state text and buttons a row gets for each state of a normal and of a spot-goods order. */
    @Test
    public void eachStateGetsItsStateTextAndButtons() throws Exception {
        login();
        // Each row holds the state, the state text, the btn2 text (null means btn2 is hidden) and
        // the btn3 text.
        String[][] expected = {{"1", "待付款", "删除订单", "去付款"}, {"2", "待发货", null, "提醒发货"},
                {"3", "待收货", "查看物流", "确认收货"}, {"4", "待评价", "已完成", "待评价"}, {"5", "已取消", null, "已取消"},
                {"8", "已评价", "已完成", "已评价"}};
        for (String[] e : expected) order("5106", false, Integer.parseInt(e[0]));
        order("5106", true, 3);
        order("5106", true, 4);
        // Tab 0 lists all states, newest first: the two spot-goods orders come first, then the
        // expected rows in reverse order of creation.
        RecyclerView rows = rows(page(orders(0), 0), R.id.ry_order_list);
        assertEquals(8, rows.getChildCount());
        // The spot order in state 4 reads as picked up, and its btn3 still asks for a review.
        assertEquals("已取货", text(rows.getChildAt(0), R.id.waiting_for_take));
        assertEquals("待评价", text(rows.getChildAt(0), R.id.btn3));
        assertEquals("待取货", text(rows.getChildAt(1), R.id.waiting_for_take));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.btn2).getVisibility());
        // The spot order in state 3 has no btn2, and btn3 confirms the pickup.
        assertEquals("确认取货", text(rows.getChildAt(1), R.id.btn3));
        for (int i = 0; i < expected.length; i++) {
            String[] e = expected[expected.length - 1 - i];
            // The expected table is walked backward because the newest order is listed first.
            View row = rows.getChildAt(2 + i);
            assertEquals(e[0], e[1], text(row, R.id.order_state));
            assertEquals(e[0], e[2] == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.btn2).getVisibility());
            if (e[2] != null) assertEquals(e[0], e[2], text(row, R.id.btn2));
            assertEquals(e[0], e[3], text(row, R.id.btn3));
        }
    }

    /** With a prompt, the dialog's cancel does nothing and its sure calls the endpoint; the listener gets the server's answer and the row position; a refused call reaches no listener. */
    @Test
    public void operationsConfirmFirstAndReportTheAnswerAndPosition() throws Exception {
        login();
        OrderParams params = order("5106", false, 1);
        // A bare Activity is enough to host the operation's dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> heard = new ArrayList<>();
        // Operation type 1 cancels the order; the listener records the state the server answered
        // and the row position it was given.
        OrderOperation cancel = CommonUtils.getBaseOrderOperationInstantce(1, activity, (response, position) -> {
            heard.add(response.getOrderState());
            heard.add(position);
        });
        // Position 3 is arbitrary; it must come back unchanged in the listener.
        cancel.setPosition(3);
        cancel.executeWithPrompt(params, "确认删除么");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        TestShop.await(() -> true);
        // Cancelling the dialog makes no call, so the order stays unpaid.
        assertEquals(1, listed(0).get(0).getOrderstate());
        cancel.executeWithPrompt(params, "确认删除么");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> !heard.isEmpty());
        // The server's answer (state 5, cancelled) and position 3 must reach the listener.
        assertEquals(Arrays.asList(5, 3), heard);
        heard.clear();
        // Operation type 7 is refused by the server because the order is still unpaid.
        OrderOperation confirm = CommonUtils.getBaseOrderOperationInstantce(7, activity, (response, position) -> heard.add(response));
        confirm.execute(params);
        // The server's message is shown as a toast and the listener is never called.
        TestShop.await(() -> "The order has not been shipped yet".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(heard.isEmpty());
    }

    // ---- helpers ----

    /** Logs a fresh phone in through the login screen and gives it a delivery address. */
    private void login() throws Exception {
        // A "137" prefix with eight random digits gives each test a new 11-digit user.
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        TestShop.login(phone);
        // Stored in the field for order(), listed() and counts().
        token = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken();
        AddAddressRequest address = new AddAddressRequest();
        address.setUid(token);
        address.setConsignee_name("Wang");
        address.setConsignee_phone(phone);
        address.setCity("Shanghai");
        address.setAddress("1 Test Rd");
        // Unlike the group-buy login, the status here is not asserted; a missing address would
        // show up in order().
        DataManager.getInstance().getAddAddress(address).toBlocking().first();
    }

    /** Orders one of a spec through the app's own calls (paid as PayHelper reports it) and moves it on to the state: 1 unpaid,
     *  2 paid, 3 shipped (spot goods: ready for pickup), 4 received, 5 cancelled, 8 reviewed. */
    @SuppressWarnings("unchecked")
    private OrderParams order(String spec, boolean spot, int state) {
        DataManager data = DataManager.getInstance();
        ImproveOrderRequest request = new ImproveOrderRequest();
        // Takes the user's first address, which is the one login() added.
        String address = ((BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>) data.getAddress(token).toBlocking().first())
                .getData().get(0).getAddress_id();
        ImproveOrderRequest.UserinfoBean user = request.new UserinfoBean(token, "", address, 0, 1, "ALIPAY");
        // The spot flag makes this a spot-goods order, which is picked up instead of shipped.
        user.setIs_stock_goods(spot ? 1 : 0);
        request.setUserinfo(user);
        ImproveOrderRequest.OrderinfoBean info = request.new OrderinfoBean();
        info.setProduct(Collections.singletonList(info.new ProductBean("", "", "", "", "", spec, "1")));
        request.setOrderinfo(Collections.singletonList(info));
        // The order number the server returns is what every state change below is keyed on.
        CommiteOrderResponse made = (CommiteOrderResponse) data.commitOrder(request).toBlocking().first();
        OrderParams params = new OrderParams();
        params.setUser_token(token);
        params.setOrderno(made.getNo());
        // Trace: state 5 only cancels. State 3 on a normal order marks it paid and then ships it.
        // State 8 marks it paid, ships it, confirms it and comments on it.
        if (state == 5) data.cancelOrder(params).toBlocking().first();
        if (state >= 2 && state != 5) data.updateOrderState(params).toBlocking().first();
        // Spot-goods orders are never shipped; after being paid they stay waiting for pickup.
        if (state >= 3 && state != 5 && !spot) TestShop.server().ship(made.getNo());
        if (state == 4 || state == 8) data.confirmOrder(params).toBlocking().first();
        if (state == 8) data.commitComments(new CommentRquest(made.getNo(), token, new ArrayList<>())).toBlocking().first();
        return params;
    }

    /** The orders of a state tab as the shop now holds them (first store). */
    private List<OrderResponse.GoodsListBean> listed(int tab) {
        // The login token is read from the stored user info, which PrefsHelper keeps.
        LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        return ((OrderResponse) DataManager.getInstance().getOrderList(new OrderRequest(token, tab, user.getLogintoken(), null, 0, 1))
                .toBlocking().first()).getGoods_list();
    }

    /** The me tab's order counts. */
    private LoginResponse counts() {
        OrderParams params = new OrderParams();
        params.setUsertoken(token);
        // The same server call that fills the me tab's order counts.
        return (LoginResponse) DataManager.getInstance().getOrderNum(params).toBlocking().first();
    }

    private static OrderActivity orders(int tab) {
        // The payStateKey extra picks the tab the screen opens on.
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra(PayConstants.payStateKey, tab)).setup().get();
    }

    /** Shows a tab and waits until its list or its empty page is there. */
    private static View page(OrderActivity orders, int tab) throws Exception {
        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(tab);
        // A one-slot array, so the lambda can hand the page view out.
        View[] page = new View[1];
        TestShop.await(() -> {
            // Finds the pager's fragment by FragmentPagerAdapter's tag; it stays null until the
            // pager creates it.
            Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_pager + ":" + tab);
            page[0] = f == null ? null : f.getView();
            // A tab counts as ready once its list has rows or its empty page is visible.
            return page[0] != null && (rows(page[0], R.id.ry_order_list).getChildCount() > 0 || page[0].findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
        });
        return page[0];
    }

    /** Drags up on a refresh layout whose list is laid out at its end. */
    private static void pullUp(ViewGroup refresh) {
        // Lays the list out first, so the pull-up sees it at its end.
        rows(refresh, R.id.ry_order_list);
        TestShop.pullUp(refresh);
    }

    /** A list of the screen, laid out tall enough for every row to exist. */
    private static RecyclerView rows(View in, int id) {
        View root = in.getRootView();
        // An 8000-pixel height gives every listed order its own row view, so tests can read rows
        // by index.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 8000);
        return in.findViewById(id);
    }
}
