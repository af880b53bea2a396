/*
 * Drives the shop's buying screens under Robolectric, from a goods page or the cart tab through
 * order confirmation, addresses, coupons, invoices and payment. It checks what the screens show
 * against what the shop itself then stores. Each test first logs in a random phone through login
 * and keeps that user in the user field, which the blocking DataManager calls use to set up or
 * read back carts, addresses and orders. Screens are reached by tapping; open then takes the next
 * started intent and builds its activity. The view helper lays a window out at 720 by 1280 before
 * every lookup, so the rows that row and goods reach exist. PayTask test results are set around
 * single steps and cleared in finally blocks so that later steps don't see them.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.JoinCartRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.pay.flow.PayResult;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.CommitOrderActivity;
import com.pribero.personal.starfinder.view.ConfirmSpotGoodsActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.InvoiceActivity;
import com.pribero.personal.starfinder.view.OrderDetailActivity;
import com.pribero.personal.starfinder.view.PaySuccessActivity;
import com.pribero.personal.starfinder.view.SpotGoodsPayActivity;
import com.pribero.personal.starfinder.view.SpotGoodsPayResultActivity;
import com.pribero.personal.starfinder.view.homeview.AddressActivity;
import com.pribero.personal.starfinder.view.homeview.EditorActivity;
import com.pribero.personal.starfinder.view.homeview.FirmOrderActivity;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, addresses, invoice, payment and spot goods (issue 7): buying from the cart tab or a goods page through to
 * payment, and the rules of the cart totals, the coupons and the payment results. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The logged-in user read back from preferences by login; its tokens and id feed every direct
     * DataManager call, so login must run first in each test.
     */
    private LoginResponse user;
    /**
     * Static because the static helper cartTab stores the IndexActivity controller here; each
     * cartTab call replaces it with a new screen, and the first test pauses and resumes it to come
     * back from the order screen.
     */
    private static ActivityController<IndexActivity> index;

    /**
     * Walks the cart from empty to two store tabs and back to one. The dialog's one add_num tap
     * makes 2 watches at 1999.00, so store 1's tab shows 2 and select all gives 3998.0 (2). Store
     * 2 holds 2 balms and 1 runner, so its tab shows 3, and the 2 balms at 89.00 give 178.0 (2).
     */
    @Test
    public void cartShowsAPagePerStoreWithTotalsDeletesAfterConfirmAndChecksOut() throws Exception {
        login();
        View empty = cartTab();
        // A fresh user's cart is empty, so the no-data page shows before anything is joined.
        TestShop.await(() -> empty.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
        // The watch goes in through the goods page dialog rather than join, so the dialog's
        // quantity and submit buttons are exercised; cart(null) then confirms that the shop
        // received it.
        Dialog dialog = watch(R.id.tv_add_shopCart);
        dialog.findViewById(R.id.add_num).performClick();
        dialog.findViewById(R.id.tv_bottom_submit).performClick();
        TestShop.await(() -> cart(null).store_info.size() == 1);
        // Both goods land in the second store, whose tab then counts 2 + 1 = 3 pieces.
        join("g2003", "5106", "202", 2);
        join("g2001", "5101", "201", 1);

        View cart = cartTab();
        TabLayout tabs = cart.findViewById(R.id.tabLayout);
        TestShop.await(() -> tabs.getTabCount() == 2);
        assertEquals("Bund Star Boutique 2", text(tabs.getTabAt(0).getCustomView(), R.id.store_name, R.id.order_sum));
        assertEquals("People's Square Select 3", text(tabs.getTabAt(1).getCustomView(), R.id.store_name, R.id.order_sum));
        View store1 = page(cart, 0);
        assertEquals("Orbit Trading Co.", text(row(store1, R.id.rcy_goods_list, 0), R.id.store_name));
        assertEquals("Orbit Classic 40mm 2", text(goods(store1, 0, 0), R.id.tv_info_name, R.id.tv_info_number));
        store1.findViewById(R.id.is_all_selected).performClick();
        assertEquals("3998.0 (2)", text(store1, R.id.tv_allPrice, R.id.tv_alllNumber));
        TestShop.await(() -> true);
        store1.findViewById(R.id.tv_shop_pay).performClick();
        // The pay button starts the order screen with the selection serialized as purchaseRquest;
        // getNextStartedActivity removes the intent it returns, so later open calls only see newer
        // screens.
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        PurchaseRquest purchase = (PurchaseRquest) checkout.getSerializableExtra("purchaseRquest");
        PurchaseRquest.GoodsinfoBean bought = purchase.getGoodsinfo().get(0);
        // Store 1, spec 5001 and 2 pieces: exactly what was selected on this page.
        assertEquals("1 5001 2", purchase.getStore_id() + " " + bought.getSpec_id() + " " + bought.getNumber());
        index.pause().resume(); // back from the order screen: nothing is selected, and a tap selects one again
        goods(store1, 0, 0).findViewById(R.id.info_checkBox).performClick();
        assertEquals("3998.0 (2)", text(store1, R.id.tv_allPrice, R.id.tv_alllNumber));

        tabs.getTabAt(1).select();
        View store2 = page(cart, 1);
        assertEquals("Petal Lip Balm", text(goods(store2, 0, 0), R.id.tv_info_name));
        goods(store2, 0, 0).findViewById(R.id.info_checkBox).performClick();
        assertEquals("178.0 (2)", text(store2, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Delete removes only the selected balms, and only after the confirm dialog's sure button;
        // the runner then moves up into the first goods slot, which the await watches for.
        store2.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> "Stride Runner".equals(text(goods(store2, 0, 0), R.id.tv_info_name)));
        // the tab counts pieces as the shop does: two balms deleted leave one
        assertEquals(cart(null).store_info.get(1).cart_number, text(tabs.getTabAt(1).getCustomView(), R.id.order_sum));
        // Select all on the page, which now holds one good, then delete: store 2 empties, so its
        // tab goes and one tab is left.
        store2.findViewById(R.id.is_all_selected).performClick();
        TestShop.await(() -> true);
        store2.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> tabs.getTabCount() == 1);
    }

    /** Selecting goods, a supplier's row or all, and changing quantities move the price and count totals by what changed. */
    @Test
    public void totalsFollowSelectionAndQuantityWithinStock() throws Exception {
        // No consignees: these totals need no address.
        login();
        // Page 0 gets a supplier row with the watch at 1999.00 and g1002 at 1599.00 (14791 − 1999
        // = 8 × 1599), and a second row with g1003 at 899.00, the step from 15191.0 to 16090.0.
        join("g1001", "5001", "101", 1);
        join("g1002", "5003", "101", 8);
        join("g1003", "5004", "102", 1);
        View page = page(cartTab(), 0);
        goods(page, 0, 0).findViewById(R.id.info_checkBox).performClick();
        assertEquals("1999.0 (1)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Selecting the supplier row adds only what was not yet selected: 1999 + 8 × 1599 =
        // 14791.0 for 9 pieces, without counting the watch twice.
        row(page, R.id.rcy_goods_list, 0).findViewById(R.id.fl_select).performClick();
        assertEquals("14791.0 (9)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // g1002 stays at 8 after the add tap, so neither quantity nor totals move; this is the
        // stock bound named in the test.
        goods(page, 0, 1).findViewById(R.id.tv_info_add).performClick();
        assertEquals("8", text(goods(page, 0, 1), R.id.tv_info_number));
        assertEquals("14791.0 (9)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Of the two reduce taps only g1002's counts: 14791 − 1599 = 13192.0 with 8 pieces, while
        // the watch at 1 stays at 1.
        goods(page, 0, 1).findViewById(R.id.tv_info_reduce).performClick();
        goods(page, 0, 0).findViewById(R.id.tv_info_reduce).performClick();
        assertEquals("13192.0 (8)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Adding a selected watch adds its price: 13192 + 1999 = 15191.0 (9).
        goods(page, 0, 0).findViewById(R.id.tv_info_add).performClick();
        assertEquals("15191.0 (9)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Select all brings in the second row's single good: 15191 + 899 = 16090.0 (10); a second
        // tap clears everything to 0.0 (0).
        page.findViewById(R.id.is_all_selected).performClick();
        assertEquals("16090.0 (10)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        TestShop.await(() -> true);
        page.findViewById(R.id.is_all_selected).performClick();
        assertEquals("0.0 (0)", text(page, R.id.tv_allPrice, R.id.tv_alllNumber));
        // Selecting and unselecting the second row in turn must come back to zero, which the await
        // checks once the taps settle.
        row(page, R.id.rcy_goods_list, 1).findViewById(R.id.fl_select).performClick();
        row(page, R.id.rcy_goods_list, 1).findViewById(R.id.fl_select).performClick();
        TestShop.await(() -> "0.0 (0)".equals(text(page, R.id.tv_allPrice, R.id.tv_alllNumber)));
    }

    /**
     * Wang is added first and so is the default, so confirmation opens with Wang and 1999.00 for
     * one watch; picking row 1 of the address book gives Li. SAVE100 takes 1999.00 to 1899.0, and
     * the commit screen and the stored unpaid order both carry that price.
     */
    @Test
    public void buyNowConfirmsTheOrderWithAPickedAddressCouponAndMessageThenCommits() throws Exception {
        login("Wang", "Li");
        // buy_now submits the first spec, quantity 1, straight to the confirm screen.
        watch(R.id.buy_now).findViewById(R.id.tv_bottom_submit).performClick();
        FirmOrderActivity firm = open(FirmOrderActivity.class);
        TestShop.await(() -> !text(firm, R.id.user_name).isEmpty());
        assertEquals("Wang 1999.00 共1件", text(firm, R.id.user_name, R.id.tv_firm_allPrice, R.id.total_num));

        firm.findViewById(R.id.show_address).performClick();
        // The book is built from the very intent that the confirm screen started, so its result
        // can go back through receiveResult as the platform would return it.
        Intent pick = shadowOf(firm).getNextStartedActivity();
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        TestShop.await(() -> row(book, R.id.rcy_address, 1) != null);
        row(book, R.id.rcy_address, 1).findViewById(R.id.ll_user_info).performClick();
        // Tapping a row's user info picks that row and finishes the book; its result code and
        // intent are handed back unchanged.
        assertTrue(book.isFinishing());
        shadowOf(firm).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("Li", text(firm, R.id.user_name));

        coupon(firm, "SAVE100");
        TestShop.await(() -> "1899.0".equals(text(firm, R.id.tv_firm_allPrice)));
        // The await above already saw the lowered price, so the discount dialog is confirmed with
        // the coupon in effect.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // message finds the visible buyer's message box, not a hidden one in the goods rows.
        message(firm).setText("Ring twice");
        // Alipay is chosen before paying, which the commit screen's way of payment then shows.
        firm.findViewById(R.id.alipay).performClick();
        TestShop.await(() -> true);
        firm.findViewById(R.id.tv_firm_pay).performClick();
        CommitOrderActivity commit = open(CommitOrderActivity.class);
        assertEquals("Li 1899.0 支付宝支付", text(commit, R.id.user_name, R.id.tv_firm_allPrice, R.id.way_of_payment));
        assertEquals("Ring twice", message(commit).getText().toString());
        // Tab 1 holds the new unpaid order, stored at the coupon price with two decimals.
        assertEquals("1899.00", orders(1).get(0).getRealprice());
    }

    /** Raising the quantity and then picking a specification with fewer in stock brings the quantity down to that stock. */
    @Test
    public void aSpecWithFewerInStockLowersTheQuantityToIt() throws Exception {
        login("Wang");
        Dialog dialog = watch(R.id.buy_now);
        // Eleven add taps on the first spec; picking the second spec afterwards must cap the count
        // at that spec's stock, which the assert expects to be 10.
        for (int i = 0; i < 11; i++) dialog.findViewById(R.id.add_num).performClick();
        ((ViewGroup) dialog.findViewById(R.id.dialog_label_layout)).getChildAt(1).performClick();
        assertEquals("10", text(dialog, R.id.current_num));
        dialog.findViewById(R.id.tv_bottom_submit).performClick();
        FirmOrderActivity firm = open(FirmOrderActivity.class);
        TestShop.await(() -> !text(firm, R.id.total_num).isEmpty());
        // The capped count carries through to the order screen's piece count.
        assertEquals("共10件", text(firm, R.id.total_num));
    }

    /**
     * The editor refuses a save that lacks either the name or the phone with the same toast, and
     * adds nothing. A full save finishes the editor, and restarting the book reloads its list.
     */
    @Test
    public void addressBookAddsRefusingAnEmptyNameOrPhoneEditsMakesDefaultAndDeletes() throws Exception {
        login("Li");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity book = controller.get();
        TestShop.await(() -> row(book, R.id.rcy_address, 0) != null);
        book.findViewById(R.id.tv_add_address).performClick();
        EditorActivity editor = open(EditorActivity.class);
        EditText name = editor.findViewById(R.id.et_name), phone = editor.findViewById(R.id.et_phone);
        name.setText("Wang");
        editor.findViewById(R.id.tv_save).performClick();
        TestShop.await(() -> "请填写收货人和手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting means the second await can only pass on a new toast, not on the first one.
        ShadowToast.reset();
        name.setText("");
        phone.setText("13900000001");
        editor.findViewById(R.id.tv_save).performClick();
        TestShop.await(() -> "请填写收货人和手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // Still only Li's address: neither refused save reached the shop.
        assertEquals(1, addresses().size());
        name.setText("Wang");
        ((EditText) editor.findViewById(R.id.et_address)).setText("2 Test Rd");
        editor.findViewById(R.id.tv_save).performClick();
        TestShop.await(editor::isFinishing);
        // Restarting the book's controller reloads the list, which then shows the new address
        // second.
        controller.pause().stop().restart();
        TestShop.await(() -> row(book, R.id.rcy_address, 1) != null);
        assertEquals("Wang 13900000001", text(row(book, R.id.rcy_address, 1), R.id.tv_address_name, R.id.tv_address_phone));

        row(book, R.id.rcy_address, 1).findViewById(R.id.ll_editor).performClick();
        EditorActivity edit = open(EditorActivity.class);
        assertEquals("Wang", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("Zhang");
        edit.findViewById(R.id.tv_save).performClick();
        TestShop.await(edit::isFinishing);
        controller.pause().stop().restart();
        TestShop.await(() -> "Zhang".equals(text(row(book, R.id.rcy_address, 1), R.id.tv_address_name)));
        row(book, R.id.rcy_address, 1).findViewById(R.id.ll_default).performClick();
        // ll_default on row 1 moves the default: the shop then reports isdefault 0 for its first
        // address and 1 for its second.
        TestShop.await(() -> "0 1".equals(addresses().get(0).isdefault + " " + addresses().get(1).isdefault));

        // ll_declct asks first; only the dialog's sure button deletes, leaving Zhang alone both in
        // the list and in the shop.
        row(book, R.id.rcy_address, 0).findViewById(R.id.ll_declct).performClick();
        assertEquals("确定删除该地址吗?", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> row(book, R.id.rcy_address, 1) == null);
        assertEquals("Zhang", text(row(book, R.id.rcy_address, 0), R.id.tv_address_name));
        assertEquals("1 Zhang", addresses().size() + " " + addresses().get(0).consignee_name);
    }

    /** Without an address the confirm screen offers to add one, and shows only the address once one is picked. Its invoice row has
     * no order yet, so that invoice is refused and lands on no order; the paid order's detail then asks one. */
    @Test
    public void aPickedAddressReplacesTheAddRowAndAnInvoiceIsAskedFromAPaidOrdersDetailOnly() throws Exception {
        login();
        FirmOrderActivity firm = buy(FirmOrderActivity.class, 1);
        // With no address, the add row is shown.
        assertEquals(View.VISIBLE, firm.findViewById(R.id.rl_check_address).getVisibility());
        // The address is added through the shop, then handed to the screen by receiveResult with
        // AddressActivity.PICK_ADDRESS as the result code, without opening the book's list.
        address("Wang");
        firm.findViewById(R.id.rl_check_address).performClick();
        shadowOf(firm).receiveResult(shadowOf(firm).getNextStartedActivity(), AddressActivity.PICK_ADDRESS,
                new Intent().putExtra("result", addresses().get(0)));
        assertEquals("Wang " + View.VISIBLE + " " + View.GONE, text(firm, R.id.user_name) + " "
                + firm.findViewById(R.id.show_address).getVisibility() + " " + firm.findViewById(R.id.rl_check_address).getVisibility());
        TestShop.await(() -> true);
        // Paying stores an unpaid order in tab 1, whose number the next lines use.
        firm.findViewById(R.id.tv_firm_pay).performClick();
        TestShop.await(() -> !orders(1).isEmpty());
        OrderParams params = new OrderParams();
        params.setUser_token(user.getUsertoken());
        params.setOrderno(orders(1).get(0).getOrderno());
        // updateOrderState moves the order on directly, so the detail screen later treats it as
        // paid; the loop after it drains every screen started so far, so that open below finds the
        // invoice screen.
        DataManager.getInstance().updateOrderState(params).toBlocking().first();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        TestShop.await(() -> true);
        // The confirm screen's invoice row opens the invoice screen, but its submit is answered No
        // such order and the screen stays open.
        firm.findViewById(R.id.invoice).performClick();
        InvoiceActivity early = open(InvoiceActivity.class);
        early.findViewById(R.id.tv_submit).performClick();
        TestShop.await(() -> "No such order".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(early.isFinishing());
        // The detail screen gets the order number and is_stock 0; its btn1 opens the invoice for
        // that order at 89.00.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("order_no", params.getOrderno()).putExtra("is_stock", 0)).setup().get();
        TestShop.await(() -> !text(detail, R.id.tv_order_name).isEmpty());
        detail.findViewById(R.id.btn1).performClick();
        InvoiceActivity invoice = open(InvoiceActivity.class);
        assertEquals("¥89.00", text(invoice, R.id.tv_invoice_price));
        // A company invoice needs a company name: without one the tip shows and the screen stays;
        // with one the screen finishes.
        invoice.findViewById(R.id.tv_company).performClick();
        invoice.findViewById(R.id.tv_submit).performClick();
        TestShop.await(() -> "请填写公司名称".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) invoice.findViewById(R.id.et_company_name)).setText("Star Co.");
        invoice.findViewById(R.id.tv_submit).performClick();
        TestShop.await(invoice::isFinishing);
    }

    /**
     * With no PayTask result set, paying leaves the order unpaid in tab 1 with paytype alipay.
     * With status 9000 set, a new commit screen for the same intent reports success and the order
     * moves to tab 2.
     */
    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysUnpaidThenAPaidAnswerShowsSuccess() throws Exception {
        login("Wang");
        FirmOrderActivity firm = buy(FirmOrderActivity.class, 1);
        firm.findViewById(R.id.alipay).performClick();
        TestShop.await(() -> true);
        firm.findViewById(R.id.tv_firm_pay).performClick();
        CommitOrderActivity commit = open(CommitOrderActivity.class);
        // Pay first shows the time-limit dialog; paying goes on only from its sure button.
        commit.findViewById(R.id.tv_firm_pay).performClick();
        assertEquals("请在30分钟内完成支付，否则订单会被取消", text(ShadowDialog.getLatestDialog(), R.id.sub_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(commit::isFinishing);
        // State 1 and paytype alipay: the unanswered payment kept the order unpaid.
        assertEquals(1, orders(1).get(0).getOrderstate());
        assertEquals("alipay", orders(1).get(0).getOrderinfo().get(0).getPaytype());

        // The answer uses the form that PayResult parses in the last test. It is set through a
        // static call and cleared in the finally block, so later tests don't see it.
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        try {
            // Built from the first commit screen's own intent, so it pays the same order and makes
            // no new one; tab 1 is empty afterwards.
            CommitOrderActivity again = Robolectric.buildActivity(CommitOrderActivity.class, commit.getIntent()).setup().get();
            again.findViewById(R.id.tv_firm_pay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            assertEquals("支付成功", text(open(PaySuccessActivity.class), R.id.tv_pay_result));
            TestShop.await(() -> orders(2).size() == 1);
        } finally {
            PayTask.setTestResult(null);
        }
        assertTrue(orders(1).isEmpty());
    }

    /**
     * The watch's spot-goods dialog offers a single spec and shows 3 as its sub title. Paying
     * through alipay with no PayTask result set ends on the not-completed result screen, with a
     * spot order (is_stock_goods 1) left unpaid.
     */
    @Test
    public void spotGoodsAreBoughtFromTheGoodsPageThroughToTheResultScreen() throws Exception {
        login();
        Dialog dialog = watch(R.id.spot_goods_buy);
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.dialog_label_layout)).getChildCount());
        assertEquals("3", text(dialog, R.id.sub_title));
        dialog.findViewById(R.id.tv_bottom_submit).performClick();
        SpotGoodsPayActivity pay = open(SpotGoodsPayActivity.class);
        TestShop.await(() -> !text(pay, R.id.goods_name).isEmpty());
        assertEquals("Orbit Classic 40mm Bund Star Boutique 1999.00", text(pay, R.id.goods_name, R.id.store_name, R.id.tv_firm_allPrice));
        pay.findViewById(R.id.alipay).performClick();
        TestShop.await(() -> true);
        pay.findViewById(R.id.tv_firm_pay).performClick();
        ConfirmSpotGoodsActivity confirm = open(ConfirmSpotGoodsActivity.class);
        assertTrue(pay.isFinishing());
        // This user has no addresses of their own, so the address shown comes from the shop's
        // answer for the order, not from an address book.
        assertEquals("支付宝支付 18 Zhongshan East 1st Rd, Huangpu, Shanghai", text(confirm, R.id.way_of_payment, R.id.tv_address));
        confirm.findViewById(R.id.tv_firm_pay).performClick();
        assertEquals("支付未完成", text(open(SpotGoodsPayResultActivity.class), R.id.tv_pay_result));
        assertEquals(1, orders(1).get(0).getIs_stock_goods());

        // goods the shop no longer has: the order info is refused, and pay has nothing to submit
        List<PurchaseRquest.GoodsinfoBean> gone = new ArrayList<>();
        gone.add(new PurchaseRquest.GoodsinfoBean("g2003", "9999", "202", 1));
        SpotGoodsPayActivity refused = Robolectric.buildActivity(SpotGoodsPayActivity.class, new Intent()
                .putExtra("purchaseRquest", new PurchaseRquest(user.getUsertoken(), "2", gone, 1))).setup().get();
        ViewGroup box = refused.findViewById(R.id.activity_container);
        // A refused order info leaves the container's last child hidden, and a pay tap then
        // doesn't finish the screen.
        TestShop.await(() -> box.getChildAt(box.getChildCount() - 1).getVisibility() == View.GONE);
        refused.findViewById(R.id.tv_firm_pay).performClick();
        assertFalse(refused.isFinishing());
    }

    /** Wrong codes are refused with their tip; a coupon above the order's minimum is refused at submit and, once taken off,
     * no longer counts; a right one lowers the total once, also when the first submit fails and is retried. */
    @Test
    public void couponIsRefusedWhenWrongOrAboveTheMinimumAndLowersTheTotalOnce() throws Exception {
        login("Wang", "Li");
        // One balm at 89.00; the shop accepts SAVE10 in the dialog below, but the total stays
        // 89.00.
        FirmOrderActivity small = buy(FirmOrderActivity.class, 1);
        String[][] refused = {{"NOPE", "无效优惠券码"}, {"OFFSHELF", "优惠券已下架"}, {"USEDCODE", "优惠券码已使用"}, {"OLDCODE", "优惠券码已过期"}};
        // Each wrong code shows its own tip in the same dialog's input_tips; close_dialog
        // dismisses the dialog before the next code is tried.
        for (String[] code : refused) {
            Dialog dialog = coupon(small, code[0]);
            TestShop.await(() -> code[1].equals(text(dialog, R.id.input_tips)));
            dialog.findViewById(R.id.close_dialog).performClick();
        }
        coupon(small, "SAVE10");
        TestShop.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_discount) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("89.00", text(small, R.id.tv_firm_allPrice));
        // This submit is refused while the coupon is on; more_coupon followed by closing takes it
        // off, so the second submit reaches commit at 89.0.
        small.findViewById(R.id.tv_firm_pay).performClick();
        TestShop.await(() -> true);
        small.findViewById(R.id.choose_coupon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.more_coupon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick();
        TestShop.await(() -> true);
        small.findViewById(R.id.tv_firm_pay).performClick();
        assertEquals("89.0", text(open(CommitOrderActivity.class), R.id.tv_firm_allPrice));

        // Two balms come to 178.00, so SAVE10 takes 10 off: 168.0.
        FirmOrderActivity firm = buy(FirmOrderActivity.class, 2);
        coupon(firm, "SAVE10");
        TestShop.await(() -> "168.0".equals(text(firm, R.id.tv_firm_allPrice)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deleting the default address through the shop makes the next submit fail with the
        // choose-address toast. The retry, after picking the remaining address, must keep 168.0
        // and not take 10 off again.
        DataManager.getInstance().getDelectAddress(addresses().get(0).address_id).toBlocking().first();
        firm.findViewById(R.id.tv_firm_pay).performClick();
        TestShop.await(() -> "Please choose a delivery address".equals(ShadowToast.getTextOfLatestToast()));
        firm.findViewById(R.id.show_address).performClick();
        shadowOf(firm).receiveResult(shadowOf(firm).getNextStartedActivity(), AddressActivity.PICK_ADDRESS,
                new Intent().putExtra("result", addresses().get(0)));
        TestShop.await(() -> true);
        firm.findViewById(R.id.tv_firm_pay).performClick();
        assertEquals("168.0", text(open(CommitOrderActivity.class), R.id.tv_firm_allPrice));
        assertEquals("168.00", orders(1).get(0).getRealprice());
        // The small order and the retried order both wait unpaid in tab 1, the newer first at
        // 168.00.
        assertEquals(2, orders(1).size());
    }

    /** PayResult reads the SDK's answer whatever the order of its parts; a spot order's WeChat way asks nothing without WeChat,
     * and only status 9000 pays: the result screen says paid and the order is ready for pickup. */
    @Test
    public void payResultIsReadAndOnly9000PaysASpotOrder() throws Exception {
        // The parts may come in any order, and the result part keeps its inner braces and the
        // quoted };, so a plain split on ';' would not read it.
        PayResult paid = new PayResult("resultStatus={9000};memo={ok};result={{\"trade\":\"a};b\"}}");
        assertEquals("9000|ok|{\"trade\":\"a};b\"}", paid.getResultStatus() + "|" + paid.getMemo() + "|" + paid.getResultInfo());
        // Status last and an empty result give empty result info.
        PayResult pending = new PayResult("memo={处理中};result={};resultStatus={8000}");
        assertEquals("8000|处理中|", pending.getResultStatus() + "|" + pending.getMemo() + "|" + pending.getResultInfo());
        // A null answer gives a null status and throws nothing.
        assertNull(new PayResult(null).getResultStatus());

        login();
        // With no alipay tap the spot pay takes the WeChat way. With no WeChat installed only the
        // tip shows, and this first spot order stays in tab 1 with paytype WXPAY, which the last
        // assert checks.
        buy(SpotGoodsPayActivity.class, 1).findViewById(R.id.tv_firm_pay).performClick();
        open(ConfirmSpotGoodsActivity.class).findViewById(R.id.tv_firm_pay).performClick();
        TestShop.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        SpotGoodsPayActivity pay = buy(SpotGoodsPayActivity.class, 1);
        pay.findViewById(R.id.alipay).performClick();
        TestShop.await(() -> true);
        pay.findViewById(R.id.tv_firm_pay).performClick();
        ConfirmSpotGoodsActivity confirm = open(ConfirmSpotGoodsActivity.class);
        // Set only after the confirm screen is built and cleared in finally, so only this pay tap
        // sees status 9000.
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        try {
            confirm.findViewById(R.id.tv_firm_pay).performClick();
            assertEquals("支付成功", text(open(SpotGoodsPayResultActivity.class), R.id.tv_pay_result));
            // The paid spot order appears in tab 3, shipped or ready for pickup.
            TestShop.await(() -> orders(3).size() == 1);
        } finally {
            PayTask.setTestResult(null);
        }
        assertEquals("WXPAY", orders(1).get(0).getOrderinfo().get(0).getPaytype());
    }

    // ---- helpers ----

    /** Logs a fresh phone in through the login screen and gives it these consignees' addresses (the first is the default). */
    private void login(String... consignees) throws Exception {
        // 10000000 + nextInt(89999999) ranges from 10000000 to 99999998, so the phone always has
        // 11 digits; for example, nextInt giving 5 makes 13610000005. A random phone normally
        // gives each test its own user.
        TestShop.login("136" + (10000000 + new Random().nextInt(89999999)));
        // TestShop.login leaves the user in preferences as JSON; reading it back gives the tokens
        // that the direct shop calls need.
        user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        for (String name : consignees) address(name);
    }

    /**
     * Every address gets the same phone, city and street; only the consignee differs, and that is
     * what the tests compare.
     */
    private void address(String consignee) {
        AddAddressRequest request = new AddAddressRequest();
        request.setUid(user.getUsertoken());
        request.setConsignee_name(consignee);
        request.setConsignee_phone("13900000000");
        request.setCity("Shanghai");
        request.setAddress("1 Test Rd");
        // toBlocking().first() waits for the shop's answer, so the address exists before the
        // caller's next step.
        DataManager.getInstance().getAddAddress(request).toBlocking().first();
    }

    /**
     * Joins n pieces of a spec straight to the cart and blocks until the shop answers; the spec
     * also forms the ag-prefixed value passed along, so spec 5106 gives ag5106.
     */
    private void join(String shoptoken, String spec, String apply, int n) {
        DataManager.getInstance().joinToCart(new JoinCartRequest(shoptoken, user.getUsertoken(), user.getLogintoken(), spec, "",
                apply, "ag" + spec, n, 0, "")).toBlocking().first();
    }

    /** The cart as the shop holds it: its stores, and the goods of one store (all stores when null). */
    private ShopCartListBean cart(String store) {
        ShopCartRequest request = new ShopCartRequest();
        request.setUserid(user.getId());
        request.setLogintoken(user.getLogintoken());
        request.setStore_id(store);
        return (ShopCartListBean) DataManager.getInstance().getShopCartList(request).toBlocking().first();
    }

    @SuppressWarnings("unchecked")
    private List<ComfireOrderInfoResponse.AddressBean> addresses() {
        return ((BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>) DataManager.getInstance().getAddress(user.getUsertoken())
                .toBlocking().first()).getData();
    }

    /** The orders of an order-list tab (1 unpaid, 2 paid, 3 shipped or ready for pickup), newest first. */
    private List<OrderResponse.GoodsListBean> orders(int tab) {
        return ((OrderResponse) DataManager.getInstance().getOrderList(new OrderRequest(user.getUsertoken(), tab, user.getLogintoken(), null, 0, 1))
                .toBlocking().first()).getGoods_list();
    }

    /** On the goods page of the Orbit Classic watch (store 1: 1999.00, 3 in stock), taps a buy button and the first specification in its
     * dialog; returns the dialog. */
    private static Dialog watch(int button) throws Exception {
        // The same goods the totals test joins: shoptoken g1001, store 1, apply 101, spec 5001.
        RequestShopDetailBean bean = new RequestShopDetailBean();
        bean.setShoptoken("g1001");
        bean.setStore_id("1");
        bean.setApply_id("101");
        bean.setSpec_id("5001");
        StarsShopDetailsActivity goods = Robolectric.buildActivity(StarsShopDetailsActivity.class,
                new Intent().putExtra("DetailBean", bean)).setup().get();
        // The buy buttons are tapped only after the goods name shows, that is, once the page has
        // loaded.
        TestShop.await(() -> !text(goods, R.id.goods_name).isEmpty());
        goods.findViewById(button).performClick();
        // The dialog the button opened is the latest one; the first child of its label layout is
        // the first specification, which is picked before the caller acts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.dialog_label_layout)).getChildAt(0).performClick();
        return dialog;
    }

    /** The screen (order confirmation or spot goods) for buying n Petal Lip Balms (89.00 each, store 2), loaded. */
    private <T extends Activity> T buy(Class<T> screen, int n) throws Exception {
        List<PurchaseRquest.GoodsinfoBean> goods = new ArrayList<>();
        // Spec 5106 of g2003 in store 2, the balm that the cart test also joins.
        goods.add(new PurchaseRquest.GoodsinfoBean("g2003", "5106", "202", n));
        T buy = Robolectric.buildActivity(screen, new Intent()
                .putExtra("purchaseRquest", new PurchaseRquest(user.getUsertoken(), "2", goods, 1))).setup().get();
        // Both screens show a total in tv_firm_allPrice, so a non-empty total means their order
        // info has loaded.
        TestShop.await(() -> !text(buy, R.id.tv_firm_allPrice).isEmpty());
        return buy;
    }

    /** Enters a code in the order's coupon dialog and confirms it; returns the dialog. */
    private static Dialog coupon(FirmOrderActivity firm, String code) throws Exception {
        TestShop.await(() -> true);
        // The coupon dialog is the latest dialog right after this tap; callers read its tips or
        // discount from the returned dialog.
        firm.findViewById(R.id.choose_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    /** Opens the app on its cart tab, keeping its screen in index; returns the tab's container. */
    private static View cartTab() throws Exception {
        // A new index screen on each call; its indicator's first child opens the cart tab, and the
        // tab layout appearing marks that tab as loaded.
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        TestShop.await(() -> true);
        ((ViewGroup) view(index.get(), R.id.indicator)).getChildAt(0).performClick();
        TestShop.await(() -> view(index.get(), R.id.tabLayout) != null);
        return view(index.get(), R.id.container);
    }

    /** Page i of the cart tab, once its goods are listed. */
    private static View page(View cart, int i) throws Exception {
        ViewPager pager = cart.findViewById(R.id.vp);
        // ViewPager keeps only some pages as children, so the wait needs child i to exist and its
        // first goods row to be laid out.
        TestShop.await(() -> pager.getChildCount() > i && goods(pager.getChildAt(i), 0, 0) != null);
        return pager.getChildAt(i);
    }

    /** Goods i of a supplier's row on a cart page, or null. */
    private static View goods(View page, int supplier, int i) {
        View row = row(page, R.id.rcy_goods_list, supplier);
        // Goods are a nested list: each supplier row holds its own rcy_brand_list.
        return row == null ? null : row(row, R.id.rcy_brand_list, i);
    }

    /** Row i of a list, laid out, or null. */
    private static View row(Object in, int list, int i) {
        // getChildAt gives null past the last laid-out row, and the awaits rely on that to wait
        // for rows to appear or go.
        return ((RecyclerView) view(in, list)).getChildAt(i);
    }

    /** The buyer's message box under the invoice row (the goods rows hold hidden boxes with the same id). */
    private static EditText message(Activity activity) {
        // Taking the view right after the invoice row in the same parent avoids a findViewById
        // that would stop at a hidden box first.
        View invoice = activity.findViewById(R.id.invoice);
        ViewGroup box = (ViewGroup) invoice.getParent();
        return (EditText) box.getChildAt(box.indexOfChild(invoice) + 1);
    }

    /** Builds the screen started last, after checking its class. */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        // The one-slot array lets the lambda keep the intent it found; each getNextStartedActivity
        // call takes one intent off the queue, so the awaited intent is the one checked and built.
        Intent[] next = new Intent[1];
        TestShop.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** A view of a screen, dialog or view, after laying out its window so that list rows exist. */
    private static <T extends View> T view(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        // Measuring and laying out the whole window at exactly 720 × 1280 gives RecyclerViews a
        // size, so they create their rows before the lookup; since this runs on every lookup, rows
        // added since are laid out too.
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        return root.findViewById(id);
    }

    /** The texts of these views, joined by spaces. */
    private static String text(Object in, int... ids) {
        List<String> texts = new ArrayList<>();
        // Each id must be a TextView; EditText is one, which is how the editor's name field is
        // read.
        for (int id : ids) texts.add(((TextView) view(in, id)).getText().toString());
        return String.join(" ", texts);
    }
}
