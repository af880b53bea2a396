/*
 * Builds the request for joining a group purchase. It holds the user token, the payment type,
 * consignee and address details, a remark, an order_from value, and the team and teambuy ids. The
 * class has setters but no getters, so the values can only be read by code that accesses the
 * fields directly.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 参团
 */

public class JoinGroupRequest {
    /**
     * user_token : <user_token>
     * pay_type : 1
     * consignee_name : 收货人
     * consignee_phone : 收货人电话
     * city : 城市
     * address : 详细地址
     * remark : ..
     * order_from : andriod
     */


    private String user_token;
    /**
     * A String code, while the sample above shows the number 1.
     */
    private String pay_type;
    private String consignee_name;
    private String consignee_phone;
    private String city;
    private String address;
    private String remark;
    /**
     * Defaults to "ANDROID" in upper case. Neither constructor changes it, so only setOrder_from
     * overrides it.
     */
    private String order_from = "ANDROID";
    /**
     * team_id and teambuy_id are not taken by any constructor, so they stay null unless their
     * setters are called.
     */
    private String team_id;
    private String teambuy_id;

    /**
     * Sets only the user token. The consignee, address and pay fields stay null until their
     * setters are called.
     */
    public JoinGroupRequest(String user_token) {
        this.user_token = user_token;
    }

    /**
     * Fills everything except order_from, team_id and teambuy_id.
     */
    public JoinGroupRequest(String user_token, String pay_type, String consignee_name, String consignee_phone, String city, String address, String remark) {
        this.user_token = user_token;
        this.pay_type = pay_type;
        this.consignee_name = consignee_name;
        this.consignee_phone = consignee_phone;
        this.city = city;
        this.address = address;
        this.remark = remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeambuy_id(String teambuy_id) {
        this.teambuy_id = teambuy_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
