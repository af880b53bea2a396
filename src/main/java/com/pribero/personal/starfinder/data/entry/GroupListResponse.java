/*
 * Holds a paged group-buy listing: an int status and a DataBean with a page total, banner, buy
 * count, rule URL and a list of ListBean items. Each item carries its group id, count, thumbnail,
 * title, description and old and new prices, all as strings. All three classes implement
 * Serializable. DataBean and ListBean are non-static inner classes, so each keeps a hidden
 * reference to its enclosing object, and serializing a ListBean also writes its DataBean and the
 * GroupListResponse. Building the nested objects by hand needs that enclosing instance, as in
 * response.new DataBean().
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class GroupListResponse implements Serializable {

    private int status;
    /**
     * Stays null until setData is called, and the list inside can also be null, so reading
     * getData().getList() must handle null at both steps.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class DataBean implements Serializable {

        /**
         * page_total is an int, while team_buy_number and the item counts are strings, so only the
         * strings need parsing before any numeric check.
         */
        private int page_total;
        private String teambuy_banner;
        private String team_buy_number;
        private String rule_url;
        /**
         * setList stores the list by plain assignment with no copy. It stays null until setList is
         * called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage_total() {
            return page_total;
        }

        public String getRule_url() {
            return rule_url;
        }

        public String getTeam_buy_number() {
            return team_buy_number;
        }

        public String getTeambuy_banner() {
            return teambuy_banner;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTeam_buy_number(String team_buy_number) {
            this.team_buy_number = team_buy_number;
        }

        public void setTeambuy_banner(String teambuy_banner) {
            this.teambuy_banner = teambuy_banner;
        }

        public class ListBean implements Serializable {

            private String group_id;
            private String teambuy_num;
            private String thumbimage;
            private String title;
            /**
             * Prices are strings, so compare them only after parsing. As text, "10.00" sorts
             * before "9.00" because '1' comes before '9'.
             */
            private String old_price;
            private String goods_des;
            private String price;

            public String getGoods_des() {
                return goods_des;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getOld_price() {
                return old_price;
            }

            public String getPrice() {
                return price;
            }

            public String getTeambuy_num() {
                return teambuy_num;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public String getTitle() {
                return title;
            }

            public void setGoods_des(String goods_des) {
                this.goods_des = goods_des;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTeambuy_num(String teambuy_num) {
                this.teambuy_num = teambuy_num;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
