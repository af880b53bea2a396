/*
 * Maps the server's reply to a login: identity tokens, profile fields, a status and message, and
 * per-state order counts. The counts are for orders waiting for payment, receipt, evaluation or
 * delivery, and for after-sale service. All values are set and read through plain accessors, with
 * no conversion. The user id is exposed as getId and setId, not under its own name. toString
 * prints only the identity and profile fields.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 登陆的返回实体
 */

public class LoginResponse {
    /**
     * usertoken : <usertoken>
     * username : 用户名
     * userphoto :
     * sex : 1
     * age : 25
     * wait_paid : 0 //待付款数量
     * goods_received : 0 //待收货数量
     * wait_evaluated : 0 //待评价数量
     * status :  1
     * birthdate : 出生日期
     * uid : 1
     * isactive : 1
     * message : OK (200)
     * logintoken : <logintoken>
     * pending_delivery : 0 //待配送数量
     * customer_service : 0 //售后服务数量
     * phone : 手机号
     */

    private String usertoken;
    /**
     * username, userphoto, sex and age are Strings; the sample shows sex and age as numbers, so
     * any arithmetic on them needs parsing first.
     */
    private String username;
    private String userphoto;
    private String sex;
    private String age;
    /**
     * These five order counts are ints and default to 0 if the reply does not include them.
     */
    private int wait_paid;
    private int goods_received;
    private int wait_evaluated;
    private String birthdate;
    /**
     * Holds the value exposed by getId and setId. The server key is uid.
     */
    private String uid;
    private String isactive;
    private String message;
    private String logintoken;
    /**
     * An int, defaulting to 0 when absent; the message next to it is a free-text String.
     */
    private int status;
    private int pending_delivery;
    private int customer_service;
    private String phone;

    public String getAge() {
        return age;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public int getCustomer_service() {
        return customer_service;
    }

    public int getGoods_received() {
        return goods_received;
    }

    /**
     * Reads the uid field; the accessor name does not follow the field name.
     */
    public String getId() {
        return uid;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public String getMessage() {
        return message;
    }

    public int getPending_delivery() {
        return pending_delivery;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public int getWait_evaluated() {
        return wait_evaluated;
    }

    public int getWait_paid() {
        return wait_paid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCustomer_service(int customer_service) {
        this.customer_service = customer_service;
    }

    public void setGoods_received(int goods_received) {
        this.goods_received = goods_received;
    }

    /**
     * Writes the uid field, with the parameter named user_id.
     */
    public void setId(String user_id) {
        this.uid = user_id;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public void setPending_delivery(int pending_delivery) {
        this.pending_delivery = pending_delivery;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setWait_evaluated(int wait_evaluated) {
        this.wait_evaluated = wait_evaluated;
    }

    public void setWait_paid(int wait_paid) {
        this.wait_paid = wait_paid;
    }

    @Override
    public String toString() {
        // Prints usertoken, username, userphoto, sex, age, birthdate, uid, isactive and phone. It
        // leaves out logintoken, message, status and all order counts.
        return "LoginResponse{" +
                "usertoken='" + usertoken + '\'' +
                ", username='" + username + '\'' +
                ", userphoto='" + userphoto + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", uid='" + uid + '\'' +
                ", isactive='" + isactive + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
