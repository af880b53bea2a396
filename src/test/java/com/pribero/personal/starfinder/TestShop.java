package com.pribero.personal.starfinder;

import android.os.Looper;


import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the shop server stand-in once on a free port of 127.0.0.1 and points the app at it. */
public final class TestShop {
    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("starfinder.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, while the io threads answer. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
