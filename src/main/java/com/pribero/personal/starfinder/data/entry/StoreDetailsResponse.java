/*
 * Gson target for a product-detail reply: a status and message, a goods block and a small store
 * block. The goods block holds the product, its specs, a review summary, shop text and a list of
 * open teams. There are only getters; Gson fills the private fields by reflection. A missing key
 * leaves a number at 0 and an object or list at null, which callers must check before use.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（普通商品与拼团商品共用）
 */
public class StoreDetailsResponse implements Serializable {

    /**
     * Every nested type implements Serializable because Java serialization walks all fields and
     * fails on any that is not serializable. With no serialVersionUID, adding or removing a field
     * breaks reading instances written earlier.
     */
    private int status;
    private String message;
    private GoodsinfoBean goodsinfo;
    private StoreinfoBean storeinfo;

    public GoodsinfoBean getGoodsinfo() {
        return goodsinfo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public StoreinfoBean getStoreinfo() {
        return storeinfo;
    }

    /**
     * Renaming any field in these beans changes the JSON key it is read from, since no annotation
     * maps them.
     */
    public static class GoodsinfoBean implements Serializable {

        private ProductBean product;
        private List<SpecificationsBean> specifications;
        private List<CommentLabelBean> comment_label;
        private DetailsBean details;
        /**
         * comment_star is a float and comment_percent a String, so the percent arrives as the
         * server's text rather than as a number.
         */
        private float comment_star;
        private String comment_percent;
        private int comment_total_count;
        /**
         * available_num and comment_total_count are ints and read 0 when absent, the same as a
         * real zero.
         */
        private int available_num;
        private String rule_url;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        private List<ListBean> list;

        public int getAvailable_num() {
            return available_num;
        }

        public List<CommentLabelBean> getComment_label() {
            return comment_label;
        }

        public String getComment_percent() {
            return comment_percent;
        }

        public float getComment_star() {
            return comment_star;
        }

        public int getComment_total_count() {
            return comment_total_count;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public List<ListBean> getList() {
            return list;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getRule_url() {
            return rule_url;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public static class ProductBean implements Serializable {

            /**
             * Holds goods_price, price and old_price as doubles. team_num is a String while
             * teambuy_num is an int; they are separate keys, and nothing here converts between
             * them.
             */
            private String originimage;
            private String thumbimage;
            private String title;
            private String brief;
            private String spec_name;
            private int stock_inventory;
            private double goods_price;
            private int salenum;
            private int inventory;
            private String team_num;
            private int teambuy_num;
            private double price;
            private double old_price;

            public String getBrief() {
                return brief;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public int getInventory() {
                return inventory;
            }

            public double getOld_price() {
                return old_price;
            }

            public String getOriginimage() {
                return originimage;
            }

            public double getPrice() {
                return price;
            }

            public int getSalenum() {
                return salenum;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public int getStock_inventory() {
                return stock_inventory;
            }

            public String getTeam_num() {
                return team_num;
            }

            public int getTeambuy_num() {
                return teambuy_num;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public String getTitle() {
                return title;
            }

        }

        /**
         * One entry of the specifications list, with its own spec_name, goods_price and inventory
         * figures; its ids are Strings.
         */
        public static class SpecificationsBean implements Serializable {

            private int stock_inventory;
            private int inventory;
            private String spec_name;
            private String spec_id;
            private String apply_id;
            private String apply_goods_id;
            private double goods_price;

            public String getApply_goods_id() {
                return apply_goods_id;
            }

            public String getApply_id() {
                return apply_id;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public int getInventory() {
                return inventory;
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

        }

        /**
         * A review label with its count; comment_sum is an int, so it reads 0 if the key is
         * missing.
         */
        public static class CommentLabelBean implements Serializable {

            private String comment_name;
            private int comment_sum;

            public String getComment_name() {
                return comment_name;
            }

            public int getComment_sum() {
                return comment_sum;
            }

        }

        /**
         * Two Strings only, shoptoken and shopabout; either may be null.
         */
        public static class DetailsBean implements Serializable {

            private String shoptoken;
            private String shopabout;

            public String getShopabout() {
                return shopabout;
            }

            public String getShoptoken() {
                return shoptoken;
            }

        }

        /**
         * 一个已开的团
         */
        public static class ListBean implements Serializable {

            private String team_id;
            private String nickname;
            private String userphoto;
            private int surplus_person;
            /**
             * surplus_time is a long here, while TeamBuyDetails keeps its surplus_time as a
             * String, so the two are read differently.
             */
            private long surplus_time;

            public int getSurplus_person() {
                return surplus_person;
            }

            public long getSurplus_time() {
                return surplus_time;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserphoto() {
                return userphoto;
            }

        }
    }

    /**
     * Store block beside goodsinfo; store_id is a String, like the other ids in these beans.
     */
    public static class StoreinfoBean implements Serializable {

        private String store_id;
        private String name;
        private String star_img;

        public String getName() {
            return name;
        }

        public String getStar_img() {
            return star_img;
        }

        public String getStore_id() {
            return store_id;
        }

    }
}
