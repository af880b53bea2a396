/*
 * Drives the app's service screens under Robolectric against the local ShopServer that TestShop
 * starts. Each test builds an activity, or a bare host activity with one stroll-page section bound
 * by StrollPageAdapter, then clicks through it and checks views, started intents, dialogs and
 * toasts. Requests answer synchronously because TestShop moves the IO scheduler onto the calling
 * thread, so TestShop.await mostly drains the main looper. The feedback and complaint tests log in
 * first, then read what the server recorded through sent, which reaches the server's private
 * feedback list by reflection. layout gives each screen a fixed 720 by 1280 size, so lists and
 * grids create their child views before counts are read.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalredor.viewpager.LoopViewPagerContainer;
import com.pribero.personal.starfinder.adapter.StrollPageAdapter;
import com.pribero.personal.starfinder.customerview.ShareDialog;
import com.pribero.personal.starfinder.share.model.ShareRequest;
import com.pribero.personal.starfinder.share.type.ShareType;
import com.pribero.personal.starfinder.view.CenterOfServiceActivity;
import com.pribero.personal.starfinder.view.CommonWebViewActivity;
import com.pribero.personal.starfinder.view.FeedBackActivity;
import com.pribero.personal.starfinder.view.MoreSortsActivity;
import com.pribero.personal.starfinder.view.StrollNiceStoreActivity;
import com.pribero.personal.starfinder.view.StrollWonderfulGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.pribero.personal.starfinder.TestShop.text;
import static com.pribero.personal.starfinder.TestShop.open;
import static org.robolectric.Shadows.shadowOf;

/** Service centre, feedback, web page, share board and the stroll browse pages (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void serviceCentreShowsThePageCallsTheNumberAndSendsFeedback() throws Exception {
        // A fresh phone each run: nextInt gives 0 to 89999998, so the suffix runs from 10000000 to
        // 99999998. It always has eight digits, and with the 137 prefix makes an eleven-digit
        // number.
        TestShop.login("137" + (10000000 + new Random().nextInt(89999999)));
        CenterOfServiceActivity centre = Robolectric.buildActivity(CenterOfServiceActivity.class).setup().get();
        WebView web = centre.findViewById(R.id.web_view);
        // The URL is loaded after setup, so the test waits for the first load before comparing it
        // with the server's own port.
        TestShop.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:" + TestShop.server().port() + "/page/customer_service", shadowOf(web).getLastLoadedUrl());
        centre.findViewById(R.id.connect_service).performClick();
        // The dial dialog is the newest one Robolectric recorded; its tel view shows the number
        // that the dial intent must carry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("021-60000000", ((TextView) dialog.findViewById(R.id.tel)).getText().toString());
        dialog.findViewById(R.id.call_phone).performClick();
        // Consumes the started intent, which must be a dial action with a tel URI; the same click
        // must also dismiss the dialog.
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:021-60000000", call.getDataString());
        assertFalse(dialog.isShowing());
        // Drains the main looper once before the next click, since await checks its condition only
        // after idling.
        TestShop.await(() -> true);
        centre.findViewById(R.id.feed_back).performClick();
        FeedBackActivity feedback = open(centre, FeedBackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.tv_moddle));
        // Plain feedback hides the store-name field, which the complaint test below fills in.
        assertEquals(View.GONE, feedback.findViewById(R.id.et_store_name).getVisibility());
        // nanoTime makes the text unique, so sent finds this submission and not one left by an
        // earlier test on the same server.
        String content = "Slow app " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("wx:star");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The screen finishes after the server has answered; only then is the stored row read
        // back.
        TestShop.await(feedback::isFinishing);
        // The server stores the fields under its own keys: kind, contact_method and uid, where uid
        // is checked only for presence.
        Map<String, Object> sent = sent(content);
        assertEquals("feedback", sent.get("kind"));
        assertEquals("wx:star", sent.get("contact_method"));
        assertNotNull(sent.get("uid"));
    }

    @Test
    public void complaintCarriesItsStoreAndAnEmptyTextIsRefused() throws Exception {
        TestShop.login("137" + (10000000 + new Random().nextInt(89999999)));
        // TYPE "2" opens the same FeedBackActivity as a complaint, with its own title.
        FeedBackActivity complaint = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("TYPE", "2")).setup().get();
        assertEquals("投诉", text(complaint, R.id.tv_moddle));
        ((EditText) complaint.findViewById(R.id.et_content)).setText("   ");
        // Whitespace-only text must be refused: a toast appears, the screen stays open and no
        // entry with empty content reaches the server.
        complaint.findViewById(R.id.tv_submit).performClick();
        TestShop.await(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(complaint.isFinishing());
        assertNull(sent(""));
        String content = "Rude clerk " + System.nanoTime();
        ((EditText) complaint.findViewById(R.id.et_content)).setText(content);
        ((EditText) complaint.findViewById(R.id.et_store_name)).setText("Bund Star Boutique");
        // The store name typed here must arrive in the complaint row under store_name.
        complaint.findViewById(R.id.tv_submit).performClick();
        TestShop.await(complaint::isFinishing);
        assertEquals("complaint", sent(content).get("kind"));
        assertEquals("Bund Star Boutique", sent(content).get("store_name"));
        // The success toast can come after the screen starts finishing, so it is awaited rather
        // than read at once.
        TestShop.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() throws Exception {
        // The page is served by the local server, and the activity must load exactly the URL
        // passed in its extras.
        String url = "http://127.0.0.1:" + TestShop.server().port() + "/page/teambuy_rule";
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra(CommonWebViewActivity.URL_KEY, url).putExtra(CommonWebViewActivity.TITLE_KEY, "拼团规则")).setup().get();
        assertEquals("拼团规则", text(page, R.id.tv_moddle));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The left arrow of the title bar closes the page.
        page.findViewById(R.id.iv_left).performClick();
        TestShop.await(page::isFinishing);
    }

    @Test
    public void shareBoardSendsTheLinkToWeChatAndClosesOnTheResultEvenWhenWeChatIsMissing() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A link share request whose fifth argument reappears before the URL, separated by a
        // space, in the text sent below.
        ShareRequest link = new ShareRequest(ShareType.LINK, "http://127.0.0.1/app", null, "", "Star Finder", null);
        // This first board runs with no activity able to take the share; tapping the first target
        // must still close the dialog and start nothing.
        ShareDialog missing = new ShareDialog(host);
        missing.setShareInfo(link).show();
        AdapterView<?> targets = missing.findViewById(R.id.gv_share_type);
        // The grid fills its two targets asynchronously, so the test waits for both before
        // clicking.
        TestShop.await(() -> targets.getChildCount() == 2);
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        TestShop.await(() -> !missing.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Registers an activity of this package that accepts plain-text ACTION_SEND, so the
        // package manager can now resolve the share.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(wechat, send);
        ShareDialog board = new ShareDialog(host);
        board.setShareInfo(link).show();
        AdapterView<?> moments = board.findViewById(R.id.gv_share_type);
        TestShop.await(() -> moments.getChildCount() == 2);
        // The second target starts an ACTION_SEND aimed at that package with the title and URL as
        // text. The board stays open until the share result arrives and closes afterwards.
        moments.performItemClick(moments.getChildAt(1), 1, 0);
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Star Finder http://127.0.0.1/app", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(board.isShowing());
        TestShop.await(() -> !board.isShowing());
    }

    @Test
    public void niceStoresPageShowsBannerWithDotsAndStoresAndItsRefreshStops() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Section 1 of the stroll page holds the more-store link; clicking it starts the
        // nice-store screen, which open then builds.
        section(host, 1).findViewById(R.id.more_store).performClick();
        StrollNiceStoreActivity stores = open(host, StrollNiceStoreActivity.class);
        // Without a measured size the RecyclerView lays out no children, and getChildAt(0) below
        // would be null.
        layout(stores);
        RecyclerView list = stores.findViewById(R.id.rcy_nice_store);
        View header = list.getChildAt(0);
        // One header row plus nine stores.
        assertEquals(1 + 9, list.getAdapter().getItemCount());
        // The header has its own nested list of six featured stores, and the first picture comes
        // from picpai1.
        RecyclerView featured = header.findViewById(R.id.rcy_nice_store);
        assertEquals(6, featured.getAdapter().getItemCount());
        assertEquals(R.drawable.picpai1, shadowOf(((ImageView) featured.getChildAt(0).findViewById(R.id.rank_pic)).getDrawable()).getCreatedFromResId());
        // There is one dot per banner page: nine in all, with exactly one lit, starting at index
        // 0.
        ViewGroup dots = header.findViewById(R.id.point_container);
        assertEquals(9, dots.getChildCount());
        assertEquals(0, lit(dots));
        LoopViewPagerContainer banner = header.findViewById(R.id.lv_container);
        // Advancing the main looper by one loop interval turns the banner once, which moves the
        // lit dot from 0 to 1.
        ShadowLooper.idleMainLooper(banner.getLoopIntervalTime(), TimeUnit.MILLISECONDS);
        assertEquals(1, lit(dots));

        // a pull ends, once its spinner is in place, in the layout's listener (Robolectric runs no spinner animation to its end)
        SwipeRefreshLayout refresh = stores.findViewById(R.id.swipeLayout);
        refresh.setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field holding the listener the screen set.
        // Reading it lets the test call onRefresh as a completed pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertFalse(refresh.isRefreshing());
        stores.findViewById(R.id.iv_left).performClick();
        TestShop.await(stores::isFinishing);
    }

    @Test
    public void wonderfulGoodsPageShowsGoodsAndLoadsThreeMoreBatchesThenEnds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Section 2 holds the check-all link to the goods screen.
        section(host, 2).findViewById(R.id.check_all).performClick();
        StrollWonderfulGoodsActivity goods = open(host, StrollWonderfulGoodsActivity.class);
        layout(goods);
        RecyclerView list = goods.findViewById(R.id.rcy_nice_goods);
        // Once laid out, the header's nested grid shows six goods.
        assertEquals(6, ((ViewGroup) list.getChildAt(0).findViewById(R.id.rcy_nice_goods)).getChildCount());
        assertEquals(1 + 9, list.getAdapter().getItemCount());
        // Each pass scrolls to the last row and lays out again, which lets the screen ask for the
        // next batch of nine. Three extra batches give 1 + 36. Five passes are more than three
        // batches, so a count of 37 shows that no fourth batch arrives.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(goods);
        }
        assertEquals(1 + 36, list.getAdapter().getItemCount());
        goods.findViewById(R.id.iv_left).performClick();
        TestShop.await(goods::isFinishing);
    }

    @Test
    public void moreSortsExpandsItsBrandsLoadsEachRecommendPageWhenShownAndGoesBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Section 3 holds the more-brands row.
        section(host, 3).findViewById(R.id.ll_more_brand).performClick();
        MoreSortsActivity sorts = open(host, MoreSortsActivity.class);
        layout(sorts);
        AdapterView<?> hot = sorts.findViewById(R.id.hot_brand);
        // The expand row is the first child of the grid's parent. Its child 2 is the label, and
        // its child 0 is hidden while the grid is expanded.
        ViewGroup expand = (ViewGroup) ((ViewGroup) hot.getParent()).getChildAt(0);
        // Collapsed, the hot-brand grid shows six brands. Expanding shows nine and switches the
        // label, and collapsing restores six and the hidden view.
        assertEquals(6, hot.getChildCount());
        assertEquals("展开", ((TextView) expand.getChildAt(2)).getText().toString());
        expand.performClick();
        layout(sorts);
        assertEquals(9, hot.getChildCount());
        assertEquals("收起", ((TextView) expand.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, expand.getChildAt(0).getVisibility());
        expand.performClick();
        layout(sorts);
        assertEquals(6, hot.getChildCount());
        assertEquals(View.VISIBLE, expand.getChildAt(0).getVisibility());

        // Seven category tabs. A pager page fills its brand list only once shown, so page 1 holds
        // none until its tab is selected and laid out.
        TabLayout tabs = sorts.findViewById(R.id.tab_layout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("营养健康", tabs.getTabAt(1).getText().toString());
        assertEquals(9, brands(sorts, 0));
        assertEquals(0, brands(sorts, 1));
        tabs.getTabAt(1).select();
        layout(sorts);
        assertEquals(9, brands(sorts, 1));
        ((ViewGroup) sorts.findViewById(R.id.tv_moddle).getParent()).getChildAt(0).performClick();
        TestShop.await(sorts::isFinishing);
    }

    /** A more-sorts screen that was left no longer follows the expand row of the one opened after it. */
    @Test
    public void leftMoreSortsScreenIgnoresTheExpandOfTheNextOne() throws Exception {
        // The first screen is built and then destroyed, while a reference to its grid is kept.
        // Expanding the second screen's grid must leave the old grid's adapter at six.
        ActivityController<MoreSortsActivity> left = Robolectric.buildActivity(MoreSortsActivity.class).setup();
        AdapterView<?> leftHot = left.get().findViewById(R.id.hot_brand);
        left.pause().stop().destroy();
        AdapterView<?> hot = Robolectric.buildActivity(MoreSortsActivity.class).setup().get().findViewById(R.id.hot_brand);
        ((ViewGroup) hot.getParent()).getChildAt(0).performClick();
        assertEquals(9, hot.getAdapter().getCount());
        assertEquals(6, leftHot.getAdapter().getCount());
    }

    @Test
    public void promotionCellOpensOneListOfAllImagesClosedByItsButton() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Section 4 holds the promotion grid of six cells.
        AdapterView<?> promotions = section(host, 4).findViewById(R.id.gv_recommend);
        assertEquals(6, promotions.getAdapter().getCount());
        // A null view is passed, and only the position and the item listener matter. The first tap
        // opens a dialog of nine images; a second tap on another cell must reuse that same dialog.
        promotions.performItemClick(null, 0, 0);
        Dialog images = ShadowDialog.getLatestDialog();
        assertEquals(9, ((RecyclerView) images.findViewById(R.id.rcy_images)).getAdapter().getItemCount());
        promotions.performItemClick(null, 3, 0);
        assertSame(images, ShadowDialog.getLatestDialog());
        images.findViewById(R.id.close_dialog).performClick();
        assertFalse(images.isShowing());
    }

    /** The number of brands a page of the recommend pager shows. */
    private static int brands(MoreSortsActivity sorts, int page) {
        // Pages are found through the tag form FragmentPagerAdapter uses, android:switcher:<pager
        // id>:<position>. The page's fragment and view must exist, or this throws.
        Fragment fragment = sorts.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_recommend + ":" + page);
        return ((RecyclerView) fragment.getView().findViewById(R.id.rcy_brand_recommend)).getAdapter().getItemCount();
    }

    /** The index of the one highlighted dot. */
    private static int lit(ViewGroup dots) {
        // Starts at -1, so a strip with no lit dot returns -1. A second lit dot, or a dot with any
        // other drawable, fails the test.
        int lit = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            int drawable = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
            if (drawable == R.drawable.indicator_background) {
                assertEquals(-1, lit);
                lit = i;
            } else {
                assertEquals(R.drawable.indicator_gray_background, drawable);
            }
        }
        return lit;
    }

    /** One section of the stroll page, as StrollPageAdapter makes and binds it. */
    private static View section(Activity host, int position) {
        // A fresh adapter bound into a throwaway RecyclerView with a linear layout manager, so the
        // section's clicks start activities from the given host.
        StrollPageAdapter adapter = new StrollPageAdapter(host);
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        // The view type comes from the position, so each index yields its own section layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void layout(Activity activity) throws Exception {
        // Measures and lays out the decor view at exactly 720 by 1280 pixels, then idles the
        // looper so work posted during layout runs.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        TestShop.await(() -> true);
    }

    /** Finds what the stand-in holds for the feedback or complaint with the given text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sent(String content) throws Exception {
        // feedback is a private list in ShopServer; each entry is a map of the fields one
        // submission carried.
        Field field = ShopServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        // Holds the server object's lock during the scan, so it cannot overlap any code that
        // synchronizes on that same object.
        synchronized (TestShop.server()) {
            for (Map<String, Object> m : (List<Map<String, Object>>) field.get(TestShop.server()))
                if (content.equals(m.get("content"))) return m;
        }
        // Returns null when no entry has exactly this content, which is what the refused complaint
        // checks.
        return null;
    }
}
