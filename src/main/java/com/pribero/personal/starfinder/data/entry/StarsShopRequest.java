/*
 * Holds request values: store and user keys, an apply id, brand and category ids, a stock flag and
 * paging. page and pagesize are kept as strings, for example setPage("1").
 */
package com.pribero.personal.starfinder.data.entry;

public class StarsShopRequest {
    private String store_id;
    private int is_stock;
    private String page;
    private String pagesize;
    private String usertoken;
    private String uid;
    private String apply_id;

    public String getApply_id() {
        return apply_id;
    }

    public String getPage() {
        return page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    /**
     * brand_id, category_id and is_stock have setters but no getters, so code using this class can
     * set them but not read them back. is_stock stays 0 and the two ids stay null until set.
     */
    private String brand_id;

    private String category_id;

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setIs_stock(int is_stock) {
        this.is_stock = is_stock;
    }
}
