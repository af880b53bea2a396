/*
 * Models a store detail response made of status, message, is_collection as a string, and one
 * DatasBean. The DatasBean holds the store's own fields plus lists of StoreImgBean,
 * StoreServiceBean and StoreApplyBean. All nested classes are static and Serializable with public
 * fields, so each can be built or serialized without an enclosing instance.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class ShopDetailBean implements Serializable {

    public int status;
    public String message;
    public DatasBean datas;
    public String is_collection;
    public static class DatasBean implements Serializable {

        public String store_id;
        public String tel;
        public String name;
        public String store_number;
        public String grade;
        /**
         * star is an int, while grade, lng and lat are strings. Those values need parsing before
         * numeric use, for example Double.parseDouble(lat).
         */
        public int star;
        public String name_brief;
        public String address;
        public String wechat;
        public String lng;
        public String lat;
        public String label;
        public String business_hours;
        public String store_token;
        /**
         * The three lists stay null until set, so each needs a null check before iteration.
         */
        public List<StoreImgBean> store_img;
        public List<StoreServiceBean> store_service;
        public List<StoreApplyBean> store_apply;
        public String star_img;
        public String percent;

        public static class StoreImgBean implements Serializable {
            /**
             * thumb_image : 1113
             * origin_image : 23423
             */

            public String thumb_image;
            public String origin_image;
        }

        public static class StoreServiceBean implements Serializable {
            /**
             * service_price : 233.00
             * service_name : 客户热线
             */

            public String service_price;
            public String service_name;
        }

        public static class StoreApplyBean implements Serializable {

            public String brand_name;
            public String imgurl;
            public String apply_id;
        }
    }

}
