/*
 * Models a cart response made of a message and status, a list of StoreInfoBean summaries, and a
 * list of OrderInfoBean groups. Each group pairs a StoreinfoBean with its ProductsBean items.
 * Fields are public for direct access; the only private state is the isSelected flag on a group
 * and on a product, and both are false until set. All nested classes are non-static inner classes,
 * so each instance keeps a reference to its enclosing object, and Java serialization writes that
 * object along with it.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class ShopCartListBean implements Serializable{

    public String message;
    public int status;
    public List<StoreInfoBean> store_info;
    public List<OrderInfoBean> order_info;

    public class StoreInfoBean implements Serializable {
        /**
         * store_id : 1
         * cart_number : 2
         */

        public String store_id;
        public String store_name;
        public String cart_number;
        public String store_thumbimage;

        @Override
        public String toString() {
            return "StoreInfoBean{" +
                    "store_id='" + store_id + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", cart_number='" + cart_number + '\'' +
                    '}';
        }
    }

    public class OrderInfoBean implements Serializable{

        public StoreinfoBean storeinfo;
        public List<ProductsBean> products;
        /**
         * A public flag with no accessor, so it is set and read directly. It is false by default.
         */
        public boolean isTitleFlag;
        private boolean isSelected;//logo是否选中

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public class StoreinfoBean implements Serializable{
            /**
             * supplier_id : 1
             * supplier_name : 广州
             */

            public String supplier_id;
            public String supplier_name;
        }

        public class ProductsBean implements Serializable{

            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String add_price;
            public String create_time;
            public String end_time;
            public String now_time;
            public String imgurl;
            /**
             * inventory, tip and number are ints and goods_price is a double, while old_price and
             * add_price stay strings. Source data must match these types field by field.
             */
            public int inventory;
            public String old_price;
            public String rate;
            public String shopid;
            public String store_id;
            public String category_id;
            public String specification;
            public int tip;
            public String supplier_name;
            public String isdown;
            public String cart_id;

            public boolean isInfoFlag;
            public String spec_id;
            public String apply_id;
            public String goods_name;
            public String apply_goods_id;
            public int number;
            public double goods_price;
            public String shoptoken;
            public String supplier_id;
            public String thumbimage;


        }

    }
}
