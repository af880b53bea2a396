/*
 * Carries the parameters of an order-list query. Two constructors fill different token fields, and
 * fields a constructor leaves out stay null or 0. There is no no-argument constructor, so one of
 * the two must be used.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * Description: 订单各种信息参数
 */
public class OrderRequest {

    /**
     * user_token is filled only by the three-argument constructor. usertoken, logintoken and
     * store_token are filled only by the six-argument one, so each construction path leaves the
     * other's tokens null.
     */
    private String user_token;

    //订单状态
    private int status;

    //分享订单状态
    private int evaluation_state;

    //分页数量
    private int page;

    // userToken
    private String usertoken;

    //logInToken
    private String logintoken;

    // 店铺token
    private String store_token;

    /**
     * Sets user_token, status and page only. evaluation_state stays 0 and the other three tokens
     * stay null, for example new OrderRequest(t, 1, 2) leaves getUsertoken() null.
     */
    public OrderRequest(String user_token, int status, int page) {
        this.user_token = user_token;
        this.status = status;
        this.page = page;
    }

    //分享参数
    public OrderRequest(String usertoken, int status, String logintoken, String store_token, int evaluation_state, int page) {
        // Here user_token is never set, so getUser_token() returns null on an instance built this
        // way.
        this.usertoken = usertoken;
        this.status = status;
        this.logintoken = logintoken;
        this.store_token = store_token;
        this.evaluation_state = evaluation_state;
        this.page = page;
    }

    public int getEvaluation_state() {
        return evaluation_state;
    }

    public void setEvaluation_state(int evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
