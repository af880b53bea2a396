/*
 * Holds the parameters of a coupon query: a user token, an int type, a discount condition and a
 * serial number. Fields stay null, or 0 for type, until their setters are called.
 */
package com.pribero.personal.starfinder.data.entry;

public class CouponRequestBean {

    private String user_token;
    /**
     * Defaults to 0 if setType is never called, so an unset type looks the same as an explicit 0.
     */
    private int type;
    private String discountCondition;
    private String serial_number;

    public String getDiscountCondition() {
        return discountCondition;
    }

    public int getType() {
        return type;
    }

    public void setDiscountCondition(String discountCondition) {
        this.discountCondition = discountCondition;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
