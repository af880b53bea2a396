/*
 * Collects in one mutable Serializable object the keys, title, image, specification, prices,
 * quantity, order number, message and payment details of one selected goods item. A nested
 * PayRequest is included as well. There is only the default constructor, so every field starts as
 * null, 0 or 0.0 and is filled through setters in whatever order the caller needs.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class SelectedGoodsInfo implements Serializable{

    private String apply_id;
    private String imgUrl;
    private String msg;
    private double oldPrice;
    private String orderno;
    private String payName;
    /**
     * PayRequest is itself Serializable, so serializing this object carries the payment request
     * along with it. The field stays null until setPayRequest is called.
     */
    private PayRequest payRequest;
    private int payType;
    /**
     * price and oldPrice are doubles, while PayRequest keeps amount as a string. Moving a price
     * into a PayRequest therefore needs a conversion; for example, String.valueOf(12.5) gives
     * "12.5".
     */
    private double price;
    private int purchaseNum;
    private String shoptoken;
    private String spec_id;
    private String specification;
    private String title;

    public String getApply_id() {
        return apply_id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayName() {
        return payName;
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public String getShoptoken() {
        return shoptoken;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpecification() {
        return specification;
    }

    public String getTitle() {
        return title;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayRequest(PayRequest payRequest) {
        this.payRequest = payRequest;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public void setShoptoken(String shoptoken) {
        this.shoptoken = shoptoken;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
