/*
 * Models the response behind one list in the "more" screen. It holds brand and store headers, a
 * page count, a collection flag and the list of goods. Every field is public, and there are no
 * accessors, so callers read and write the fields directly.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

/**
 * 更多里面的listview条目
 */

public class MoreListBean {


    public BrandInfoBean brand_info;
    public StoreInfoBean store_info;
    /**
     * An int page count, kept under this field name as it stands.
     */
    public int pagetotle;
    public String message;
    public int status;
    /**
     * A String, not a boolean, so checks on it must compare text values.
     */
    public String is_collection;
    public List<GoodsListBean> goods_list;

    public static class BrandInfoBean {
        public String imgurl;
        public String brand_name;
    }

    public static class StoreInfoBean {
        public String store_token;
        public String store_id;
        public int star;
        public String name;
    }

    /**
     * Describes one goods row. Apart from stock_inventory, every field is a String, including
     * goods_price, salenum and rate, which need parsing before any arithmetic.
     */
    public static class GoodsListBean {
        public String supplier_id;
        public String goods_price;
        public String thumbimage;
        public String apply_id;
        public String apply_goods_id;
        public String shoptoken;
        public String goods_name;
        public String spec_id;
        public String originimage;
        public String salenum;
        public String brief;
        public String rate;
        /**
         * The only numeric field in the row; it defaults to 0 when absent.
         */
        public int stock_inventory;
    }
}
