/*
 * Describes a purchase as a user token, a store id, a buy_method code and a list of GoodsinfoBean
 * lines, each naming a shoptoken, spec_id, apply_id and quantity. The outer class and the nested
 * line class are both Serializable. The line class is static, so lines can be built on their own
 * and collected into a list before the request is made.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class PurchaseRquest implements Serializable{

    /**
     * usertoken : 1234
     * store_id : xx
     * is_stock : 0
     * goodsinfo : [{"shoptoken":"123456","spec_id":"12","apply_id":"123","number":2},{"shoptoken":"123456","spec_id":"12","apply_id":"123","number":2}]
     */

    private String usertoken;
    private String store_id;
    /**
     * is_stock has a setter but no getter, and the constructor does not set it, so it keeps the
     * int default of 0 until setIs_stock is called.
     */
    private int is_stock;
    private List<GoodsinfoBean> goodsinfo;
    private int buy_method;

    /**
     * Stores the given list reference itself, not a copy, so later changes the caller makes to
     * that list also show through getGoodsinfo.
     */
    public PurchaseRquest(String usertoken, String store_id, List<GoodsinfoBean> goodsinfo, int buy_method) {
        this.usertoken = usertoken;
        this.store_id = store_id;
        this.goodsinfo = goodsinfo;
        this.buy_method = buy_method;
    }

    public int getBuy_method() {
        return buy_method;
    }

    public List<GoodsinfoBean> getGoodsinfo() {
        return goodsinfo;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setBuy_method(int buy_method) {
        this.buy_method = buy_method;
    }

    public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public void setIs_stock(int is_stock) {
        this.is_stock = is_stock;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    /**
     * Static nested, so new PurchaseRquest.GoodsinfoBean(...) needs no outer instance. The no-arg
     * constructor leaves the three strings null and number at 0 for the setters to fill.
     */
    public static class GoodsinfoBean implements Serializable{
        public GoodsinfoBean(String shoptoken, String spec_id, String apply_id, int number) {
            this.shoptoken = shoptoken;
            this.spec_id = spec_id;
            this.apply_id = apply_id;
            this.number = number;
        }

        public GoodsinfoBean() {
        }

        /**
         * shoptoken : 123456
         * spec_id : 12
         * apply_id : 123
         * number : 2
         */

        private String shoptoken;
        private String spec_id;
        private String apply_id;
        /**
         * Quantity of this line as an int, for example 2 in the sample above. The class accepts
         * whatever value the caller sets.
         */
        private int number;

        public String getApply_id() {
            return apply_id;
        }

        public int getNumber() {
            return number;
        }

        public String getShoptoken() {
            return shoptoken;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setShoptoken(String shoptoken) {
            this.shoptoken = shoptoken;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }
    }
}
