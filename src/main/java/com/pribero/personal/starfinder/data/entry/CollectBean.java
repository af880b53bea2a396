/*
 * Reply holder for a list of collection entries: status, message and DataBean items whose two
 * booleans start false and whose other fields, such as star and is_expire, are strings.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class CollectBean {

    public int status;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public boolean isCheckBox = false;
        public boolean isFlag;
        public String img_path;
        public String label;
        public String star_img;
        public String star;
        public String store_id;
        public String name;
        public String is_expire;
        public String favid;
    }
}
