/*
 * Holds three strings, mergeorder, store_token and amount, which the only constructor sets
 * together and setters can change one at a time. It is Serializable, so it can be carried inside
 * SelectedGoodsInfo.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class PayRequest implements Serializable {

    private String mergeorder;
    private String store_token;
    private String amount;

    /**
     * There is no no-arg constructor, so each instance starts with exactly the three values the
     * caller passes, and any of them may be null.
     */
    public PayRequest(String mergeorder, String store_token, String amount) {
        this.mergeorder = mergeorder;
        this.store_token = store_token;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getMergeorder() {
        return mergeorder;
    }

    public String getStore_token() {
        return store_token;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMergeorder(String mergeorder) {
        this.mergeorder = mergeorder;
    }

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }
}
