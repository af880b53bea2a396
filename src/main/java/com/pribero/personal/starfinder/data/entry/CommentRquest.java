/*
 * Serializable request holder for order comments: order and user tokens, a store token, an int
 * commentType and position, and a list of GoodsBean entries, each with a star rating, a
 * comment_arr string list and display data. GoodsBean is a static nested class, so it can be built
 * on its own without a CommentRquest.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class CommentRquest implements Serializable{

    private String OrderToken;
    private String UserToken;
    /**
     * Written only through setStoreToken; no getter exists and neither constructor assigns it, so
     * it stays null until that setter is called.
     */
    private String StoreToken;
    private List<GoodsBean> Goods;
    /**
     * commentType and position are ints with no initializer, so they read 0 until their setters
     * run.
     */
    private int commentType;
    private int position;

    public CommentRquest() {
    }

    /**
     * Sets the order token, user token and goods list only, keeping the list by reference;
     * StoreToken stays null, and commentType and position stay 0.
     */
    public CommentRquest(String orderToken, String userToken, List<GoodsBean> goods) {
        OrderToken = orderToken;
        UserToken = userToken;
        Goods = goods;
    }

    public String getOrderToken() {
        return OrderToken;
    }

    public void setOrderToken(String OrderToken) {
        this.OrderToken = OrderToken;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public void setStoreToken(String storeToken) {
        StoreToken = storeToken;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsBean> Goods) {
        this.Goods = Goods;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class GoodsBean implements Serializable{
        private String OrderToken;
        private String UserToken;
        private String ShopToken;
        private String SpecificationId;
        /**
         * A float, so ratings such as 4.5 keep their fraction.
         */
        private float CommentStart;
        private String shopName;
        private String Specification_name;
        private String imgurl;
        private List<String> comment_arr;
        private List<OrderTagsResponse.CommentBean> datas;

        /**
         * Short form: leaves OrderToken, UserToken and datas null. Several adjacent parameters are
         * strings, so swapping shopName and speName still compiles and stores each value in the
         * other field.
         */
        public GoodsBean(String shopToken, String specificationId, String imgurl, String shopName, String speName,
                        float commentStart, List<String> comment_arr) {
            ShopToken = shopToken;
            SpecificationId = specificationId;
            CommentStart = commentStart;
            this.comment_arr = comment_arr;
            this.imgurl = imgurl;
            this.shopName = shopName;
            Specification_name = speName;
        }

        /**
         * Full form: the first two arguments are the order and user tokens, followed by the short
         * form's parameters in the same order, then datas.
         */
        public GoodsBean(String orderToken, String userToken, String shopToken, String specificationId,
                         String imgurl, String shopName, String speName, float commentStart,
                         List<String> comment_arr, List<OrderTagsResponse.CommentBean> datas) {
            OrderToken = orderToken;
            UserToken = userToken;
            ShopToken = shopToken;
            SpecificationId = specificationId;
            this.imgurl = imgurl;
            this.shopName = shopName;
            Specification_name = speName;
            CommentStart = commentStart;
            this.comment_arr = comment_arr;
            this.datas = datas;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * getSpeName and setSpeName read and write the Specification_name field; no accessor
         * carries that field's own name.
         */
        public String getSpeName() {
            return Specification_name;
        }

        public void setSpeName(String speName) {
            Specification_name = speName;
        }

        /**
         * Null when the short constructor was used and setDatas has not been called.
         */
        public List<OrderTagsResponse.CommentBean> getDatas() {
            return datas;
        }

        public void setDatas(List<OrderTagsResponse.CommentBean> datas) {
            this.datas = datas;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getShopToken() {
            return ShopToken;
        }

        public void setShopToken(String ShopToken) {
            this.ShopToken = ShopToken;
        }

        public String getSpecificationId() {
            return SpecificationId;
        }

        public void setSpecificationId(String SpecificationId) {
            this.SpecificationId = SpecificationId;
        }

        public float getCommentStart() {
            return CommentStart;
        }

        public void setCommentStart(float CommentStart) {
            this.CommentStart = CommentStart;
        }

        public List<String> getComment_arr() {
            return comment_arr;
        }

        public void setComment_arr(List<String> comment_arr) {
            this.comment_arr = comment_arr;
        }
    }
}
