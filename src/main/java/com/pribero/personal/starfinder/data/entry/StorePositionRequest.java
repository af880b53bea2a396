/*
 * Request bean for a store query by location. The constructor requires only lng and lat; the
 * setters add the search, filter, sort and page fields before the bean is serialized.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 按位置查询门店；搜索时另带关键字和搜索类型
 */
public class StorePositionRequest implements Serializable {

    private double lng;
    private double lat;
    private String keyword;
    /**
     * The int fields are never null, so type, page, star and sort are always sent, as 0 if unset.
     * A null keyword or label_id is left out by a default Gson.
     */
    private int type;
    private int page;
    private int star;
    private String label_id;
    private int sort;

    /**
     * Takes lng before lat; swapping the arguments silently swaps the coordinates.
     */
    public StorePositionRequest(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLabel_id() {
        return label_id;
    }

    public int getSort() {
        return sort;
    }

    public int getStar() {
        return star;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

}
