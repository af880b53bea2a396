/*
 * Public String fields with no accessors; even number and the prices are text, so any arithmetic
 * needs parsing first.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 申请退款/售后时选中的一件商品
 */
public class TuiKuanShoHouBean implements Serializable {

    public String orderno;
    public String goodsname;
    public String number;
    public String specification;
    public String price;
    public String thumbimage;
    public String specificationid;
    public String allPrice;
    public String orderstate;
}
