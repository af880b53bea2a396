/*
 * Holds one province and its cities, each city listing its districts, in the shape the region
 * picker needs. Implementing IPickerViewData lets the pickerview library display the province name
 * through getPickerViewText.
 */
package com.pribero.personal.starfinder.data.entry;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区selects的bean
 */

public class JsonBean implements IPickerViewData {

    /**
     * name : 省份
     * city : [{"name":"城市","area":["东城区","西城区","崇文区","昌平区"]}]
     */

    private String name;
    /**
     * The list of cities, read and written through getCityList and setCityList rather than
     * accessors named after the field.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the province name, which the picker shows as the label for this entry.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static, unlike most nested beans here, so it can be created without a JsonBean instance.
     * Each CityBean holds its districts as plain strings.
     */
    public static class CityBean {
        /**
         * name : 城市
         * area : ["东城区","西城区","崇文区","昌平区"]
         */

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
