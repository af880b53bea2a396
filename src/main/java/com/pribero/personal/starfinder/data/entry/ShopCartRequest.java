/*
 * Bundles four string parameters, userid, logintoken, store_id and openid. They are set one by one
 * after the default constructor and stay null until set.
 */
package com.pribero.personal.starfinder.data.entry;

public class ShopCartRequest {


    /**
     * userid : 1
     * logintoken : token
     * store_id : 1
     * openid : openid
     */

    private String userid;
    private String logintoken;
    private String store_id;
    private String openid;

    public String getLogintoken() {
        return logintoken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "ShopCartRequest{" +
                "userid='" + userid + '\'' +
                ", logintoken='" + logintoken + '\'' +
                ", store_id='" + store_id + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
