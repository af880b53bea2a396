/*
 * Robolectric tests drive the browsing screens end to end: the map tab of IndexActivity, the store
 * list and its filters, a store's page, the goods lists, the goods detail with its cart and buy
 * dialogs, all comments, and search. Each test calls TestShop.server() first, builds an activity
 * with Robolectric, then acts through the helpers at the bottom: click and touch deliver input,
 * row and popup reach list items and popup views, and next reads the intent a tap started. Data
 * arrives asynchronously, so checks go through TestShop.await or assertRows, which wait for the
 * expected state. Login state lives in PrefsHelper, so tests that need a logged-out user save
 * empty user info first.
 */
package com.pribero.personal.starfinder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.pribero.personal.starfinder.customerview.LoadStateView;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.*;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.*;
import com.pribero.personal.starfinder.view.homeview.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores and goods (issue 5): map, store list, store page, goods lists, goods detail, comments, search, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * The map starts at zoom 15: one zoom-in reaches 16 and two zoom-outs then reach 14, as the
     * assertions further down check.
     */
    @Test
    public void mapMarksEachStoreWhosePanelLoopsItsBannerAndZoomsAndOpensTheScreens() throws Exception {
        TestShop.server();
        // Granted before the activity is built, so the permission is already held when the map tab
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, so the map tab's fragment
        // and its views exist right after it.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = index.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TextureMapView map = tab.findViewById(R.id.map);
        // Awaited, because the markers exist only once the stores have loaded; a tap on the
        // Nanjing Road store's point must open that store's panel.
        TestShop.await(() -> tap(map, 31.2352, 121.4801).equals("Nanjing Road Corner Shop"));
        LoopViewPagerContainer banner = tab.findViewById(R.id.vp_container);
        // Child 0 of the indicator holds one dot per banner page, and child 1 holds the highlight
        // that slides over them by translationX.
        ViewGroup indicator = (ViewGroup) banner.getChildAt(1);
        // 2600 ms of main-looper time is enough for the loop below to advance a page, so an
        // unmoved highlight shows that a store with one brand does not slide it.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        // computeScroll settles the pager's scroller as a drawn frame would, so the indicator sees
        // the final page.
        banner.getLoopViewPager().computeScroll();
        assertEquals(0f, ((ViewGroup) indicator.getChildAt(1)).getChildAt(0).getTranslationX(), 0); // the one brand's dot
        // Tapping another marker swaps the panel to that store; the Bund store then shows its
        // praise rate and five service labels.
        assertEquals("People's Square Select", tap(map, 31.2310, 121.4700));
        assertEquals("Bund Star Boutique", tap(map, 31.2330, 121.4760));
        assertEquals("98%", text(tab, R.id.comments_num));
        ViewGroup labels = tab.findViewById(R.id.label_layout);
        assertEquals(5, labels.getChildCount());
        assertEquals("Free parking", ((TextView) labels.getChildAt(0)).getText().toString());

        ViewPager pager = banner.getLoopViewPager();
        ViewGroup dots = (ViewGroup) indicator.getChildAt(0), selected = (ViewGroup) indicator.getChildAt(1);
        // Two dots: the Bund store's banner has two pages, so the loop can be watched alternating
        // between them.
        assertEquals(2, dots.getChildCount());
        long t = SystemClock.uptimeMillis(); // a touch that a scrolling parent takes over still lets the loop go on
        // DOWN followed by CANCEL is what a view receives when a scrolling parent intercepts the
        // gesture; the loop must carry on after it rather than stay paused.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // The first wait is 2600 ms and the later ones 2000 ms, each advancing exactly one page,
        // so the page mod 2 reads 1, 0, 1 for steps 1, 2, 3, matching step % 2.
        for (int step = 1; step <= 3; step++) {
            ShadowLooper.idleMainLooper(step == 1 ? 2600 : 2000, TimeUnit.MILLISECONDS);
            pager.computeScroll(); // what the next drawn frame does once the page has slid
            int page = pager.getCurrentItem() % 2;
            assertEquals(step % 2, page);
            // The highlight's translationX must equal the current dot's offset from dot 0; for
            // example, it is 0 on page 0.
            assertEquals(dots.getChildAt(page).getLeft() - dots.getChildAt(0).getLeft(), selected.getChildAt(0).getTranslationX(), 0.01);
        }

        click(tab, R.id.btn_zoom_large);
        assertEquals(16f, map.getMap().getCameraPosition().zoom, 0);
        click(tab, R.id.btn_zoom_small);
        click(tab, R.id.btn_zoom_small);
        assertEquals(14f, map.getMap().getCameraPosition().zoom, 0);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.30, 121.50), 14)); // as a drag leaves it
        // The location button brings the camera back to 31.2304, 121.4737, the point from which
        // the store list's 358 m and 362 m distances work out.
        click(tab, R.id.btn_location);
        // Compared within 1e-6 degrees, because the camera target is a double that need not equal
        // the literals exactly.
        TestShop.await(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 31.2304) < 1e-6
                && Math.abs(map.getMap().getCameraPosition().target.longitude - 121.4737) < 1e-6);

        // The panel's store button opens the page of store id 1, the Bund store shown last, and
        // hides the bottom panel.
        click(tab, R.id.go_to_store);
        assertEquals("1", next(index, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_bottom).getVisibility());
        int[] buttons = {R.id.btn_show_list, R.id.iv_group_buy, R.id.ll_search};
        Class<?>[] screens = {StoreListActivity.class, FightGroupsActivity.class, SearchActivity.class};
        // Each remaining button must open its own screen; next consumes each started intent, so
        // every check sees only the intent its own click started.
        for (int i = 0; i < buttons.length; i++) {
            click(tab, buttons[i]);
            next(index, screens[i]);
        }
    }

    /**
     * Distances trace from 31.2304, 121.4737: People's Square Select at 31.2310, 121.4700 is about
     * 67 m north and 352 m west, roughly 358 m; the Bund store is about 362 m; the Nanjing Road
     * store is about 810 m, so it comes only on the second page.
     */
    @Test
    public void storeListPagesTheNearestStoresAndOpensAStoreAndItsGoods() throws Exception {
        TestShop.server();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_store);
        assertRows("[People's Square Select 距我358m, Bund Star Boutique 距我362m]", rows, R.id.store_name, R.id.distance);
        // An upward drag of 100 px on the refresh layout loads the next page, which adds only the
        // Nanjing Road store.
        touch(list.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, -100);
        TestShop.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Nanjing Road Corner Shop", text(row(rows, 2), R.id.store_name));
        // A second pull finds nothing more: the no-more-data toast shows and the list keeps its
        // three rows.
        touch(list.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, -100);
        TestShop.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 0 is People's Square Select, store id 2; its goods button hands the store bean, with
        // token st_square, to NewBrandListActivity.
        click(row(rows, 0), R.id.go_to_store);
        assertEquals("2", next(list, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        click(row(rows, 0), R.id.go_to_star);
        assertEquals("st_square", ((ShopDetailBean.DatasBean) next(list, NewBrandListActivity.class).getSerializableExtra("store_info")).store_token);
    }

    /** StoreClassPopup and SortSelectPopup filter by class and tag, an empty result shows the empty page; most positive sorts by grade; re-locating measures from the new point (km past 1000 m). */
    @Test
    public void storeListFiltersByClassAndTagSortsByPraiseAndRelocates() throws Exception {
        TestShop.server();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_store);
        assertRows("[People's Square Select, Bund Star Boutique]", rows, R.id.store_name);
        click(list, R.id.class_of_store);
        // Row 3 of the class popup is a class that only the Bund store belongs to; the class label
        // takes its name.
        click(row(popup(R.id.rcy_store_class), 3), R.id.store_class_name);
        assertEquals("明星店", text(list, R.id.tv_class_of_store));
        assertRows("[Bund Star Boutique]", rows, R.id.store_name);
        // Service tag 3, Fitting room, on top of that class matches no store, so the list empties
        // and the empty page shows.
        tag(list, 1, 3);
        assertEquals("Fitting room", text(list, R.id.tv_all_tags));
        assertRows("[]", rows, R.id.store_name);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_page).getVisibility());
        // Class row 0 with the Fitting room tag still set leaves People's Square Select, so class
        // and tag filters apply together.
        click(list, R.id.class_of_store);
        click(row(popup(R.id.rcy_store_class), 0), R.id.store_class_name);
        assertRows("[People's Square Select]", rows, R.id.store_name);
        // Once service tag 1 is picked, both first-page stores pass again.
        tag(list, 1, 1);
        assertRows("[People's Square Select, Bund Star Boutique]", rows, R.id.store_name);
        // Sorting by most positive reviews puts the Bund store ahead of People's Square Select.
        click(list, R.id.most_positive_reviews);
        assertRows("[Bund Star Boutique, People's Square Select]", rows, R.id.store_name);
        // The location property moves the user to 31.2500, 121.4737; the Bund store is then about
        // 1890 m north and 219 m east, roughly 1.9 km, and People's Square Select about 2.14 km,
        // so both labels switch to km.
        System.setProperty("starfinder.location", "31.2500,121.4737");
        try {
            click(list, R.id.refresh_position);
            assertRows("[Bund Star Boutique 距我1.9km, People's Square Select 距我2.14km]", rows, R.id.store_name, R.id.distance);
        } finally {
            // Cleared in finally, so later tests get the default location even when the assertion
            // fails.
            System.clearProperty("starfinder.location");
        }
        tag(list, 0, 1); // a hot search: the stores that sell sneakers
        assertEquals("Sneakers", text(list, R.id.tv_all_tags));
        // The Sneakers hot search keeps People's Square Select and the Nanjing Road store, the
        // stores selling that goods.
        assertRows("[People's Square Select, Nanjing Road Corner Shop]", rows, R.id.store_name);
    }

    @Test
    public void storePageShowsImagesBrandsAndServicesAndCollectsOnlyAfterLogin() throws Exception {
        TestShop.server();
        // Empty user info means no user is logged in, so collecting must first send the user to
        // the login screen.
        PrefsHelper.saveUserInfo("");
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra(MainFragment.STORE_SHOP_ID_EXTRA, "1")).setup().get();
        // tv_number is filled only once the store's details arrive; waiting on it ensures every
        // field read below is set.
        TestShop.await(() -> !text(page, R.id.tv_number).isEmpty());
        // Seven fields joined with | make one assertion that shows any mismatch in full.
        assertEquals("Bund Star|店铺全称：Bund Star Boutique|地址：18 Zhongshan East 1st Rd, Huangpu, Shanghai|店铺编号：SH0001|营业时间：10:00-22:00|98%好评|Free parking | Gift wrapping | Tax refund | Watch | Handbag",
                String.join("|", text(page, R.id.tv_name), text(page, R.id.tv_address), text(page, R.id.tv_dd_address), text(page, R.id.tv_number),
                        text(page, R.id.tv_time), text(page, R.id.tv_percent), text(page, R.id.tv_service_desc)));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.shop_service_recyclerView)).getAdapter().getItemCount());
        // Tapping the second header image opens the gallery at that image: built from the started
        // intent it reads 2 of 2, and moving to page 0 makes it 1.
        row(page.findViewById(R.id.title_recyclerView), 1).performClick();
        ImageActivity gallery = Robolectric.buildActivity(ImageActivity.class, next(page, ImageActivity.class)).setup().get();
        assertEquals("2/2", text(gallery, R.id.tvsmall) + "/" + text(gallery, R.id.tvbig));
        ((ViewPager) gallery.findViewById(R.id.vp)).setCurrentItem(0);
        assertEquals("1", text(gallery, R.id.tvsmall));
        // The mall list's second brand carries store 1 and apply id 102 to BrandListActivity.
        row(page.findViewById(R.id.shop_mall_recyclerView), 1).performClick();
        RequestShopDetailBean brand = (RequestShopDetailBean) next(page, BrandListActivity.class).getSerializableExtra("DetailBean");
        assertEquals("1/102", brand.getStore_id() + "/" + brand.getApply_id());
        click(page, R.id.rl_shopList);
        assertEquals("st_bund", ((ShopDetailBean.DatasBean) next(page, NewBrandListActivity.class).getSerializableExtra("store_info")).store_token);

        click(page, R.id.ll_collect);
        // Without a login, the collect button only opens LoginActivity.
        next(page, LoginActivity.class);
        // login() signs up a fresh number, so this user's collect list holds only what the taps
        // below add.
        String token = login();
        // Collect toggles: the first tap adds store 1, checked straight through DataManager, and
        // the next tap removes it again.
        click(page, R.id.ll_collect);
        TestShop.await(() -> "收藏店铺成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((CollectBean) DataManager.getInstance().getCollect(token).toBlocking().first()).data.get(0).store_id);
        click(page, R.id.ll_collect);
        TestShop.await(() -> "取消收藏店铺成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((CollectBean) DataManager.getInstance().getCollect(token).toBlocking().first()).data.isEmpty());
    }

    @Test
    public void storeGoodsListInTheFourSortModesWithATabPerCategoryOrBrand() throws Exception {
        TestShop.server();
        // Only the id, name and token are set on the store bean passed in.
        ShopDetailBean.DatasBean store = new ShopDetailBean.DatasBean();
        store.store_id = "1";
        store.name = "Bund Star Boutique";
        store.store_token = "st_bund";
        NewBrandListActivity goods = Robolectric.buildActivity(NewBrandListActivity.class, new Intent().putExtra("store_info", store)).setup().get();
        RecyclerView brands = goods.findViewById(R.id.stars_shop_recyclerView);
        assertRows("[一 Orbit Watches 一, 一 Maison Lune 一]", brands, R.id.tv_item_title);
        // Each mode replaces the brands adapter, so waiting for a new adapter instance shows the
        // reload has finished before any rows are read.
        for (int mode : new int[]{3, 0}) { // spot goods only, then all goods again
            RecyclerView.Adapter<?> before = brands.getAdapter();
            click(goods, R.id.selected_btn);
            row(popup(R.id.all_sorts), mode).performClick();
            TestShop.await(() -> brands.getAdapter() != before);
            // Mode 3 keeps only Orbit Classic 40mm in the first brand; mode 0 brings back both
            // watches.
            assertRows(mode == 3 ? "[Orbit Classic 40mm]" : "[Orbit Classic 40mm, Orbit Lady 32mm]",
                    row(brands, 0).findViewById(R.id.item_recyclerView), R.id.item_title);
        }
        click(goods, R.id.selected_btn);
        // Mode 1 hides the brand list container and groups the goods into one tab per category,
        // Watches and Bags.
        row(popup(R.id.all_sorts), 1).performClick();
        assertEquals(View.GONE, goods.findViewById(R.id.activity_container).getVisibility());
        TabLayout tabs = goods.findViewById(R.id.tab_layout);
        TestShop.await(() -> tabs.getTabCount() == 2);
        assertEquals("Watches/Bags", tabs.getTabAt(0).getText() + "/" + tabs.getTabAt(1).getText());
        click(goods, R.id.selected_btn);
        // Mode 2 retitles the tabs by brand; the wait is on the first tab's text because the tab
        // count stays at 2.
        row(popup(R.id.all_sorts), 2).performClick();
        TestShop.await(() -> "Orbit Watches".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("Orbit Watches/Maison Lune", tabs.getTabAt(0).getText() + "/" + tabs.getTabAt(1).getText());
        // The second sort button with popup row 1 moves the goods pager to tab 1.
        click(goods, R.id.down_selected);
        row(popup(R.id.all_sorts), 1).performClick();
        ViewPager pager = goods.findViewById(R.id.vp_goods);
        assertEquals(1, pager.getCurrentItem());
        // Idling lets the pager attach tab 1's fragment, so its view exists before it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rcy_goods);
        TestShop.await(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() > 0); // the tab's goods come from the shop
        RecyclerView cells = row(tab, 0).findViewById(R.id.item_recyclerView);
        assertRows("[Lune Tote]", cells, R.id.item_title);
        row(cells, 0).performClick();
        // The goods cell hands its goods token, store id and spec id to the detail screen.
        RequestShopDetailBean detail = (RequestShopDetailBean) next(goods, StarsShopDetailsActivity.class).getSerializableExtra("DetailBean");
        assertEquals("g1003/1/5004", detail.getShoptoken() + "/" + detail.getStore_id() + "/" + detail.getSpec_id());
    }

    @Test
    public void starMallByItsIntentListsTheStoreBrandsAndLeadsToABrand() throws Exception {
        TestShop.server();
        // StarsShopActivity takes its store from the store_id extra, here People's Square Select,
        // id 2.
        StarsShopActivity mall = Robolectric.buildActivity(StarsShopActivity.class, new Intent().putExtra("store_id", "2")).setup().get();
        RecyclerView brands = mall.findViewById(R.id.stars_shop_recyclerView);
        assertRows("[一 Stride 一, 一 Petal Beauty 一]", brands, R.id.tv_item_title);
        assertEquals("People's Square Select", text(mall, R.id.tv_name));
        // Tapping the second brand's banner passes store 2 with apply id 202.
        click(row(brands, 1), R.id.iv_item_bananer);
        RequestShopDetailBean brand = (RequestShopDetailBean) next(mall, BrandListActivity.class).getSerializableExtra("DetailBean");
        assertEquals("2/202", brand.getStore_id() + "/" + brand.getApply_id());
    }

    @Test
    public void brandListShowsTheBrandGoodsStopsAtTheLastPageAndOpensAGoods() throws Exception {
        TestShop.server();
        RequestShopDetailBean bean = new RequestShopDetailBean();
        // Store 1 with apply id 101 is the Orbit Watches brand, whose two goods fill the list.
        bean.setStore_id("1");
        bean.setApply_id("101");
        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class, new Intent().putExtra("DetailBean", bean)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_goods);
        assertRows("[Orbit Classic 40mm ￥1999.00, Orbit Lady 32mm ￥1599.00]", rows, R.id.item_title, R.id.item_price);
        assertEquals("Orbit Watches", text(list, R.id.tv_moddle));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.item_number).getVisibility());
        // The brand has only these two goods, so the upward pull finds no further page: the toast
        // shows and the count stays 2.
        touch(list.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, -100);
        TestShop.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        RequestShopDetailBean detail = (RequestShopDetailBean) next(list, StarsShopDetailsActivity.class).getSerializableExtra("DetailBean");
        assertEquals("g1001/1/5001", detail.getShoptoken() + "/" + detail.getStore_id() + "/" + detail.getSpec_id());
    }

    @Test
    public void goodsDetailShowsGoodsAndCommentsAndAfterLoginPutsTheChosenSpecInTheCartOrBuysIt() throws Exception {
        TestShop.server();
        // Logged out, so the cart button must lead to login before any spec dialog appears.
        PrefsHelper.saveUserInfo("");
        RequestShopDetailBean bean = new RequestShopDetailBean();
        bean.setShoptoken("g2001");
        bean.setStore_id("2");
        bean.setApply_id("201");
        bean.setSpec_id("5101");
        StarsShopDetailsActivity goods = Robolectric.buildActivity(StarsShopDetailsActivity.class, new Intent().putExtra("DetailBean", bean)).setup().get();
        TestShop.await(() -> !text(goods, R.id.goods_name).isEmpty());
        // Joined with |: the goods name, real price, sales volume, source store, praise rate and
        // comment count.
        assertEquals("Stride Runner|499.0|88|People's Square Select|50%|2)", String.join("|", text(goods, R.id.goods_name), text(goods, R.id.real_price),
                text(goods, R.id.sales_volume), text(goods, R.id.from_where), text(goods, R.id.rate_of_comments), text(goods, R.id.comments_num)));
        assertEquals("Great quality  1", ((TextView) ((ViewGroup) goods.findViewById(R.id.label_layout)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.spot_buy).getVisibility());
        // The upper part is scrolled to its end first; only there does the upward drag of 400 px
        // switch to the details web page for goods g2001.
        goods.findViewById(R.id.oneScrollView).scrollTo(0, 100000);
        touch(goods.findViewById(R.id.mDragScrollDetailsLayout), MotionEvent.ACTION_MOVE, 10, -400); // at its end, drag up to the details page
        assertTrue(shadowOf((WebView) goods.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/goods_g2001"));
        click(goods, R.id.ll_to_cart);
        next(goods, LoginActivity.class);

        // After login the same cart button opens the spec dialog instead of the login screen.
        String token = login();
        click(goods, R.id.ll_to_cart);
        ViewGroup specs = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_label_layout);
        // Three specs are offered; spec 1 is 5102, and add_num raises the count to 2, so
        // submitting puts 5102 x2 in the cart.
        assertEquals(3, specs.getChildCount());
        specs.getChildAt(1).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.add_num);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_bottom_submit);
        ShopCartRequest mine = new ShopCartRequest();
        // The cart is read back through DataManager under this user's token, waiting until the add
        // has reached the shop.
        mine.setUserid(token);
        TestShop.await(() -> !((ShopCartListBean) DataManager.getInstance().getShopCartList(mine).toBlocking().first()).order_info.isEmpty());
        ShopCartListBean.OrderInfoBean.ProductsBean inCart = ((ShopCartListBean) DataManager.getInstance().getShopCartList(mine).toBlocking().first()).order_info.get(0).products.get(0);
        assertEquals("5102 x2", inCart.spec_id + " x" + inCart.number);
        // Buy now carries the same spec and count, 5102 x2, with store 2, into the order screen.
        click(goods, R.id.buy_now);
        PurchaseRquest purchase = (PurchaseRquest) next(goods, FirmOrderActivity.class).getSerializableExtra("purchaseRquest");
        assertEquals("2 5102 x2", purchase.getStore_id() + " " + purchase.getGoodsinfo().get(0).getSpec_id() + " x" + purchase.getGoodsinfo().get(0).getNumber());
        // The spot-goods button opens its own spec dialog; choosing its first spec and submitting
        // goes to SpotGoodsPayActivity.
        click(goods, R.id.spot_goods_buy);
        specs = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_label_layout);
        assertEquals(2, specs.getChildCount()); // only the specs in stock
        specs.getChildAt(0).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_bottom_submit);
        next(goods, SpotGoodsPayActivity.class);
        click(goods, R.id.all_comments);
        // The goods token travels under the extra key shoptkoen, the same key the comments test
        // uses to build AllCommentsActivity.
        assertEquals("g2001", next(goods, AllCommentsActivity.class).getStringExtra("shoptkoen"));
        click(goods, R.id.go_to_store);
        assertEquals("2", next(goods, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        click(goods, R.id.to_cart);
        // The cart button returns to IndexActivity with TO_WHICH_PAGE 0.
        assertEquals(0, next(goods, IndexActivity.class).getIntExtra("TO_WHICH_PAGE", -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void allCommentsLoadsTheNextPageAtTheEndAndRefreshesFromTheFirst() throws Exception {
        TestShop.server();
        // The comments come from orders, so a fresh user is logged in and given an address to
        // order to.
        String token = login();
        AddAddressRequest address = new AddAddressRequest();
        address.setUid(token);
        address.setConsignee_name("Wang");
        address.setConsignee_phone("13900000000");
        address.setCity("Shanghai");
        address.setAddress("1 Test Rd");
        DataManager.getInstance().getAddAddress(address).toBlocking().first();
        // The new address is read back only for its id, which every order below needs.
        String addressId = ((BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>) DataManager.getInstance().getAddress(token)
                .toBlocking().first()).getData().get(0).getAddress_id();
        for (int i = 0; i < 6; i++) { // six delivered orders of both sizes of the court shoes, each reviewed: 12 comments
            ImproveOrderRequest order = new ImproveOrderRequest();
            ImproveOrderRequest.OrderinfoBean info = order.new OrderinfoBean();
            info.setProduct(Arrays.asList(info.new ProductBean("301", "ag5201", "", "", "g3001", "5201", "1"),
                    info.new ProductBean("301", "ag5202", "", "", "g3001", "5202", "1")));
            order.setOrderinfo(Collections.singletonList(info));
            order.setUserinfo(order.new UserinfoBean(token, "", addressId, 598, 1, "ALIPAY"));
            OrderParams placed = new OrderParams();
            placed.setUsertoken(token);
            // Each order passes in turn through commit, updateOrderState, shipping on the shop,
            // confirmation and finally a comment, so the comment belongs to a delivered order.
            placed.setOrderno(((CommiteOrderResponse) DataManager.getInstance().commitOrder(order).toBlocking().first()).getNo());
            DataManager.getInstance().updateOrderState(placed).toBlocking().first();
            TestShop.server().ship(placed.getOrderno());
            DataManager.getInstance().confirmOrder(placed).toBlocking().first();
            DataManager.getInstance().commitComments(new CommentRquest(placed.getOrderno(), token, new ArrayList<>())).toBlocking().first();
        }
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class, new Intent().putExtra("shoptkoen", "g3001")).setup().get();
        RecyclerView rows = all.findViewById(R.id.rcy_comments);
        // The first page holds 10 of the 12 comments.
        TestShop.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // The header counts all 12 buyers, not only the 10 loaded rows.
        assertEquals("12人购买 100%好评", text(all, R.id.comments_num) + " " + text(all, R.id.rate_of_comments));
        rows.scrollBy(0, 100000); // to the end of the list
        // Reaching the end loads the second page, the last 2 comments.
        TestShop.await(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, -100000);
        // A downward drag refreshes from the first page, dropping back to 10 rows.
        touch(all.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, 100);
        TestShop.await(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchRefusesAnEmptyKeywordFindsGoodsAndStoresAndSearchesAgainFromHistoryAndHotTags() throws Exception {
        TestShop.server();
        // History is emptied so that the history check later sees only this test's keywords.
        PrefsHelper.saveSearchHistory(new ArrayList<>());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_content);
        keyword.setText("  ");
        // A keyword of spaces only is refused: after idling, no result fragment has been added.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertNull(search.getSupportFragmentManager().findFragmentByTag("searchResultFragment"));
        keyword.setText("stride");
        // The location is set only around the search, since the result distances are measured when
        // the search runs.
        System.setProperty("starfinder.location", "31.2500,121.4737"); // some way off, for distances in km
        try {
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("starfinder.location");
        }
        // A goods search lists the stores selling matching goods, nearest first from the moved
        // point: the Nanjing Road store is about 1646 m north and 609 m east, roughly 1.76 km, and
        // People's Square Select is about 2.14 km.
        RecyclerView results = search.getSupportFragmentManager().findFragmentByTag("searchResultFragment").getView().findViewById(R.id.rcy_result);
        assertRows("[Nanjing Road Corner Shop 距我1.76km, People's Square Select 距我2.14km]", results, R.id.store_name, R.id.tv_distance);
        // Each store row nests its own goods list; People's Square Select's shows Stride Runner at
        // ¥499.00.
        RecyclerView goods = row(results, 1).findViewById(R.id.rcy_product);
        assertRows("[Stride Runner ¥499.00]", goods, R.id.goods_name, R.id.tv_price);
        row(goods, 0).performClick();
        assertEquals("g2001", ((RequestShopDetailBean) next(search, StarsShopDetailsActivity.class).getSerializableExtra("DetailBean")).getShoptoken());
        // Row 0 is the Nanjing Road store, id 3.
        click(row(results, 0), R.id.go_to_store);
        assertEquals("3", next(search, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));

        click(search, R.id.search_type);
        // click needs a root to search from, so the popup view's parent is passed in to find that
        // same view.
        click(popup(R.id.tv_select_store).getParent(), R.id.tv_select_store);
        assertEquals("搜店铺", text(search, R.id.tv_search_type));
        keyword.setText("bund");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A store search for bund finds the Bund store and lists all three of its goods.
        assertRows("[Bund Star Boutique]", results, R.id.store_name);
        assertRows("[Orbit Classic 40mm, Orbit Lady 32mm, Lune Tote]", row(results, 0).findViewById(R.id.rcy_product), R.id.goods_name);
        keyword.setText("stride"); // goods found it in two stores; no store's own text has it
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup content = (ViewGroup) results.getParent();
        // The load state view is the last child of the results' parent; its child 1 is the empty
        // text, which shows once the search finds no store.
        View state = content.getChildAt(content.getChildCount() - 1); // the load overlay: its empty text, not its progress
        assertTrue(state instanceof LoadStateView);
        TestShop.await(() -> state.getVisibility() == View.VISIBLE && ((ViewGroup) state).getChildAt(1).getVisibility() == View.VISIBLE);

        // Clearing the keyword returns to the search home, whose history shows stride then bund,
        // each once although stride was searched twice.
        click(search, R.id.clear_keywords);
        View home = search.getSupportFragmentManager().findFragmentByTag("searchFragment").getView();
        ViewGroup history = home.findViewById(R.id.history_layout);
        assertEquals("stride bund", text(history.getChildAt(0), -1) + " " + text(history.getChildAt(1), -1));
        // Tapping bund in the history searches it again and hides the empty overlay.
        history.getChildAt(1).performClick();
        TestShop.await(() -> state.getVisibility() == View.GONE);
        assertRows("[Bund Star Boutique]", results, R.id.store_name);
        // Hot-tag group 1, item 0 is Free parking; choosing it fills the keyword box and runs the
        // search.
        GridView hot = row(home.findViewById(R.id.rcy_hot_tags), 1).findViewById(R.id.single_tag);
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        assertEquals("Free parking", keyword.getText().toString());
        assertRows("[Nanjing Road Corner Shop, Bund Star Boutique]", results, R.id.store_name);
        hot = row(home.findViewById(R.id.rcy_hot_tags), 0).findViewById(R.id.single_tag);
        // Group 0, item 3 is Perfume, which only People's Square Select matches.
        hot.performItemClick(hot.getAdapter().getView(3, null, hot), 3, 0);
        assertEquals("Perfume", keyword.getText().toString());
        assertRows("[People's Square Select]", results, R.id.store_name);
    }

    // ---- helpers ----

    /** Taps the map just above where the camera puts the point (a marker's anchor); returns the store name the panel then shows. */
    private static String tap(TextureMapView map, double lat, double lng) {
        // Projects the point by Web Mercator from the camera: world is the map width in pixels at
        // this zoom, 256 × 2^zoom, so at zoom 15 it is 8,388,608 px and 0.001° of longitude lies
        // about 23.3 px from the centre.
        CameraPosition c = map.getMap().getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom), sin = Math.sin(Math.toRadians(lat)), sin0 = Math.sin(Math.toRadians(c.target.latitude));
        // y takes the point's Mercator ordinate ln((1+sin)/(1-sin))/(4π) less the camera target's,
        // scaled by world and subtracted because screen y grows downward; 3 px more moves the tap
        // just above the point.
        touch(map, MotionEvent.ACTION_DOWN, (float) (map.getWidth() / 2.0 + (lng - c.target.longitude) / 360 * world),
                (float) (map.getHeight() / 2.0 - (Math.log((1 + sin) / (1 - sin)) - Math.log((1 + sin0) / (1 - sin0))) / (4 * Math.PI) * world) - 3);
        // The store panel is a sibling of the map, so its store name is looked up from the map's
        // parent.
        return text(map.getParent(), R.id.store_name);
    }

    /** A tap at (x, y), or with ACTION_MOVE a drag from (x, 0) to (x, y) in two steps. */
    private static void touch(View v, int action, float x, float y) {
        // Every event of the gesture shares the same down time and event time t.
        long t = SystemClock.uptimeMillis();
        // For a drag the finger goes down at y 0, so the moves carry it y pixels: a negative y
        // drags up and a positive y drags down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, action == MotionEvent.ACTION_MOVE ? 0 : y, 0));
        // Two moves, to y/2 and then to y (for y = -100 that is -50 and -100), so views that
        // follow the finger step by step see an intermediate point.
        for (int step = 1; action == MotionEvent.ACTION_MOVE && step <= 2; step++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y * step / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The intent the activity started last, after checking its screen. */
    private static Intent next(Activity from, Class<?> cls) throws Exception {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen and a later check never sees an earlier intent.
        TestShop.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until the list's rows, each as the texts of the given views, are the expected ones. */
    private static void assertRows(String expected, View list, int... ids) throws Exception {
        RecyclerView rows = (RecyclerView) list;
        // Rows render through List.toString as [a, b], each row being its views' texts joined by
        // spaces; a missing adapter counts as no rows and gives [].
        Callable<String> shown = () -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                List<String> texts = new ArrayList<>();
                for (int id : ids) texts.add(text(row(rows, i), id));
                out.add(String.join(" ", texts));
            }
            return out.toString();
        };
        try {
            // If the wait times out, assertEquals repeats the check so the failure shows the
            // expected and actual rows side by side.
            TestShop.await(() -> expected.equals(shown.call()));
        } catch (AssertionError e) {
            assertEquals(expected, shown.call());
        }
    }

    /** Row i of a list, scrolled to and laid out (also in a popup, which is never laid out here). */
    private static View row(View list, int i) {
        RecyclerView rows = (RecyclerView) list;
        // Scrolling first brings position i into the bound range; measuring and laying out at 720
        // × 1280 then binds it.
        rows.scrollToPosition(i);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so asking for
        // a row beyond the data throws here.
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A view of the popup window shown last. */
    private static View popup(int id) throws Exception {
        // Waits both for a popup and for the id in its content, since the latest popup can still
        // be an earlier one.
        TestShop.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id) != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Picks tag i of tag group g (0 hot searches, 1 store services) in the store list's tag popup, and confirms. */
    private static void tag(StoreListActivity list, int g, int i) throws Exception {
        click(list, R.id.all_tags);
        // Row g of the tag popup's list holds that group's grid; item i is clicked with a fresh
        // item view built by the grid's adapter.
        GridView tags = row(popup(R.id.all_sorts), g).findViewById(R.id.single_tag);
        tags.performItemClick(tags.getAdapter().getView(i, null, tags), i, 0);
        // The confirm button's parent is passed as the root so that click can find it and apply
        // the chosen tag.
        click(popup(R.id.tv_comfire).getParent(), R.id.tv_comfire);
    }

    /** Logs a fresh phone in through the login screen; returns the user token. */
    private static String login() throws Exception {
        // nextInt(89999999) plus 10000000 gives 10000000 to 99999998, always 8 digits, so every
        // number is 11 digits starting with 138.
        TestShop.login("138" + (10000000 + new Random().nextInt(89999999)));
        // The token is read from the user info that the login saved in PrefsHelper.
        return JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken();
    }

    /** Clicks a view of the activity or view, and lets the main looper run as a frame passes before the next tap (ButterKnife ignores a second click within one). */
    private static void click(Object root, int id) {
        (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id)).performClick();
        // Idling also runs whatever the click posted, so its effects can be seen by the next
        // check.
        ShadowLooper.idleMainLooper();
    }

    /** The text of a view of the activity or view (id -1: the view itself). */
    private static String text(Object root, int id) {
        // For id -1 the root must be a View; an Activity root always looks the id up.
        return ((TextView) (root instanceof Activity ? ((Activity) root).findViewById(id) : id == -1 ? root : ((View) root).findViewById(id))).getText().toString();
    }
}
