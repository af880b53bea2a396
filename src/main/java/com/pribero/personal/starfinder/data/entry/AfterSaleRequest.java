/*
 * Mutable request holder for an after-sale action: string fields such as order_no, type,
 * refund_money, user_token and logistic_no, plus two string lists, img and specificationid, that
 * start empty rather than null.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleRequest {

    private String order_no;
    private String type;
    private String refund_money;
    private String message;
    private String user_token;
    private String logistic_no;

    public String getContact_way() {
        return contact_way;
    }

    public void setContact_way(String contact_way) {
        this.contact_way = contact_way;
    }

    private String contact_way;
    private String page;
    /**
     * Both lists start as empty ArrayLists, so getImg and getSpecificationid return a non-null
     * list unless a setter has passed null.
     */
    private List<String> img = new ArrayList<>();
    private List<String> specificationid = new ArrayList<>();

    public String getLogistic_no() {
        return logistic_no;
    }

    public void setLogistic_no(String logistic_no) {
        this.logistic_no = logistic_no;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so callers can add image entries to it directly instead of
     * calling setImg.
     */
    public List<String> getImg() {
        return img;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up in
     * this request, and setSpecificationid behaves the same way.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public List<String> getSpecificationid() {
        return specificationid;
    }

    public void setSpecificationid(List<String> specificationid) {
        this.specificationid = specificationid;
    }

    /**
     * Covers order_no, type, refund_money, message and img; img prints through the list's own
     * toString, for example [a.jpg, b.jpg] for two entries.
     */
    @Override
    public String toString() {
        return "AfterSaleRequest{" +
                "order_no='" + order_no + '\'' +
                ", type='" + type + '\'' +
                ", refund_money='" + refund_money + '\'' +
                ", message='" + message + '\'' +
                ", img=" + img +
                '}';
    }
}
