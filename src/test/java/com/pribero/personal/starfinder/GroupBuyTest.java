/*
 * Robolectric tests drive the group-buy screens against the test server that TestShop provides.
 * They cover the list opened from the home screen, the product page, and opening or joining a team
 * through the pay and confirm screens. They also cover the team page, the list of group orders and
 * the detail of one order. Each test builds an activity directly or takes the intent an earlier
 * screen started, waits with TestShop.await for asynchronous loads, then checks view text and
 * visibility. The helpers set up and read server state through DataManager, using toBlocking
 * calls: login makes a new user with an address, openTeam places an order and orders reads them
 * back. The rows and page helpers force a layout so that list rows exist before a test reads them.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.GroupOrderResponse;
import com.pribero.personal.starfinder.data.entry.JoinGroupRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.CommonWebViewActivity;
import com.pribero.personal.starfinder.view.FightGroupsActivity;
import com.pribero.personal.starfinder.view.GroupBuyActivity;
import com.pribero.personal.starfinder.view.GroupBuyOrderActivity;
import com.pribero.personal.starfinder.view.GroupCommitOrderAcrivity;
import com.pribero.personal.starfinder.view.GroupDetailsActivity;
import com.pribero.personal.starfinder.view.GroupOrderDetailsActivity;
import com.pribero.personal.starfinder.view.GroupPayActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.OpenGroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pribero.personal.starfinder.TestShop.text;
import static com.pribero.personal.starfinder.TestShop.open;
import static org.robolectric.Shadows.shadowOf;

/** Group buys (issue 9): list, product page, open or join a team, team page, my group orders, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @Test
    public void mapButtonOpensGroupListWhoseRowOpensTheProduct() throws Exception {
        // Obtains the test server before IndexActivity is built, since the group rows checked
        // below can only come from it.
        TestShop.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The group-buy icon is awaited rather than read straight after setup, because the click
        // below needs the view to exist.
        TestShop.await(() -> index.findViewById(R.id.iv_group_buy) != null);
        index.findViewById(R.id.iv_group_buy).performClick();
        FightGroupsActivity list = open(index, FightGroupsActivity.class);
        // rows() may return null until the list is inflated, so the null check and the count of
        // two rows are both polled inside the await.
        TestShop.await(() -> rows(list, R.id.recyclerview) != null && rows(list, R.id.recyclerview).getChildCount() == 2); // the page comes with the data
        View row = rows(list, R.id.recyclerview).getChildAt(0);
        assertEquals("Petal Eau de Parfum", text(row, R.id.tv_fight_title));
        assertEquals("¥259.00", text(row, R.id.tv_fight_price));
        row.performClick();
        // The first row hands group_id "901" to the product page, the same id that product("901")
        // uses in the tests below.
        assertEquals("901", open(list, GroupBuyActivity.class).getIntent().getStringExtra("group_id"));
    }

    @Test
    public void productPageShowsPriceTeamSizeOpenTeamsRulesAndAllTeams() throws Exception {
        GroupBuyActivity page = product("902");
        // The product page formats the price with one decimal, while the all-teams page further
        // down shows the same price with two ("¥399.00").
        assertEquals("¥399.0", text(page, R.id.group_price));
        assertEquals("2人团", text(page, R.id.team_size));
        View team = rows(page, R.id.rcy_team).getChildAt(0);
        assertEquals("Kevin", text(team, R.id.tv_team_leader));
        // Kevin's team is the only open team of this product, and it still needs one more member,
        // as the surplus text shows.
        assertEquals("还差1人成团", text(team, R.id.tv_team_surplus));
        page.findViewById(R.id.rules_of_make_team).performClick();
        // Popping the rules intent here clears it, so the later open() finds the all-teams intent
        // rather than this one.
        Intent rules = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra(CommonWebViewActivity.URL_KEY).endsWith("/page/teambuy_rule"));
        // Lets the main looper run once between the two clicks, so that the second click on the
        // page is not dropped.
        TestShop.await(() -> true);
        page.findViewById(R.id.check_all_team).performClick();
        OpenGroupListActivity all = open(page, OpenGroupListActivity.class);
        TestShop.await(() -> rows(all, R.id.rcy_all_team).getChildCount() == 1);
        assertEquals("Kevin", text(rows(all, R.id.rcy_all_team).getChildAt(0), R.id.tv_team_leader));
        assertEquals("¥399.00", text(all, R.id.team_price));
        // With one team listed, the empty-state view must be gone.
        assertEquals(View.GONE, all.findViewById(R.id.no_team_yet).getVisibility());
    }

    @Test
    public void openingATeamPaysUnpaidAndLeadsToMyGroupOrders() throws Exception {
        // login leaves the new user in PrefsHelper, where the pay screens read it, and the token
        // is kept to query this user's orders on the server.
        String token = login();
        GroupBuyActivity page = product("901");
        // Product 901 opens a team for free, which is why the pay screens below must show ¥0.
        assertEquals("0元免费开团", text(page, R.id.open_group));
        page.findViewById(R.id.open_group).performClick();
        // payScreens walks through GroupPayActivity and checks the price on both screens; only the
        // final confirmation happens here.
        GroupCommitOrderAcrivity commit = payScreens(page, "¥0");
        commit.findViewById(R.id.tv_firm_pay).performClick();
        // Confirming finishes the screen; the group-order list must be the next activity started.
        TestShop.await(commit::isFinishing);
        assertEquals(GroupBuyOrderActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        // The user is new, so the first order returned is the one just placed.
        GroupOrderResponse.OrderInfoBean order = orders(token).get(0);
        // Type 1 is the unpaid state in the state table of
        // eachOrderStateGetsItsStateTextAndButtons.
        assertEquals(1, order.getType());
        assertEquals("Petal Eau de Parfum", order.getTitle());
        assertEquals("0.00", order.getPrice());
    }

    @Test
    public void secondUserJoinsAnOpenTeamFromTheProductPage() throws Exception {
        String token = login();
        GroupBuyActivity page = product("902");
        // Joins Kevin's team, the first open team of product 902, from its row on the product
        // page.
        rows(page, R.id.rcy_team).getChildAt(0).findViewById(R.id.tv_join_team).performClick();
        GroupDetailsActivity team = open(page, GroupDetailsActivity.class);
        // The goods name is filled only once the team detail has loaded, so the join button is
        // ready to be clicked.
        TestShop.await(() -> !text(team, R.id.goods_name).isEmpty());
        team.findViewById(R.id.join_team_immediately).performClick();
        payScreens(team, "¥399.0");
        GroupOrderResponse.OrderInfoBean order = orders(token).get(0);
        // The order records the team_id that the row put in the intent, which shows the user
        // joined that team instead of opening a new one.
        assertEquals(team.getIntent().getStringExtra("team_id"), order.getTeam_id());
        assertEquals("399.00", order.getPrice());
    }

    @Test
    public void teamPageShowsMembersPlacesLeftCountdownAndCopiesItsLink() throws Exception {
        TestShop.server();
        // Built straight from a group_id intent, so this test needs no product page to reach the
        // team list.
        OpenGroupListActivity all = Robolectric.buildActivity(OpenGroupListActivity.class,
                new Intent().putExtra("group_id", "901")).setup().get();
        TestShop.await(() -> rows(all, R.id.rcy_all_team).getChildCount() == 1);
        rows(all, R.id.rcy_all_team).getChildAt(0).findViewById(R.id.tv_join_team).performClick();
        GroupDetailsActivity team = open(all, GroupDetailsActivity.class);
        TestShop.await(() -> !text(team, R.id.remaining_position).isEmpty());
        // The grid has three member slots and two places are left, so only the captain is in the
        // team. Slot 0 shows the captain mark and slot 1 does not.
        assertEquals("2", text(team, R.id.remaining_position));
        GridView members = (GridView) team.findViewById(R.id.gv_team);
        assertEquals(3, members.getAdapter().getCount());
        assertEquals(View.VISIBLE, members.getAdapter().getView(0, null, members).findViewById(R.id.captain_sign).getVisibility());
        assertEquals(View.GONE, members.getAdapter().getView(1, null, members).findViewById(R.id.captain_sign).getVisibility());
        // Both 20 and 21 are accepted, so the check holds on either side of an hour boundary of
        // the countdown.
        assertTrue(text(team, R.id.hours).matches("2[01]"));
        String seconds = text(team, R.id.seconds);
        // Advancing the main looper by one second must let the countdown tick, which changes the
        // seconds field.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(seconds, text(team, R.id.seconds));
        team.findViewById(R.id.copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in the team's own id taken from the intent.
        assertTrue(clip.getText().toString().endsWith("/page/team_" + team.getIntent().getStringExtra("team_id")));
    }

    @Test
    public void myGroupOrdersCountDownOpenTheDetailAndDeleteIt() throws Exception {
        String token = login();
        // The team is opened on the server directly, so the list starts with exactly one unpaid
        // order.
        openTeam(token, "902");
        GroupBuyOrderActivity list = Robolectric.buildActivity(GroupBuyOrderActivity.class).setup().get();
        TestShop.await(() -> page(list, 0).getChildCount() == 1);
        ViewPager pager = list.findViewById(R.id.vp_group_buy_order);
        pager.setCurrentItem(2, false); // two tabs away: the pager drops the first page's views
        // A null page proves that the views of page 0 were destroyed.
        assertNull(page(list, 0));
        pager.setCurrentItem(0, false);
        // Going back rebuilds page 0, and its single row must come back after the views are
        // recreated.
        TestShop.await(() -> page(list, 0).getChildCount() == 1);
        View row = page(list, 0).getChildAt(0);
        assertEquals("待付款", text(row, R.id.tv_group_order_state));
        // The unpaid order closes after 30 minutes, so depending on the time elapsed the tip reads
        // 00:30:xx or 00:29:xx.
        assertTrue(text(row, R.id.tv_group_order_tip).matches("剩余00:(29|30):\\d\\d订单关闭"));
        row.performClick();
        // The detail is started for a result, so deleting the order can report back to the list.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        GroupOrderDetailsActivity detail = Robolectric.buildActivity(GroupOrderDetailsActivity.class, started).setup().get();
        TestShop.await(() -> !text(detail, R.id.goods_name).isEmpty());
        assertEquals("删除订单", text(detail, R.id.btn1));
        detail.findViewById(R.id.btn1).performClick();
        // Deleting goes through a confirm dialog; only its sure button deletes the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(detail::isFinishing);
        // Robolectric does not deliver the result by itself, so it is passed on by hand to let the
        // list drop the row.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(0, page(list, 0).getChildCount());
        // The order is also gone on the server, not just from the screen.
        assertTrue(orders(token).isEmpty());
    }

    /** Ten orders a page: a next page refused (here the sign-in lapsed) is asked again by the next pull, so its order still shows. */
    @Test
    public void aRefusedNextPageOfMyGroupOrdersLoadsOnTheNextPull() throws Exception {
        // Three other users each open three teams on 901, making nine teams that the main user
        // then joins.
        List<String> teams = new ArrayList<>();
        for (int u = 0; u < 3; u++) {
            String other = login();
            for (int i = 0; i < 3; i++) teams.add(openTeam(other, "901").getTeam_id());
        }
        String token = login();
        // Three teams of its own plus nine joined gives the main user 12 orders: a first page of
        // 10 and a second page of 2.
        for (int i = 0; i < 3; i++) openTeam(token, "901");
        for (String team : teams) {
            // Same fields as openTeam, but with team_id set instead of teambuy_id, so the request
            // joins an existing team rather than opening one.
            JoinGroupRequest join = new JoinGroupRequest(token, "1", "Wang", "13900000000", "Shanghai", "1 Test Rd", "");
            join.setTeam_id(team);
            DataManager.getInstance().joinTeam(join).toBlocking().first();
        }
        GroupBuyOrderActivity list = Robolectric.buildActivity(GroupBuyOrderActivity.class).setup().get();
        // The first page stops at 10 of the 12 orders.
        TestShop.await(() -> page(list, 0).getAdapter() != null && page(list, 0).getAdapter().getItemCount() == 10);
        String me = PrefsHelper.getUserInfo();
        // Clearing the stored user info makes the next-page request fail, which must show the
        // load-failure toast.
        PrefsHelper.saveUserInfo("");
        pullUp(list);
        TestShop.await(() -> "获取数据失败，请重新加载尝试".equals(ShadowToast.getTextOfLatestToast()));
        PrefsHelper.saveUserInfo(me);
        // With the user info restored, the next pull must ask for the same second page again and
        // bring the list to 10 + 2 = 12.
        pullUp(list);
        TestShop.await(() -> page(list, 0).getAdapter().getItemCount() == 12);
    }

    /** CountdownHandler ticks each second on the detail of an unpaid order and, when the time to pay runs out, finishes into the closed state. */
    @Test
    public void unpaidOrderCountsDownAndClosesWhenTimeRunsOut() throws Exception {
        String token = login();
        // An order from openTeam starts unpaid, so the detail is opened as type 1.
        GroupOrderResponse.OrderInfoBean order = openTeam(token, "901");
        GroupOrderDetailsActivity detail = detail(order, 1);
        // The text starts with "剩余" only once the countdown is running.
        TestShop.await(() -> text(detail, R.id.goods_logistic_tv).startsWith("剩余"));
        String before = text(detail, R.id.goods_logistic_tv);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(before, text(detail, R.id.goods_logistic_tv));
        // Thirty-one minutes passes the 30-minute payment window, so the countdown must finish
        // into the closed state.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertEquals("交易关闭", text(detail, R.id.goods_state));
        assertEquals("超过30分钟未付款关闭订单", text(detail, R.id.goods_logistic_tv));
        // A closed order has no bottom bar, the same as type 2 in the state table below.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    /** Which state text and buttons each group-order state gets; the unpaid order's pay button pays again through PayHelper. */
    @Test
    public void eachOrderStateGetsItsStateTextAndButtons() throws Exception {
        String token = login();
        GroupOrderResponse.OrderInfoBean order = openTeam(token, "901");
        // Each row holds the type, the state text, the btn1 text and the btn2 text. A null btn1
        // means the whole bottom bar is hidden, and an empty btn1 means only btn1 is hidden.
        String[][] expected = {{"1", "待付款", "删除订单", "去支付"}, {"2", "交易关闭", null, null}, {"3", "待成团", null, null},
                {"4", "拼团失败", null, null}, {"5", "待发货", "", "提醒发货"}, {"6", "已发货", "查看物流", "确认收货"},
                {"7", "已收货", null, null}, {"8", "已完成", null, null}};
        for (String[] e : expected) {
            // Every detail reuses the same order; only the "type" extra changes, and that alone
            // selects what is shown.
            GroupOrderDetailsActivity detail = detail(order, Integer.parseInt(e[0]));
            // The type is passed as the assertion message, so a failure names the state that
            // broke.
            assertEquals(e[0], e[1], text(detail, R.id.goods_state));
            assertEquals(e[0], e[2] == null ? View.GONE : View.VISIBLE, detail.findViewById(R.id.rl_bottom).getVisibility());
            if (e[2] == null) continue;
            assertEquals(e[0], e[2].isEmpty() ? View.GONE : View.VISIBLE, detail.findViewById(R.id.btn1).getVisibility());
            if (!e[2].isEmpty()) assertEquals(e[0], e[2], text(detail, R.id.btn1));
            assertEquals(e[0], e[3], text(detail, R.id.btn2));
        }
        GroupOrderDetailsActivity unpaid = detail(order, 1);
        TestShop.await(() -> !text(unpaid, R.id.goods_name).isEmpty());
        // btn2 on an unpaid order pays again; the screen must finish and open the group-order
        // list.
        unpaid.findViewById(R.id.btn2).performClick();
        TestShop.await(unpaid::isFinishing);
        assertEquals(GroupBuyOrderActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Logs a fresh phone in through the login screen and gives it a delivery address; returns the user token. */
    private static String login() throws Exception {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // always has eight digits, giving a new 11-digit phone on each call.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        TestShop.login(phone);
        // The token is read back from the login JSON that TestShop.login left in PrefsHelper.
        String token = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken();
        AddAddressRequest address = new AddAddressRequest();
        address.setUid(token);
        address.setConsignee_name("Wang");
        address.setConsignee_phone(phone);
        address.setCity("Shanghai");
        address.setAddress("1 Test Rd");
        // The status is asserted, so a failed address setup stops the test here instead of
        // surfacing later on the pay screen.
        assertEquals(200, ((BaseResponseInfo) DataManager.getInstance().getAddAddress(address).toBlocking().first()).getStatus());
        return token;
    }

    private static GroupBuyActivity product(String groupId) throws Exception {
        TestShop.server();
        // A new server is obtained for each product page, then the goods name is awaited as the
        // sign that loading is done.
        GroupBuyActivity page = Robolectric.buildActivity(GroupBuyActivity.class, new Intent().putExtra("group_id", groupId)).setup().get();
        TestShop.await(() -> !text(page, R.id.goods_name).isEmpty());
        return page;
    }

    /** From a screen that just started GroupPayActivity: checks the price, pays with the address loaded, and returns the confirm screen. */
    private static GroupCommitOrderAcrivity payScreens(Activity from, String price) throws Exception {
        GroupPayActivity pay = open(from, GroupPayActivity.class);
        // The visible address block means the address has loaded, and paying needs it.
        TestShop.await(() -> pay.findViewById(R.id.show_address).getVisibility() == View.VISIBLE);
        assertEquals(price, text(pay, R.id.real_price));
        pay.findViewById(R.id.tv_firm_pay).performClick();
        // Paying finishes this screen before the confirm screen is opened from it.
        TestShop.await(pay::isFinishing);
        GroupCommitOrderAcrivity commit = open(pay, GroupCommitOrderAcrivity.class);
        // The confirm screen is ready once the consignee's name is filled; its price must match
        // the pay screen.
        TestShop.await(() -> !text(commit, R.id.user_name).isEmpty());
        assertEquals(price, text(commit, R.id.real_price));
        return commit;
    }

    private static GroupOrderResponse.OrderInfoBean openTeam(String token, String teambuyId) {
        // Setting teambuy_id, not team_id, opens a new team on that product.
        JoinGroupRequest request = new JoinGroupRequest(token, "1", "Wang", "13900000000", "Shanghai", "1 Test Rd", "");
        request.setTeambuy_id(teambuyId);
        assertEquals(200, ((CommiteOrderResponse) DataManager.getInstance().joinTeam(request).toBlocking().first()).getStatus());
        // The first order listed for the token is taken as the one just placed.
        return orders(token).get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<GroupOrderResponse.OrderInfoBean> orders(String token) {
        return ((GroupOrderResponse) DataManager.getInstance().getGroupOrderList(new OrderRequest(token, 0, 1))
                .toBlocking().first()).getOrder_info();
    }

    private static GroupOrderDetailsActivity detail(GroupOrderResponse.OrderInfoBean order, int type) {
        // "type" chooses the state the detail shows, and mergeorder and orderno name the order;
        // orderPage and position are passed as 0.
        return Robolectric.buildActivity(GroupOrderDetailsActivity.class, new Intent().putExtra("type", type)
                .putExtra("mergeorder", order.getMergeorder()).putExtra("orderno", order.getOrder_no())
                .putExtra("orderPage", 0).putExtra("position", 0)).setup().get();
    }

    /** The laid-out list of the 我的拼团 page at this position, or null while the pager holds no views of it. */
    private static RecyclerView page(GroupBuyOrderActivity list, int position) {
        // Called only to lay out the decor view; its return value is ignored.
        rows(list, R.id.rcy_group_order);
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming,
        // which is how the page's fragment is found.
        View page = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_group_buy_order + ":" + position).getView();
        // A fragment whose views the pager has dropped has a null view, which is passed on as
        // null.
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rcy_group_order);
    }

    /** Pulls the first page's list up at its end, which asks its next page. */
    private static void pullUp(GroupBuyOrderActivity list) {
        // Scrolls to the last row first, so the pull happens at the end of the list.
        page(list, 0).scrollToPosition(page(list, 0).getAdapter().getItemCount() - 1);
        // The list's parent is the refresh layout that takes the pull-up.
        TestShop.pullUp((View) page(list, 0).getParent());
    }

    /** The list, laid out so its rows exist. */
    private static RecyclerView rows(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        // An exact 720x1280 measure and layout make the RecyclerView bind the rows that fit on
        // screen; rows past that height do not exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return (RecyclerView) activity.findViewById(id);
    }
}
