/*
 * Gathers four string keys, shoptoken, store_id, apply_id and spec_id. The only constructor is
 * empty, so all four start null and are filled through the setters.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class RequestShopDetailBean implements Serializable {


    /**
     * shoptoken : 1234
     * store_id : 1
     * apply_id : 1
     * spec_id : 1
     */

    private String shoptoken;
    private String store_id;
    private String apply_id;
    private String spec_id;

    public RequestShopDetailBean() {
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getShoptoken() {
        return shoptoken;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setShoptoken(String shoptoken) {
        this.shoptoken = shoptoken;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field prints as shoptoken='null'. A full
     * object prints as, for example, RequestShopDetailBean{shoptoken='1234', store_id='1',
     * apply_id='1', spec_id='1'}.
     */
    @Override
    public String toString() {
        return "RequestShopDetailBean{" +
                "shoptoken='" + shoptoken + '\'' +
                ", store_id='" + store_id + '\'' +
                ", apply_id='" + apply_id + '\'' +
                ", spec_id='" + spec_id + '\'' +
                '}';
    }
}
