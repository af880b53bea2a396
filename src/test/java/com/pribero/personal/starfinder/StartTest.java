/*
 * Follows the app start under Robolectric with native graphics, so the decor view can be drawn
 * into a real bitmap. The test first shows that a splash left early starts nothing. It then lets a
 * second splash run its two seconds and builds IndexActivity from the intent it started. Taps on
 * the home fragment's indicator switch the fragment in R.id.container, which shown reads after
 * flushing pending transactions. The check is repeated on an activity recreated from saved state.
 */
package com.pribero.personal.starfinder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pribero.personal.starfinder.view.FlashActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.homeview.HomeFragment;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.messageview.MessageFragment;
import com.pribero.personal.starfinder.view.personalview.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash opens IndexActivity with its three tabs, and nothing when left early; a tab tap shows that tab, also after a rotation. Writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensIndexWithThreeTabs() throws Exception {
        // Starts the server and installs TestShop's scheduler and click hooks before any activity
        // is built.
        TestShop.server();
        ActivityController<FlashActivity> left = Robolectric.buildActivity(FlashActivity.class).setup();
        left.get().onBackPressed(); // a splash left within its two seconds opens nothing
        left.pause().stop().destroy();
        // Runs any delayed tasks of the destroyed splash; none of them may start an activity.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delay run out.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());

        // Building from the started intent keeps any extras the splash put into it.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, next).setup();
        IndexActivity index = controller.get();
        TestShop.await(() -> true);
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_container);
        // The indicator field is read directly: it has three children, and the first fragment
        // shown is MainFragment.
        assertEquals(3, home.indicator.getChildCount());
        assertTrue(shown(index) instanceof MainFragment);
        writePng(index.getWindow().getDecorView(), "target/start.png");

        // Tapping child 0 of the indicator switches to MessageFragment.
        home.indicator.getChildAt(0).performClick();
        TestShop.await(() -> true);
        assertTrue(shown(index) instanceof MessageFragment);

        // recreated from its saved state (a rotation), the tab bar still answers taps
        IndexActivity again = controller.recreate().get();
        ((HomeFragment) again.getSupportFragmentManager().findFragmentById(R.id.index_container)).indicator.getChildAt(2).performClick();
        TestShop.await(() -> true);
        assertTrue(shown(again) instanceof PersonalFragment);
    }

    private static Fragment shown(IndexActivity index) {
        // A tab click's fragment commit lands only when executed, so without this the lookup could
        // return the previous fragment.
        index.getSupportFragmentManager().executePendingTransactions();
        return index.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void writePng(View root, String file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The bitmap uses the same fixed size as the measure, in ARGB_8888, and is written as PNG.
        // The path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
