/*
 * Holds three ints, pageOrder, orderPosition and orderState, with getters, setters, an empty
 * constructor, a full constructor and a toString that prints all three. It is Serializable.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class RefreshOrderBean implements Serializable{

    /**
     * orderState : 2
     */

    private int pageOrder;
    private int orderState;
    private int orderPosition;

    /**
     * Arguments come in the order page, position, state, which differs from the field declaration
     * order. For example, new RefreshOrderBean(1, 5, 2) gives pageOrder 1, orderPosition 5 and
     * orderState 2.
     */
    public RefreshOrderBean(int pageOrder, int orderPosition, int orderState) {
        this.pageOrder = pageOrder;
        this.orderPosition = orderPosition;
        this.orderState = orderState;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getPageOrder() {
        return pageOrder;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPageOrder(int pageOrder) {
        this.pageOrder = pageOrder;
    }

    public RefreshOrderBean() {
    }

    @Override
    public String toString() {
        return "RefreshOrderBean{" +
                "pageOrder=" + pageOrder +
                ", orderPosition=" + orderPosition +
                ", orderState=" + orderState +
                '}';
    }
}
