package com.pribero.personal.starfinder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.pribero.personal.starfinder.view.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores and goods (issue 5): map, store list, store page, goods lists, goods detail, comments, search, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void mapShowsAMarkerPerStoreWhosePanelLoopsItsBanner() throws Exception {
        TestShop.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = index.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TextureMapView map = tab.findViewById(R.id.map);
        System.out.println("MAP " + map.getWidth() + "x" + map.getHeight() + " " + map.getMap().getCameraPosition().zoom);
        TestShop.await(() -> tap(map, 31.2330, 121.4760) && tab.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE);
        System.out.println("NAME " + text(tab, R.id.store_name) + " " + text(tab, R.id.comments_num));
        LoopViewPagerContainer banner = tab.findViewById(R.id.vp_container);
        ViewPager pager = banner.getLoopViewPager();
        int first = pager.getCurrentItem();
        View dot = ((ViewGroup) ((ViewGroup) banner.getChildAt(1)).getChildAt(1)).getChildAt(0);
        System.out.println("PAGER " + first + " dot " + dot.getTranslationX() + " w " + pager.getWidth() + " sx " + pager.getScrollX() + " shown " + banner.isShown() + " drawn " + banner.getDrawingTime());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        System.out.println("PAGER " + pager.getCurrentItem() + " dot " + dot.getTranslationX() + " w " + pager.getWidth() + " sx " + pager.getScrollX() + " shown " + banner.isShown() + " drawn " + banner.getDrawingTime());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        System.out.println("PAGER " + pager.getCurrentItem() + " dot " + dot.getTranslationX() + " w " + pager.getWidth() + " sx " + pager.getScrollX() + " shown " + banner.isShown() + " drawn " + banner.getDrawingTime());
    }

    /** Taps the map where the camera puts the given point, just above its marker's anchor. */
    private static boolean tap(TextureMapView map, double lat, double lng) {
        CameraPosition c = map.getMap().getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom);
        float x = (float) (map.getWidth() / 2.0 + (lng - c.target.longitude) / 360 * world);
        float y = (float) (map.getHeight() / 2.0 + (mercator(lat) - mercator(c.target.latitude)) * world) - 3;
        try { java.lang.reflect.Field f = map.getMap().getClass().getDeclaredField("markers"); f.setAccessible(true);
        System.out.println("TAP " + x + "," + y + " cam " + c.target + " z" + c.zoom + " markers " + ((java.util.List<com.amap.api.maps.model.Marker>) f.get(map.getMap())).stream().map(m -> m.getOptions().getIcon() == null ? "null" : m.getOptions().getIcon().getBitmap().getWidth() + "x" + m.getOptions().getIcon().getBitmap().getHeight() + "@" + m.getOptions().getPosition().latitude).toList() + " " + map.getWidth()); } catch (Exception e) { throw new RuntimeException(e); }
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    private static double mercator(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
