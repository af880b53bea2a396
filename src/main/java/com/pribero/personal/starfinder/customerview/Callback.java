/*
 * Declares a no-argument, no-result action that code can pass around and invoke.
 */
package com.pribero.personal.starfinder.customerview;

public interface Callback {

    void run();
}
