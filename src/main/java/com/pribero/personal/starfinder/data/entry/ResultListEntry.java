/*
 * Models a response made of a message, an int status and a list of DatasBean, where each DatasBean
 * pairs one StoreBean with a list of GoodsBean. Every class has only the default constructor plus
 * getters and setters, so values arrive field by field. DatasBean, StoreBean and GoodsBean are
 * non-static inner classes, so each instance is tied to an enclosing instance. Code outside must
 * create them step by step, as entry.new DatasBean() and then datas.new StoreBean() or datas.new
 * GoodsBean().
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

/**
 * 功能： Gson解析
 */

public class ResultListEntry {

    private String message;
    private int status;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<DatasBean> datas;

    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 when no status was set, because int fields default to 0.
     */
    public int getStatus() {
        return status;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Groups one store with its goods. Both the store and the goods list stay null until set.
     */
    public class DatasBean {

        private StoreBean store;
        private List<GoodsBean> goods;

        public StoreBean getStore() {
            return store;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public class StoreBean {

            private String store_id;
            private String name;
            /**
             * distance is a whole int and grade is a float, while star and percent are strings.
             * Source values for distance and grade must therefore be numeric to fit.
             */
            private int distance;
            private String star;
            private String percent;
            private float grade;
            private String store_token;
            private String star_img;

            public int getDistance() {
                return distance;
            }

            public float getGrade() {
                return grade;
            }

            public String getName() {
                return name;
            }

            public String getPercent() {
                return percent;
            }

            public String getStar() {
                return star;
            }

            public String getStar_img() {
                return star_img;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_token() {
                return store_token;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setGrade(float grade) {
                this.grade = grade;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setStar_img(String star_img) {
                this.star_img = star_img;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public void setStore_token(String store_token) {
                this.store_token = store_token;
            }
        }

        /**
         * Describes one goods item. Only stock_inventory is numeric; the price, ids, names and
         * images are all strings.
         */
        public class GoodsBean {

            private String shoptoken;
            private String goods_name;
            private String apply_id;
            private String supplier_id;
            private String spec_id;
            private String thumbimage;
            private String originimage;
            /**
             * The price is kept as a string, so arithmetic needs parsing first, for example
             * Double.parseDouble(getGoods_price()). A null value there throws
             * NullPointerException, and a non-numeric one throws NumberFormatException.
             */
            private String goods_price;
            private String spec_name;
            private String apply_goods_id;
            /**
             * Unlike every other field in this class, it has a getter but no setter. It therefore
             * keeps its default 0 unless the field itself is written.
             */
            private int stock_inventory;

            public String getApply_goods_id() {
                return apply_goods_id;
            }

            public String getApply_id() {
                return apply_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getOriginimage() {
                return originimage;
            }

            public String getShoptoken() {
                return shoptoken;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public int getStock_inventory() {
                return stock_inventory;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public void setApply_goods_id(String apply_goods_id) {
                this.apply_goods_id = apply_goods_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setOriginimage(String originimage) {
                this.originimage = originimage;
            }

            public void setShoptoken(String shoptoken) {
                this.shoptoken = shoptoken;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }
        }
    }
}
