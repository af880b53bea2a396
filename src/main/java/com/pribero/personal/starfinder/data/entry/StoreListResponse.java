/*
 * Gson target for one store entry. The outer class declares no fields and only scopes DatasBean,
 * which holds the store's ids, name, label, rating numbers, distance and banner images.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表（Stores/store_position_list 的 datas 元素）
 */
public class StoreListResponse implements Serializable {


    public static class DatasBean implements Serializable {

        private String store_id;
        private String name;
        private String store_token;
        private String label;
        private int star;
        private float grade;
        /**
         * star is an int, grade a float and distance an int; each reads 0 when its key is absent.
         */
        private int distance;
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public int getDistance() {
            return distance;
        }

        public float getGrade() {
            return grade;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_token() {
            return store_token;
        }

        /**
         * One banner: an image URL and an apply_id String. The banner list is null if the key is
         * missing.
         */
        public static class BannerBean implements Serializable {

            private String imgurl;
            private String apply_id;

            public String getApply_id() {
                return apply_id;
            }

            public String getImgurl() {
                return imgurl;
            }

        }
    }
}
