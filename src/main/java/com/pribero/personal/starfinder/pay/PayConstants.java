/*
 * Holds payment state in mutable statics, starting with code -1 and no data.
 */
package com.pribero.personal.starfinder.pay;

public final class PayConstants {
    public static String payStateKey = "pay_state";

    public static int payStateCode = -1;

    public static String payData;
}
