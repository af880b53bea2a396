/*
 * Robolectric tests that drive the after-sale flow from a real order to the shop's stored request.
 * Each test builds a paid, shipped and received order through the app's own DataManager calls in
 * received, may file a refund directly with request, then opens screens as the app does and
 * follows the intents they start (choose, open, next). Between steps the TestShop server is told
 * with answerRefund which type a request now has, and held or getAfterSaleList read back what the
 * shop stores. The token field is shared by every helper in one test: the first received call logs
 * a new phone in and saves an address, and later calls reuse both. layout gives the window a fixed
 * size so list and recycler rows exist before they are clicked.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.AfterSaleDetailBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleListBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.TuiKuanShoHouBean;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AfterSaleActivity;
import com.pribero.personal.starfinder.view.AfterSaleDetailActivity;
import com.pribero.personal.starfinder.view.AfterSaleListActivity;
import com.pribero.personal.starfinder.view.AfterSale_DetailActivity;
import com.pribero.personal.starfinder.view.AllegeActivity;
import com.pribero.personal.starfinder.view.LogisticsInfoActivity;
import com.pribero.personal.starfinder.view.LogisticsNumberActivity;
import com.pribero.personal.starfinder.view.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pribero.personal.starfinder.TestShop.text;
import static org.robolectric.Shadows.shadowOf;

/** After-sale (issue 10): applying for a refund from the order detail, the after-sale list, both detail screens and their next steps. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * Broadcast action sent after a successful submit; the after-sale list listens for it to
     * reload, and must stop listening once destroyed.
     */
    private static final String AFTER_SALE = "com.pribero.personal.starfinder.after_sale";
    /**
     * User token of the phone logged in by the first received call. JUnit makes a new instance per
     * test method, so it starts null and every test gets its own account and order history.
     */
    private String token;

    @Test
    public void chosenItemIsRefundedFromTheOrderDetailOnlyWithAReason() throws Exception {
        // Two goods on one order; ticking only row 1 below checks that the form carries just the
        // chosen goods, not the whole order.
        String no = received("5104", "5106");
        OrderDetailActivity detail = choose(no, 1);
        AfterSaleActivity apply = next(detail, AfterSaleActivity.class);
        ViewGroup rows = apply.findViewById(R.id.ll_addView);
        assertEquals(1, rows.getChildCount());
        assertEquals("Petal Lip Balm", text(rows.getChildAt(0), R.id.tv_sh_title));
        // The amount is that of the single chosen item, not the order total.
        assertEquals("退款金额：￥89.00", text(apply, R.id.tv_all_price));
        // Submitting with an empty reason is refused with a toast, and the form stays open.
        apply.findViewById(R.id.tv_submit).performClick();
        TestShop.await(() -> "请填写退款说明".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());

        // This choice is what makes the shop store refund_type "2" below.
        apply.findViewById(R.id.tv_tuikanAndtuiHuo).performClick();
        TestShop.await(() -> true); // ButterKnife takes one click per frame
        ((EditText) apply.findViewById(R.id.ed_shuoming)).setText("Wrong colour");
        apply.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes both the form and the order detail that started it, and
        // sends the AFTER_SALE broadcast.
        TestShop.await(apply::isFinishing);
        assertTrue(detail.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> AFTER_SALE.equals(i.getAction())));
        AfterSaleDetailBean.DatasBean held = held(no);
        assertEquals("2", held.refund_type);
        assertEquals("Wrong colour", held.reason);
        assertEquals(1, held.refund_info.size());
        assertEquals("Petal Lip Balm", held.refund_info.get(0).goods_name);
    }

    @Test
    public void listRefreshesOnTheBroadcastAndItsRowOpensTheDetail() throws Exception {
        // Only one order with one item, so the list will show exactly one group and one goods row.
        String no = received("5106");
        ActivityController<AfterSaleListActivity> screen = Robolectric.buildActivity(AfterSaleListActivity.class).setup();
        AfterSaleListActivity list = screen.get();
        // Waiting for the empty page proves the first load has finished before the request is
        // filed, so the later rows can only come from the broadcast.
        TestShop.await(() -> list.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
        // Filed behind the list's back; nothing but the broadcast tells the list to reload.
        request(no, "1");
        list.sendBroadcast(new Intent(AFTER_SALE));
        ExpandableListView rows = list.findViewById(R.id.id_elv_listview);
        // Two rows: the request's group row plus its one expanded goods row.
        TestShop.await(() -> rows.getCount() == 2);
        // Without a layout pass the list has no child views to read or click.
        layout(list.getWindow().getDecorView());
        assertEquals(View.GONE, list.findViewById(R.id.no_data_page).getVisibility());
        assertEquals("People's Square Select", text(rows.getChildAt(0), R.id.sale_title));
        assertEquals("Petal Lip Balm", text(rows.getChildAt(1), R.id.tv_sale_title));
        // Tapping the group row opens the live detail screen, passing the order number as the
        // order_no extra.
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        AfterSale_DetailActivity detail = next(list, AfterSale_DetailActivity.class);
        assertEquals(no, detail.getIntent().getStringExtra("order_no"));
        screen.destroy();
        // After destroy no receiver is left for the action, so the list unregisters in its
        // teardown.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(AFTER_SALE)).isEmpty());
    }

    /** Ten requests a page: pulling up at the end of the list appends the next page, each request expanded with its goods; a failed pull is asked again. */
    @Test
    public void listLoadsTheNextPageAtItsEnd() throws Exception {
        // Eleven received orders, each with a request: one more than the list's page of ten.
        for (int i = 0; i < 11; i++) request(received("5106"), "1");
        AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        ExpandableListView rows = list.findViewById(R.id.id_elv_listview);
        TestShop.await(() -> rows.getExpandableListAdapter() != null);
        assertEquals(10, rows.getExpandableListAdapter().getGroupCount());
        ViewGroup refresh = list.findViewById(R.id.refreshLayout);
        // The refresh layout's last child is the load-more footer; it is hidden again once a pull
        // ends, whether it failed or not.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        TestShop.server().failNext("Refund/refund_list"); // the first pull fails: the rows stay, the footer closes, the next pull asks again
        // Two pulls: the first hits the failure and must leave the ten rows, the second loads page
        // two.
        for (int pull = 0; pull < 2; pull++) {
            layout(list.getWindow().getDecorView());
            TestShop.pullUp(list.getWindow().getDecorView());
            TestShop.await(() -> footer.getVisibility() == View.GONE);
        }
        TestShop.await(() -> rows.getExpandableListAdapter().getGroupCount() == 11);
        // 22 rows: each of the 11 groups is expanded and shows its one goods row.
        assertEquals(22, rows.getCount());
    }

    @Test
    public void detailLeadsToTheTrackingNumberTheAppealAndApplyingAgain() throws Exception {
        // Type "1" request, message "Broken" from request.
        String no = request(received("5106"), "1");
        AfterSale_DetailActivity detail = open(AfterSale_DetailActivity.class, no);
        assertEquals("Petal Lip Balm", text(((ViewGroup) detail.findViewById(R.id.ll_aftersaledetail_addView)).getChildAt(0), R.id.tv_sh_title));
        assertEquals("Broken", text(detail, R.id.tv_gray_shuoming));
        assertFalse(text(detail, R.id.tv_state_title).isEmpty());

        // Type "5" shows the block for entering a return tracking number.
        TestShop.server().answerRefund(no, "5");
        detail = open(AfterSale_DetailActivity.class, no);
        detail.findViewById(R.id.ll_logistics_number).performClick();
        LogisticsNumberActivity number = next(detail, LogisticsNumberActivity.class);
        ((EditText) number.findViewById(R.id.ed_content)).setText("SF777");
        number.findViewById(R.id.tv_submit).performClick();
        TestShop.await(number::isFinishing);
        detail = open(AfterSale_DetailActivity.class, no);
        // The saved number is shown once the screen is opened again.
        assertEquals("SF777", text(detail, R.id.tv_wuliu_number));
        detail.findViewById(R.id.rl_wuliu_number).performClick();
        WebView web = next(detail, LogisticsInfoActivity.class).findViewById(R.id.web_view);
        // The tracking page is loaded with the number as its last query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("nu=SF777"));

        // Type "4" shows both the apply-again and the appeal buttons.
        TestShop.server().answerRefund(no, "4");
        detail = open(AfterSale_DetailActivity.class, no);
        // Each click is read with next right away, because next takes the oldest started intent
        // and checks its class.
        detail.findViewById(R.id.tv_anew).performClick();
        AfterSaleActivity again = next(detail, AfterSaleActivity.class);
        detail.findViewById(R.id.tv_observation).performClick();
        AllegeActivity allege = next(detail, AllegeActivity.class);
        ((EditText) allege.findViewById(R.id.ed_content)).setText("The merchant has the parcel");
        allege.findViewById(R.id.tv_submit).performClick();
        TestShop.await(allege::isFinishing);
        ((EditText) again.findViewById(R.id.ed_shuoming)).setText("Still broken");
        again.findViewById(R.id.tv_submit).performClick();
        TestShop.await(again::isFinishing);
        // The list query needs the user token, unlike held, which asks by order number only.
        AfterSaleRequest ask = new AfterSaleRequest();
        ask.setUser_token(token);
        List<AfterSaleListBean.DatasBean> requests = ((AfterSaleListBean) DataManager.getInstance().getAfterSaleList(ask).toBlocking().first()).datas;
        // Newest first: the new request as type "1", the old one moved to type "6" by the appeal.
        assertEquals(2, requests.size());
        assertEquals("1", requests.get(0).type);
        assertEquals("6", requests.get(1).type);
    }

    @Test
    public void secondDetailScreenShowsTheRequestAndLeadsOn() throws Exception {
        String no = request(received("5106"), "1");
        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class, no);
        assertEquals("Petal Lip Balm", text(detail, R.id.tv_after_sale_title));
        // Label for a type "1" request; the final assertion of eachTypeShowsItsStateBlock shows a
        // type "2" request gets a different one.
        assertEquals("仅退款", text(detail, R.id.tv_after_sale_state));
        assertEquals("Broken", text(detail, R.id.tv_after_sale_shuoming));

        TestShop.server().answerRefund(no, "5");
        detail = open(AfterSaleDetailActivity.class, no);
        detail.findViewById(R.id.ll_logistics_number).performClick();
        LogisticsNumberActivity number = next(detail, LogisticsNumberActivity.class);
        ((EditText) number.findViewById(R.id.ed_content)).setText("SF888");
        number.findViewById(R.id.tv_submit).performClick();
        TestShop.await(number::isFinishing);
        detail = open(AfterSaleDetailActivity.class, no);
        detail.findViewById(R.id.rl_wuliu_number).performClick();
        WebView web = next(detail, LogisticsInfoActivity.class).findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("nu=SF888"));

        TestShop.server().answerRefund(no, "4");
        detail = open(AfterSaleDetailActivity.class, no);
        detail.findViewById(R.id.tv_observation).performClick();
        // The appeal screen receives the goods as a serializable list whose entries carry the
        // order number.
        List<?> goods = (List<?>) next(detail, AllegeActivity.class).getIntent().getSerializableExtra("selectList");
        assertEquals(no, ((TuiKuanShoHouBean) goods.get(0)).orderno);
        detail.findViewById(R.id.tv_anew).performClick();
        assertEquals("Petal Lip Balm", text(((ViewGroup) next(detail, AfterSaleActivity.class).findViewById(R.id.ll_addView)).getChildAt(0), R.id.tv_sh_title));
    }

    /** Which state block, title and buttons each after-sale type shows on the live detail screen and on the second one. */
    @Test
    public void eachTypeShowsItsStateBlock() throws Exception {
        String no = request(received("5106"), "2");
        // Ids in the same order as the digits of each rule's mask: a 1 means that view must be
        // VISIBLE.
        int[] live = {R.id.rl_refund, R.id.ll_refund, R.id.ll_sj_jujue, R.id.ll_logistics_number, R.id.rl_wuliu_number};
        int[] second = {R.id.ll_putinfo, R.id.ll_refund, R.id.ll_jujue, R.id.ll_tongyi_tuihuo, R.id.rl_wuliu_number};
        // Each type has a title of its own on the live screen (the code's own text, compared, not spelled out here).
        java.util.Set<String> titles = new java.util.HashSet<>();
        // Each rule: type, live-screen mask, an unused slot, second-screen mask, and the expected
        // tv_r_title text or null to skip it. For type "4", "10100" means only rl_refund and
        // ll_sj_jujue are visible on the live screen, and "00100" only ll_jujue on the second.
        String[][] rules = {{"1", "10000", null, "10000", null}, {"2", "01000", null, "01000", "已退款"},
                {"3", "01000", null, "01000", "未通过审核"}, {"4", "10100", null, "00100", null},
                {"5", "10010", null, "00010", null}, {"6", "01000", null, "01000", "平台处理中"},
                {"7", "10001", null, "00001", null}};
        for (String[] rule : rules) {
            TestShop.server().answerRefund(no, rule[0]);
            // Both screens are reopened for each type, so each reads the answer just set rather
            // than an earlier state.
            Activity first = open(AfterSale_DetailActivity.class, no), other = open(AfterSaleDetailActivity.class, no);
            StringBuilder shown = new StringBuilder(), shownOther = new StringBuilder();
            for (int i = 0; i < live.length; i++) {
                shown.append(first.findViewById(live[i]).getVisibility() == View.VISIBLE ? 1 : 0);
                shownOther.append(other.findViewById(second[i]).getVisibility() == View.VISIBLE ? 1 : 0);
            }
            assertEquals(rule[0], rule[1], shown.toString());
            // When the mask starts with 1, rl_refund is the block shown and its title is
            // tv_state_title; otherwise the title comes from tv_refund_title.
            String title = text(first, rule[1].startsWith("1") ? R.id.tv_state_title : R.id.tv_refund_title);
            assertFalse(rule[0], title.isEmpty());
            titles.add(title);
            assertEquals(rule[0], rule[3], shownOther.toString());
            if (rule[4] != null) assertEquals(rule[0], rule[4], text(other, R.id.tv_r_title));
        }
        // Seven distinct titles for seven types: no two types may share one.
        assertEquals(rules.length, titles.size());
        assertEquals("退货退款", text(open(AfterSaleDetailActivity.class, no), R.id.tv_after_sale_state));
    }

    /** The shop's refusal of a second request for goods under way keeps the form open with its reason; an empty appeal is refused before sending. */
    @Test
    public void refusedRequestsKeepTheScreenOpen() throws Exception {
        // The order already has a type "1" request for this item, so a second one is refused by
        // the shop.
        String no = request(received("5106"), "1");
        AfterSaleActivity apply = next(choose(no, 0), AfterSaleActivity.class);
        ((EditText) apply.findViewById(R.id.ed_shuoming)).setText("Broken again");
        apply.findViewById(R.id.tv_submit).performClick();
        // The toast shows the shop's message word for word.
        TestShop.await(() -> "A refund for Petal Lip Balm is already under way".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        // After the refusal the submit button is enabled again, so the user can retry.
        assertTrue(apply.findViewById(R.id.tv_submit).isEnabled());

        TestShop.server().answerRefund(no, "4");
        AfterSale_DetailActivity detail = open(AfterSale_DetailActivity.class, no);
        detail.findViewById(R.id.tv_observation).performClick();
        AllegeActivity allege = next(detail, AllegeActivity.class);
        // Empty appeal text is refused on the phone.
        allege.findViewById(R.id.tv_submit).performClick();
        TestShop.await(() -> "请填写申诉说明".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(allege.isFinishing());
        // The stored type is still "4", so nothing reached the shop.
        assertEquals("4", held(no).type);
    }

    // ---- helpers ----

    /** Orders the specs through the app's own calls (on a test's first order, as a fresh phone with an address); the order is paid, shipped and received. */
    private String received(String... specs) throws Exception {
        if (token == null) {
            // "136" and eight digits from 10000000 to 99999998, random so each test logs in a
            // phone with no earlier orders.
            String phone = "136" + (10000000 + new Random().nextInt(89999999));
            TestShop.login(phone);
            // The token is read back from the user info that login stored.
            token = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken();
            AddAddressRequest address = new AddAddressRequest();
            address.setUid(token);
            address.setConsignee_name("Li");
            address.setConsignee_phone(phone);
            address.setCity("Shanghai");
            address.setAddress("2 Test Rd");
            // The address is saved once per account; every order below uses the first address the
            // shop returns.
            DataManager.getInstance().getAddAddress(address).toBlocking().first();
        }
        DataManager data = DataManager.getInstance();
        ImproveOrderRequest request = new ImproveOrderRequest();
        String addressId = ((BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>) data.getAddress(token).toBlocking().first())
                .getData().get(0).getAddress_id();
        request.setUserinfo(request.new UserinfoBean(token, "", addressId, 0, 1, "ALIPAY"));
        ImproveOrderRequest.OrderinfoBean info = request.new OrderinfoBean();
        List<ImproveOrderRequest.OrderinfoBean.ProductBean> products = new ArrayList<>();
        // One product per spec, all other text fields left empty.
        for (String spec : specs) products.add(info.new ProductBean("", "", "", "", "", spec, "1"));
        info.setProduct(products);
        request.setOrderinfo(Collections.singletonList(info));
        OrderParams params = new OrderParams();
        params.setUser_token(token);
        // Commit, pay through updateOrderState, ship through the test server, then confirm
        // receipt, leaving an order the refund screens accept.
        params.setOrderno(((CommiteOrderResponse) data.commitOrder(request).toBlocking().first()).getNo());
        data.updateOrderState(params).toBlocking().first();
        TestShop.server().ship(params.getOrderno());
        data.confirmOrder(params).toBlocking().first();
        return params.getOrderno();
    }

    /** Asks for a refund of the order's goods through the app's own call, as AfterSaleActivity does. */
    private String request(String no, String refundType) {
        AfterSaleRequest request = new AfterSaleRequest();
        request.setUser_token(token);
        request.setOrder_no(no);
        request.setType(refundType);
        request.setMessage("Broken");
        // Asserting status 200 makes a refused request fail the test here rather than later on a
        // screen.
        assertEquals(200, ((BaseResponseInfo) DataManager.getInstance().submitAfterSale(request).toBlocking().first()).getStatus());
        return no;
    }

    /** The after-sale request of the order as the shop now holds it. */
    private static AfterSaleDetailBean.DatasBean held(String no) {
        AfterSaleRequest ask = new AfterSaleRequest();
        ask.setOrder_no(no);
        // Only the order number is set; no token is sent for this query.
        return ((AfterSaleDetailBean) DataManager.getInstance().getAfterSaleListDetail(ask).toBlocking().first()).datas;
    }

    /** Opens the order's detail as the orders list does, ticks a goods row and taps the refund button. */
    private static OrderDetailActivity choose(String no, int row) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_no", no)).setup().get();
        RecyclerView goods = detail.findViewById(R.id.ry_orderdetail);
        // Rows appear only after the order detail arrives and a layout pass has run.
        TestShop.await(() -> goods.getAdapter() != null);
        layout(detail.getWindow().getDecorView());
        goods.getChildAt(row).findViewById(R.id.info_checkBox).performClick();
        // btn4 starts AfterSaleActivity with the ticked goods, read by the caller through next.
        detail.findViewById(R.id.btn4).performClick();
        return detail;
    }

    /** Opens an after-sale detail screen with the extra the app passes and waits for its answer. */
    private static <T extends Activity> T open(Class<T> screen, String no) throws Exception {
        T detail = Robolectric.buildActivity(screen, new Intent().putExtra("order_no", no)).setup().get();
        // The two screens show the request number in different views; once it is non-empty the
        // detail answer has been applied.
        int number = screen == AfterSale_DetailActivity.class ? R.id.tv_gray_number : R.id.tv_after_sale_gray_number;
        TestShop.await(() -> !text(detail, number).isEmpty());
        return detail;
    }

    /** The screen the activity started next, checked and started from that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes and removes the oldest intent the activity started; if none was started the call
        // below fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void layout(View root) {
        // An exact 720 by 8000 pixel size, tall enough for every row in these tests to be laid out
        // and clickable.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 8000);
    }
}
