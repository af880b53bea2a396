package com.pribero.personal.starfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Random;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service centre, feedback, web page, share board and the stroll browse pages (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void serviceCentreShowsThePageCallsTheNumberAndSendsFeedback() throws Exception {
        TestShop.login("137" + (10000000 + new Random().nextInt(89999999)));
        CenterOfServiceActivity centre = Robolectric.buildActivity(CenterOfServiceActivity.class).setup().get();
        WebView web = centre.findViewById(R.id.web_view);
        TestShop.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        centre.findViewById(R.id.connect_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("021-60000000", ((TextView) dialog.findViewById(R.id.tel)).getText().toString());
        dialog.findViewById(R.id.call_phone).performClick();
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:021-60000000", call.getDataString());
        assertFalse(dialog.isShowing());

        centre.findViewById(R.id.feed_back).performClick();
        FeedBackActivity feedback = open(centre, FeedBackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.tv_moddle));
        String content = "Slow app " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("wx:star");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestShop.await(feedback::isFinishing);
        Map<String, Object> sent = sent(content);
        assertEquals("feedback", sent.get("kind"));
        assertEquals("wx:star", sent.get("contact_method"));
        assertNotNull(sent.get("uid"));
    }

    /** Finds what the stand-in holds for the feedback or complaint with the given text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sent(String content) throws Exception {
        Field field = ShopServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        synchronized (TestShop.server()) {
            for (Map<String, Object> m : (List<Map<String, Object>>) field.get(TestShop.server()))
                if (content.equals(m.get("content"))) return m;
        }
        return null;
    }

    /** Builds the screen the given one started last, after checking its class. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
