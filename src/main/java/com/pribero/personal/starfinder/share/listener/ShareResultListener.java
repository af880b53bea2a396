/*
 * Callback for ShareHandler. Both extra hooks default to no-ops, so an implementer needs to handle
 * only onShareResult.
 */
package com.pribero.personal.starfinder.share.listener;

/**
 * Result of a share: onShareResult gets 1 for success, 0 for failure and 2 for cancel.
 */
public interface ShareResultListener {

    void onShareResult(int resultCode);

    default void onShareError() {
    }

    default void showShareLoading() {
    }
}
