/*
 * Holds the four keys of a goods detail lookup: shop token, apply id, store id and spec id. There
 * are no setters, so the values are fixed once the object is constructed.
 */
package com.pribero.personal.starfinder.data.entry;

public class GoodsDetailsRequest {

    private String shoptoken;
    private String spec_id;
    private String apply_id;
    private String store_id;

    /**
     * The parameter order (shoptoken, apply_id, store_id, spec_id) differs from the field order,
     * so callers pass spec_id last, not second.
     */
    public GoodsDetailsRequest(String shoptoken, String apply_id, String store_id, String spec_id) {
        this.shoptoken = shoptoken;
        this.apply_id = apply_id;
        this.store_id = store_id;
        this.spec_id = spec_id;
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

}
