/*
 * Models a tag list response with status, message, store_id, type and a list of DataBean entries;
 * each entry is a category and brand pair given by id and name. position is an extra int that does
 * not appear in the sample; it is kept alongside the response values and changed through its
 * setter. Both toString methods quote strings and nest, so the whole tree can be printed in one
 * call.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class SortsTags implements Serializable {


    /**
     * status : 200
     * message : ok
     * store_id : 2
     * data : [{"categoryid":"1","category_name":"男表","brand_id":"1","brandname":"劳力士"}]
     * type : 1
     */

    private int status;
    private String message;
    private String store_id;
    /**
     * type is an int, while store_id is a string even though the sample shows a number.
     */
    private int type;
    private List<DataBean> data;
    /**
     * No constructor sets this field, so it stays 0 until setPosition is called.
     */
    private int position;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStore_id() {
        return store_id;
    }

    public int getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // data is printed through List.toString, which calls DataBean.toString on each element.
        // For example, it gives data=[DataBean{categoryid='1', category_name='x', brand_id='1',
        // brandname='y'}], and a null list prints as data=null.
        return "SortsTags{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", store_id='" + store_id + '\'' +
                ", data=" + data +
                ", type=" + type +
                ", position=" + position +
                '}';
    }

    /**
     * A non-static inner class, so outside code needs an enclosing instance, as in tags.new
     * DataBean(). Serializing a DataBean also writes that enclosing SortsTags.
     */
    public class DataBean implements Serializable {
        /**
         * categoryid : 1
         * category_name : 男表
         * brand_id : 1
         * brandname : 劳力士
         */

        private String categoryid;
        private String category_name;
        private String brand_id;
        private String brandname;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }
        @Override
        public String toString() {
            return "DataBean{" +
                    "categoryid='" + categoryid + '\'' +
                    ", category_name='" + category_name + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", brandname='" + brandname + '\'' +
                    '}';
        }
    }
}
