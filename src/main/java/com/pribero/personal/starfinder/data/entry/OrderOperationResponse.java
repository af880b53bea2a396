/*
 * Holds the reply to a confirm-pay request: signing and prepay values, a merged order id, plus
 * status, message, type and orderState. Unlike most neighbouring beans, it is not Serializable.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 确认支付的返回
 */

public class OrderOperationResponse {

    /**
     * The payment values from sign_str through noncestr, eight fields in all, have getters only.
     * Outside reflection they cannot be filled by callers, while message, status, type and
     * orderState can be set freely.
     */
    private String sign_str;
    private String prepayid;
    private String mergeorder;
    private String appid;
    private String sign;
    private String timestamp;
    private String partnerid;
    private String noncestr;
    private int status;
    private String message;

    /**
     * type and orderState begin at 0 and are not tied to the payment values, so a caller must set
     * them itself when it needs them.
     */
    private int type;
    private int orderState;

    public String getAppid() {
        return appid;
    }

    public String getMergeorder() {
        return mergeorder;
    }

    public String getMessage() {
        return message;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_str() {
        return sign_str;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
