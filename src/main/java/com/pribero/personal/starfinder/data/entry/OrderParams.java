/*
 * A Serializable bag of order parameters that moves values such as order numbers, tokens, page,
 * position, stock flag and pay type between callers. It keeps parallel fields with and without
 * underscores, such as usertoken and user_token, logintoken and login_token, and orderno and
 * order_no. Each pair consists of separate storage with its own accessors, so setting one leaves
 * its twin null. Readers must use the same variant the writer used.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class OrderParams implements Serializable {
    /**
     * commentRquest is held as a field, so serializing an OrderParams that holds a non-null
     * commentRquest requires that object's type to be Serializable too; otherwise
     * NotSerializableException is thrown.
     */
    private CommentRquest commentRquest;
    /**
     * The field is capitalised PayType, but its accessors are getPayType and setPayType, so bean
     * introspection sees the property payType.
     */
    private String PayType;
    private String mergeorder;
    private String orderno;
    /**
     * orderPage, orderState, orderPositon and is_stock are ints that start at 0. A caller cannot
     * tell "never set" from an explicit 0.
     */
    private int orderPage;
    private int orderState;
    private String amount;
    private int orderPositon;
    /**
     * usertoken, user_token, logintoken and login_token are four distinct slots. For example,
     * setUser_token("a") followed by getUsertoken() still returns null.
     */
    private String usertoken;
    private String logintoken;
    private String logisticUrl;
    private String store_token;
    private int is_stock;
    private String user_token;
    /**
     * spec_id and store_token are plain strings copied in and out with no checks, so null and
     * empty values pass through unchanged.
     */
    private String spec_id;
    private String order_no;
    private String login_token;

    public String getAmount() {
        return amount;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public CommentRquest getCommentRquest() {
        return commentRquest;
    }

    public void setCommentRquest(CommentRquest commentRquest) {
        this.commentRquest = commentRquest;
    }

    public int getIs_stock() {
        return is_stock;
    }

    public void setIs_stock(int is_stock) {
        this.is_stock = is_stock;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getLogisticUrl() {
        return logisticUrl;
    }

    public void setLogisticUrl(String logisticUrl) {
        this.logisticUrl = logisticUrl;
    }

    public String getMergeorder() {
        return mergeorder;
    }

    public void setMergeorder(String mergeorder) {
        this.mergeorder = mergeorder;
    }

    public int getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(int orderPage) {
        this.orderPage = orderPage;
    }

    public int getOrderPositon() {
        return orderPositon;
    }

    public void setOrderPositon(int orderPositon) {
        this.orderPositon = orderPositon;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        this.PayType = payType;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getStore_token() {
        return store_token;
    }

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
