/*
 * Holds two string parameters, storeid and usertoken. Both are null until set through the setters
 * after the default constructor.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 功能：热门搜索门店详情请求的参数
 */

public class ShopDetailRequest {

    /**
     * storeid : 1
     * usertoken : 1234
     */

    private String storeid;
    private String usertoken;

    public String getStoreid() {
        return storeid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
