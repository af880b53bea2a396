/*
 * Public mutable holder pairing an order number with type and state text.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * Description: 订单全局变量
 */
public class OrderNoAndTypeBean implements Serializable {
    public String descState;
    public int type;
    public String order_no;
}
