/*
 * Shared helpers for the Robolectric tests: one lazily started ShopServer for the whole JVM, a
 * wait that drains the looper, and shortcuts for reading text, following started activities,
 * dragging and logging in. Every entry point that needs the server goes through server(), which
 * also re-arms click handling on every call. Tests should therefore call it, directly or through
 * login, before building screens. Waiting means idling the main looper in a loop, since the app's
 * requests run synchronously.
 */
package com.pribero.personal.starfinder;

import android.os.Looper;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the shop server stand-in once on a free port of 127.0.0.1 and points the app at it. */
public final class TestShop {
    /**
     * Null until the first server() call; the synchronized static method guards it with the class
     * lock.
     */
    private static ShopServer server;

    /**
     * Also runs the app's requests at once on the thread that asks, in place of the io threads, so
     * that the answers come back in the order of the requests and none is still in flight when a
     * test goes on or ends (a tab that loads twice, for one, could otherwise answer after a click).
     * Also turns clicks back on: ButterKnife re-enables them by a task on the main looper, which is
     * dropped when a test ends before it runs, and clicks of the next tests would then be ignored.
     */
    public static synchronized ShopServer server() {
        try {
            // The flag is static, so setting it with a null target reaches every
            // DebouncingOnClickListener; this runs on every call, not just the first.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            // Port 0 lets the system pick a free port; tests read the chosen port back through
            // port(), and baseUrl carries it.
            server = ShopServer.start(0);
            rx.plugins.RxJavaHooks.setOnIOScheduler(io -> rx.schedulers.Schedulers.immediate());
            System.setProperty("starfinder.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. The condition is checked only after each idle, so await(() -> true)
        // idles the main looper exactly once. An exception thrown by the condition ends the wait
        // at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short sleep lets work on other threads progress between idles.
            Thread.sleep(20);
        }
    }

    /** The text of the TextView with this id in an activity, a dialog or a view. */
    public static String text(Object in, int id) {
        // findViewById is picked by the container's type; anything that is neither an Activity nor
        // a Dialog is cast to View.
        android.view.View v = in instanceof android.app.Activity ? ((android.app.Activity) in).findViewById(id)
                : in instanceof android.app.Dialog ? ((android.app.Dialog) in).findViewById(id) : ((android.view.View) in).findViewById(id);
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((android.widget.TextView) v).getText());
    }

    /** Sets up the screen that the activity starts next, once it has started it, checking its class. */
    public static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> cls) throws Exception {
        // A one-element array, because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent it returns, so each call consumes one start.
        android.content.Intent[] next = new android.content.Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Drags up on the view, which a refresh layout whose list is at its end takes as a pull for the next page. */
    public static void pullUp(android.view.View v) {
        // DOWN at (300, 600), then MOVE to (300, 100) ten milliseconds later: a 500-pixel upward
        // drag with no UP event.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 600, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 300, 100, 0));
    }

    /** Logs the phone in through the app's LoginActivity with the stand-in's code; the user is then stored as the app stores it. */
    public static void login(String phone) throws Exception {
        server();
        com.pribero.personal.starfinder.view.LoginActivity login =
                org.robolectric.Robolectric.buildActivity(com.pribero.personal.starfinder.view.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        // Waits until the server has recorded a code for this phone, then types that same code.
        await(() -> server().lastCode(phone) != null);
        ((android.widget.EditText) login.findViewById(R.id.et_code)).setText(server().lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
    }
}
