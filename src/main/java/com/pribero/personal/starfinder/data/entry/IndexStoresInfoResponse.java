/*
 * Models the response listing stores for the home screen: a message, a status string and a list of
 * DatasBean store entries. Each store carries contact details, coordinates, rating values, a
 * distance, and lists of LabelBean tags and BannerBean brands. Every class implements
 * Serializable, and all the nested classes are non-static inner classes. Serializing a DatasBean
 * therefore also serializes the IndexStoresInfoResponse that encloses it, and serializing a
 * BannerBean or LabelBean also serializes its DatasBean.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 首页门店信息
 */

public class IndexStoresInfoResponse implements Serializable{


    private String message;
    /**
     * A String rather than a number, so any check on it must compare text.
     */
    private String status;
    /**
     * Holds one entry per store; it stays null until set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An inner class: it keeps a reference to its enclosing response, which is why the outer class
     * must also be Serializable for this one to serialize.
     */
    public class DatasBean implements Serializable{

        private String store_id; //门店id
        private String name; //店名
        private String tel; //手机号
        /**
         * Longitude and latitude are doubles, kept separately from address, which is free text.
         */
        private double lng; //经度
        private double lat; //纬度
        private String address; //地址
        private int star; //门店星级
        /**
         * A float score, distinct from the integer star level above it.
         */
        private float grade; //门店评分
        /**
         * Already in kilometres as delivered; this class does no conversion or rounding.
         */
        private float distance; //距离（单位：km）
        /**
         * Kept as a String, so any percentage sign or formatting arrives as sent and is not parsed
         * here.
         */
        private String percent; //配送百分比
        private List<LabelBean> label; //门店标签
        private List<BannerBean> banner; //门店销售品牌


        /**
         * This field has a getter but no setter in this class.
         */
        private String name_brief; //门店简称
        /**
         * The star rating as an image reference, alongside the numeric star field.
         */
        private String star_img; //门店星级图标

        public String getAddress() {
            return address;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public float getDistance() {
            return distance;
        }

        public float getGrade() {
            return grade;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getName_brief() {
            return name_brief;
        }

        public String getPercent() {
            return percent;
        }

        public int getStar() {
            return star;
        }

        public String getStar_img() {
            return star_img;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getTel() {
            return tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStar_img(String star_img) {
            this.star_img = star_img;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }


        @Override
        public String toString() {
            // Includes store_id through banner, but leaves out name_brief and star_img. The label
            // and banner lists print through their own toString, and BannerBean and LabelBean do
            // not override it.
            return "DatasBean{" +
                    "store_id='" + store_id + '\'' +
                    ", name='" + name + '\'' +
                    ", tel='" + tel + '\'' +
                    ", lng=" + lng +
                    ", lat=" + lat +
                    ", address='" + address + '\'' +
                    ", star=" + star +
                    ", grade=" + grade +
                    ", distance=" + distance +
                    ", percent='" + percent + '\'' +
                    ", label=" + label +
                    ", banner=" + banner +
                    '}';
        }


        /**
         * An inner class of DatasBean, so it keeps a reference to the store entry it belongs to;
         * apply_id is held as a String.
         */
        public class BannerBean implements Serializable{

            private String apply_id; //品牌申请编号
            private String imgurl; //品牌图片地址
            private String brand_name; //品牌名称

            public String getApply_id() {
                return apply_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * An inner class of DatasBean that holds one store tag as an id and a display name, both
         * Strings.
         */
        public class LabelBean implements Serializable{
            /**
             * id : 1
             * name : 高校
             */


            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
