/*
 * Gson target for the label list: a status and message, then groups. Each group has a sort_name
 * and its labels as name and label_id pairs.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 门店标签（Stores/get_label）
 */
public class TagsResponse implements Serializable {

    private int status;
    private String message;
    /**
     * Null when the key is absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {

        private String sort_name;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getSort_name() {
            return sort_name;
        }

        public static class ListBean implements Serializable {

            private String name;
            /**
             * label_id is a String, the same type StorePositionRequest.setLabel_id takes, so a
             * chosen label can be passed on unchanged.
             */
            private String label_id;

            public String getLabel_id() {
                return label_id;
            }

            public String getName() {
                return name;
            }

        }
    }
}
