/*
 * Models a store response made of message, status, one StoresBean, a list of BrandGoodsBean groups
 * each holding a GoodsListBean list, and is_collection as a string. All fields are public. All
 * nested classes are non-static inner classes, so instances are created from an enclosing object,
 * for example list.new StoresBean().
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class StarsListBean {

    public String message;
    public int status;
    public StoresBean stores;
    public List<BrandGoodsBean> brand_goods;
    public String is_collection;

    public class BrandGoodsBean {

        public String imgurl;
        public String brand_name;
        public String apply_id;
        /**
         * A public flag that no code in this class sets, so it is false until written.
         */
        public boolean isAddDecorate;
        public List<GoodsListBean> goods_list;

        @Override
        public String toString() {
            // goods_list elements have no toString of their own, so they print as Object.toString
            // does: the class name and a hash code.
            return "BrandGoodsBean{" +
                    "imgurl='" + imgurl + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", apply_id='" + apply_id + '\'' +
                    ", isAddDecorate=" + isAddDecorate +
                    ", goods_list=" + goods_list +
                    '}';
        }

        public class GoodsListBean {

            public String shoptoken;
            public String goods_name;
            public String apply_id;
            public String spec_id;
            public String thumbimage;
            public String salenum;
            public String goods_price;
            public String originimage;
            public String rate;
            public String supplier_id;
            public int stock_inventory;
            public String apply_goods_id;
            public String brief;

        }
    }

    public class StoresBean {

        public String store_id;
        public String name;
        public int star;
        public String star_img;
        public String store_token;
    }
}
