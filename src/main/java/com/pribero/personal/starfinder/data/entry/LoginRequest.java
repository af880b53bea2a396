/*
 * Mutable bean for account requests. Each request fills only the fields it needs; the rest stay
 * null, and a default Gson leaves null fields out of the JSON.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 登录、注册、验证码、绑定手机的请求
 */
public class LoginRequest implements Serializable {

    private String phone;
    private String code;
    private String password;
    private String usertoken;

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

}
