package com.pribero.personal.starfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.JoinCartRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.CommitOrderActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.homeview.AddressActivity;
import com.pribero.personal.starfinder.view.homeview.EditorActivity;
import com.pribero.personal.starfinder.view.homeview.FirmOrderActivity;
import com.pribero.personal.starfinder.view.homeview.HomeFragment;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;
import com.pribero.personal.starfinder.view.messageview.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, addresses, invoice, payment and spot goods (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private LoginResponse user;

    @Test
    public void cartShowsAPagePerStoreWithTotalsDeletesAfterConfirmAndChecksOut() throws Exception {
        login();
        View cart = cartTab();
        TestShop.await(() -> cart.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);

        StarsShopDetailsActivity goods = goodsPage("g1001", "1", "101", "5001");
        goods.findViewById(R.id.tv_add_shopCart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.dialog_label_layout)).getChildAt(0).performClick();
        dialog.findViewById(R.id.add_num).performClick();
        dialog.findViewById(R.id.tv_bottom_submit).performClick();
        TestShop.await(() -> cart(null).store_info.size() == 1);
        join("g2003", "5106", "202", "2", 1);
        join("g2001", "5101", "201", "2", 1);

        View tab = cartTab();
        TabLayout tabs = tab.findViewById(R.id.tabLayout);
        TestShop.await(() -> tabs.getTabCount() == 2);
        assertEquals("Bund Star Boutique", text(tabs.getTabAt(0).getCustomView(), R.id.store_name));
        assertEquals("2", text(tabs.getTabAt(0).getCustomView(), R.id.order_sum));
        assertEquals("People's Square Select", text(tabs.getTabAt(1).getCustomView(), R.id.store_name));
        assertEquals("2", text(tabs.getTabAt(1).getCustomView(), R.id.order_sum));
        ViewPager pager = tab.findViewById(R.id.vp);
        View store1 = pager.getChildAt(0);
        TestShop.await(() -> goodsRow(store1, 0, 0) != null);
        assertEquals("Orbit Trading Co.", text(goodsRows(store1).getChildAt(0), R.id.store_name));
        assertEquals("Orbit Classic 40mm", text(goodsRow(store1, 0, 0), R.id.tv_info_name));
        assertEquals("2", text(goodsRow(store1, 0, 0), R.id.tv_info_number));
        store1.findViewById(R.id.is_all_selected).performClick();
        assertEquals("3998.0", text(store1, R.id.tv_allPrice));
        assertEquals("(2)", text(store1, R.id.tv_alllNumber));
        TestShop.await(() -> true);
        store1.findViewById(R.id.tv_shop_pay).performClick();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        PurchaseRquest purchase = (PurchaseRquest) checkout.getSerializableExtra("purchaseRquest");
        assertEquals("1", purchase.getStore_id());
        assertEquals("5001", purchase.getGoodsinfo().get(0).getSpec_id());
        assertEquals(2, purchase.getGoodsinfo().get(0).getNumber());

        tabs.getTabAt(1).select();
        View store2 = pager.getChildAt(1);
        TestShop.await(() -> goodsRow(store2, 1, 0) != null);
        assertEquals("Petal Lip Balm", text(goodsRow(store2, 0, 0), R.id.tv_info_name));
        goodsRow(store2, 0, 0).findViewById(R.id.info_checkBox).performClick();
        assertEquals("89.0", text(store2, R.id.tv_allPrice));
        store2.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> cart("2").order_info.size() == 1);
        assertEquals("Stride Runner", cart("2").order_info.get(0).products.get(0).goods_name);
        TestShop.await(() -> "1".equals(text(tabs.getTabAt(1).getCustomView(), R.id.order_sum)));
        TestShop.await(() -> goodsRow(store2, 0, 0) != null);
        store2.findViewById(R.id.is_all_selected).performClick();
        TestShop.await(() -> true);
        store2.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> tabs.getTabCount() == 1);
    }

    @Test
    public void buyNowConfirmsTheOrderWithAPickedAddressCouponAndMessageThenCommits() throws Exception {
        login();
        address("Wang");
        address("Li");
        StarsShopDetailsActivity goods = goodsPage("g1001", "1", "101", "5001");
        goods.findViewById(R.id.buy_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.dialog_label_layout)).getChildAt(0).performClick();
        dialog.findViewById(R.id.tv_bottom_submit).performClick();
        FirmOrderActivity firm = open(FirmOrderActivity.class);
        TestShop.await(() -> !text(firm, R.id.user_name).isEmpty());
        assertEquals("Wang", text(firm, R.id.user_name));
        assertEquals("1999.00", text(firm, R.id.tv_firm_allPrice));
        assertEquals("共1件", text(firm, R.id.total_num));

        firm.findViewById(R.id.show_address).performClick();
        Intent pick = shadowOf(firm).getNextStartedActivityForResult().intent;
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        TestShop.await(() -> rows(book, R.id.rcy_address).getChildCount() == 2);
        rows(book, R.id.rcy_address).getChildAt(1).findViewById(R.id.ll_user_info).performClick();
        assertTrue(book.isFinishing());
        shadowOf(firm).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("Li", text(firm, R.id.user_name));

        firm.findViewById(R.id.choose_coupon).performClick();
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((EditText) coupon.findViewById(R.id.et_code)).setText("SAVE100");
        coupon.findViewById(R.id.tv_confirm).performClick();
        TestShop.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_discount) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("1899.0", text(firm, R.id.tv_firm_allPrice));
        message(firm).setText("Ring twice");
        firm.findViewById(R.id.alipay).performClick();
        TestShop.await(() -> true);
        firm.findViewById(R.id.tv_firm_pay).performClick();
        CommitOrderActivity commit = open(CommitOrderActivity.class);
        assertEquals("Li", text(commit, R.id.user_name));
        assertEquals("1899.0", text(commit, R.id.tv_firm_allPrice));
        assertEquals("支付宝支付", text(commit, R.id.way_of_payment));
        assertEquals("Ring twice", message(commit).getText().toString());
        assertEquals("1899.00", orders(1).get(0).getRealprice());
    }

    @Test
    public void addressBookAddsRefusingAnEmptyNameOrPhoneEditsMakesDefaultAndDeletes() throws Exception {
        login();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity book = controller.get();
        TestShop.await(() -> book.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
        book.findViewById(R.id.tv_add_address).performClick();
        EditorActivity editor = open(EditorActivity.class);
        editor.findViewById(R.id.tv_save).performClick();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Wang");
        editor.findViewById(R.id.tv_save).performClick();
        TestShop.await(() -> "请填写收货人和手机号码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) editor.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) editor.findViewById(R.id.et_city)).setText("Shanghai");
        ((EditText) editor.findViewById(R.id.et_address)).setText("1 Test Rd");
        editor.findViewById(R.id.tv_save).performClick();
        TestShop.await(editor::isFinishing);
        controller.pause().stop().restart();
        TestShop.await(() -> rows(book, R.id.rcy_address).getChildCount() == 1);
        View row = rows(book, R.id.rcy_address).getChildAt(0);
        assertEquals("Wang", text(row, R.id.tv_address_name));
        assertEquals("13900000001", text(row, R.id.tv_address_phone));

        row.findViewById(R.id.ll_editor).performClick();
        EditorActivity edit = open(EditorActivity.class);
        assertEquals("Wang", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("Zhang");
        edit.findViewById(R.id.tv_save).performClick();
        TestShop.await(edit::isFinishing);
        address("Li");
        controller.pause().stop().restart();
        TestShop.await(() -> rows(book, R.id.rcy_address).getChildCount() == 2);
        assertEquals("Zhang", text(rows(book, R.id.rcy_address).getChildAt(0), R.id.tv_address_name));
        assertEquals(R.drawable.select_icon, checkIcon(book, 0));
        assertEquals(R.drawable.unselect_icon, checkIcon(book, 1));
        rows(book, R.id.rcy_address).getChildAt(1).findViewById(R.id.ll_default).performClick();
        TestShop.await(() -> checkIcon(book, 1) == R.drawable.select_icon);
        assertEquals(R.drawable.unselect_icon, checkIcon(book, 0));
        assertEquals("1", addresses().get(1).isdefault);

        rows(book, R.id.rcy_address).getChildAt(0).findViewById(R.id.ll_declct).performClick();
        assertEquals("确定删除该地址吗?", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> rows(book, R.id.rcy_address).getChildCount() == 1);
        assertEquals("Li", addresses().get(0).consignee_name);
        assertEquals(1, addresses().size());
    }

    /** The goods rows (one per supplier) of a cart page, laid out. */
    private static RecyclerView goodsRows(View page) {
        relayout(page);
        return page.findViewById(R.id.rcy_goods_list);
    }

    private static View goodsRow(View page, int supplier, int goods) {
        View row = goodsRows(page).getChildAt(supplier);
        return row == null ? null : ((RecyclerView) row.findViewById(R.id.rcy_brand_list)).getChildAt(goods);
    }

    // ---- helpers ----

    private void login() throws Exception {
        TestShop.login("136" + (10000000 + new Random().nextInt(89999999)));
        user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
    }

    private void address(String name) {
        AddAddressRequest request = new AddAddressRequest();
        request.setUid(user.getUsertoken());
        request.setConsignee_name(name);
        request.setConsignee_phone("13900000000");
        request.setCity("Shanghai");
        request.setAddress("1 Test Rd");
        DataManager.getInstance().getAddAddress(request).toBlocking().first();
    }

    @SuppressWarnings("unchecked")
    private List<ComfireOrderInfoResponse.AddressBean> addresses() {
        return ((BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>) DataManager.getInstance().getAddress(user.getUsertoken())
                .toBlocking().first()).getData();
    }

    private static int checkIcon(Activity book, int row) {
        ImageView icon = rows(book, R.id.rcy_address).getChildAt(row).findViewById(R.id.iv_checkBox);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private List<OrderResponse.GoodsListBean> orders(int tab) {
        return ((OrderResponse) DataManager.getInstance().getOrderList(new OrderRequest(user.getUsertoken(), tab, user.getLogintoken(), null, 0, 1))
                .toBlocking().first()).getGoods_list();
    }

    private static StarsShopDetailsActivity goodsPage(String shoptoken, String store, String apply, String spec) throws Exception {
        RequestShopDetailBean bean = new RequestShopDetailBean();
        bean.setShoptoken(shoptoken);
        bean.setStore_id(store);
        bean.setApply_id(apply);
        bean.setSpec_id(spec);
        StarsShopDetailsActivity goods = Robolectric.buildActivity(StarsShopDetailsActivity.class,
                new Intent().putExtra("DetailBean", bean)).setup().get();
        TestShop.await(() -> !text(goods, R.id.goods_name).isEmpty());
        return goods;
    }

    /** Builds the screen started last, after checking its class. */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent[] next = new Intent[1];
        TestShop.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** The buyer's message box under the invoice row (the goods rows hold hidden boxes with the same id). */
    private static EditText message(Activity activity) {
        View invoice = activity.findViewById(R.id.invoice);
        ViewGroup box = (ViewGroup) invoice.getParent();
        return (EditText) box.getChildAt(box.indexOfChild(invoice) + 1);
    }

    /** The list, laid out so its rows exist. */
    private static RecyclerView rows(Activity activity, int id) {
        relayout(activity.getWindow().getDecorView());
        return (RecyclerView) activity.findViewById(id);
    }

    private void join(String shoptoken, String spec, String apply, String store, int n) {
        DataManager.getInstance().joinToCart(new JoinCartRequest(shoptoken, user.getUsertoken(), user.getLogintoken(), spec, "",
                apply, "ag" + spec, n, 0, store)).toBlocking().first();
    }

    private ShopCartListBean cart(String store) {
        ShopCartRequest request = new ShopCartRequest();
        request.setUserid(user.getId());
        request.setLogintoken(user.getLogintoken());
        request.setStore_id(store);
        return (ShopCartListBean) DataManager.getInstance().getShopCartList(request).toBlocking().first();
    }

    /** Opens the app on its cart tab and returns the tab's view, laid out. */
    private static View cartTab() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestShop.await(() -> true);
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_container);
        home.indicator.getChildAt(0).performClick();
        TestShop.await(() -> layout(index) instanceof MessageFragment);
        return layout(index).getView();
    }

    private static void relayout(View tab) {
        View root = tab.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static Fragment layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
