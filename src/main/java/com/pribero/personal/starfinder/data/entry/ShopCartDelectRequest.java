/*
 * Carries a login token, a user token and a list of ids to delete, as public fields with matching
 * getters and setters. Unlike the cart response class, it is not Serializable.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDelectRequest {
    public List<String> getDelete_applygoods_id() {
        return delete_applygoods_id;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setDelete_applygoods_id(List<String> delete_applygoods_id) {
        this.delete_applygoods_id = delete_applygoods_id;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    /**
     * logintoken : logintoken
     * usertoken : usertoken
     * delete_applygoods_id : ["1", "2", "3", "4"]
     */



    public String logintoken;
    public String usertoken;
    /**
     * Starts as an empty ArrayList, so ids can be added through the getter without setting a list
     * first. The setter replaces this list with the caller's own list reference.
     */
    public List<String> delete_applygoods_id=new ArrayList<>();



}
