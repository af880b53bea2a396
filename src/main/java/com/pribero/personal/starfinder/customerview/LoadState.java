/*
 * Integer constants for a view's loading states, numbered 1 to 5, and values() returns them in
 * that order.
 */
package com.pribero.personal.starfinder.customerview;

public final class LoadState {

    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NO_NET = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_DISMISS = 5;

    private final static int[] states = {STATE_LOADING, STATE_EMPTY, STATE_NO_NET, STATE_ERROR, STATE_DISMISS};

    public static int[] values() {
        // Hands out a clone, so callers cannot reorder or overwrite the shared array.
        return states.clone();
    }

    protected LoadState() {
    }
}
