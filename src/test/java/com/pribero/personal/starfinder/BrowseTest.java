package com.pribero.personal.starfinder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.CollectBean;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AllCommentsActivity;
import com.pribero.personal.starfinder.view.FightGroupsActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.SearchActivity;
import com.pribero.personal.starfinder.view.SpotGoodsPayActivity;
import com.pribero.personal.starfinder.view.StoreListActivity;
import com.pribero.personal.starfinder.view.homeview.BrandListActivity;
import com.pribero.personal.starfinder.view.homeview.FirmOrderActivity;
import com.pribero.personal.starfinder.view.homeview.ImageActivity;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.NewBrandListActivity;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;
import com.pribero.personal.starfinder.view.homeview.StarsShopActivity;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores and goods (issue 5): map, store list, store page, goods lists, goods detail, comments, search, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void mapMarksEachStoreWhosePanelLoopsItsBannerAndZoomsAndOpensTheScreens() throws Exception {
        TestShop.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = index.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TextureMapView map = tab.findViewById(R.id.map);
        TestShop.await(() -> tap(map, 31.2352, 121.4801).equals("Nanjing Road Corner Shop"));
        assertEquals("People's Square Select", tap(map, 31.2310, 121.4700));
        assertEquals("Bund Star Boutique", tap(map, 31.2330, 121.4760));
        assertEquals("98%", text(tab, R.id.comments_num));
        ViewGroup labels = tab.findViewById(R.id.label_layout);
        assertEquals(3, labels.getChildCount());
        assertEquals("Free parking", ((TextView) labels.getChildAt(0)).getText().toString());

        LoopViewPagerContainer banner = tab.findViewById(R.id.vp_container);
        ViewPager pager = banner.getLoopViewPager();
        ViewGroup indicator = (ViewGroup) banner.getChildAt(1);
        ViewGroup dots = (ViewGroup) indicator.getChildAt(0), selected = (ViewGroup) indicator.getChildAt(1);
        assertEquals(2, dots.getChildCount());
        for (int step = 1; step <= 3; step++) {
            ShadowLooper.idleMainLooper(step == 1 ? 2600 : 2000, TimeUnit.MILLISECONDS);
            pager.computeScroll(); // what the next drawn frame does once the page has slid
            int page = pager.getCurrentItem() % 2;
            assertEquals(step % 2, page);
            assertEquals(dots.getChildAt(page).getLeft() - dots.getChildAt(0).getLeft(), selected.getChildAt(0).getTranslationX(), 0.01);
        }

        click(tab, R.id.btn_zoom_large);
        assertEquals(16f, map.getMap().getCameraPosition().zoom, 0);
        click(tab, R.id.btn_zoom_small);
        click(tab, R.id.btn_zoom_small);
        assertEquals(14f, map.getMap().getCameraPosition().zoom, 0);

        click(tab, R.id.go_to_store);
        assertEquals("1", next(index, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_bottom).getVisibility());
        int[] buttons = {R.id.btn_show_list, R.id.iv_group_buy, R.id.ll_search};
        Class<?>[] screens = {StoreListActivity.class, FightGroupsActivity.class, SearchActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(tab, buttons[i]);
            next(index, screens[i]);
        }
    }


    @Test
    public void storeListPagesTheNearestStoresAndOpensAStoreAndItsGoods() throws Exception {
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_store);
        assertEquals("[People's Square Select 距我358m, Bund Star Boutique 距我362m]", names(rows, R.id.store_name, R.id.distance));
        touch(list.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, -100);
        TestShop.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Nanjing Road Corner Shop", text(row(rows, 2), R.id.store_name));
        touch(list.findViewById(R.id.refreshLayout), MotionEvent.ACTION_MOVE, 10, -100);
        TestShop.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, 0), R.id.go_to_store);
        assertEquals("2", next(list, ShopDetailsActivity.class).getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        click(row(rows, 0), R.id.go_to_star);
        assertEquals("st_square", ((ShopDetailBean.DatasBean) next(list, NewBrandListActivity.class).getSerializableExtra("store_info")).store_token);
    }

    // ---- helpers ----

    /** Taps the map just above where the camera puts the point (a marker's anchor); returns the store name the panel then shows. */
    private static String tap(TextureMapView map, double lat, double lng) {
        CameraPosition c = map.getMap().getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom);
        touch(map, MotionEvent.ACTION_DOWN, (float) (map.getWidth() / 2.0 + (lng - c.target.longitude) / 360 * world),
                (float) (map.getHeight() / 2.0 + (mercator(lat) - mercator(c.target.latitude)) * world) - 3);
        return text((View) map.getParent(), R.id.store_name);
    }

    private static double mercator(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** A touch going down at (x, y); MOVE to y + dy, where dy != 0, then up. Used for taps and for drags of the refresh layout. */
    private static void touch(View v, int down, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, down, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The intent the activity started last, after checking its screen. */
    private static Intent next(Activity from, Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        TestShop.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks the view and lets the main looper run, as a frame passes before the next tap (ButterKnife ignores a second click in the same frame). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's rows once loaded, each as its texts of the given views. */
    private static String names(RecyclerView rows, int... ids) throws Exception {
        TestShop.await(() -> rows.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            StringBuilder b = new StringBuilder();
            for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(text(row(rows, i), id));
            out.add(b.toString());
        }
        return out.toString();
    }

    /** Row i of a list, scrolled to and laid out (also in a popup, which is never laid out here). */
    private static View row(RecyclerView rows, int i) {
        rows.scrollToPosition(i);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
