/*
 * Group listing reply: an int status and one DataBean, which carries page_total, an InfoBean whose
 * title, prices and images are all strings, and a list whose element type, ListBean, is nested in
 * StoreDetailsResponse. DataBean and InfoBean are inner classes, so each is tied to an instance of
 * the class around it.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class AllGroupListResponse {

    /**
     * Readable through getStatus only; no method in this class writes it, and a plain new instance
     * holds 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: from outside it is created as response.new DataBean(), and it holds
     * a hidden reference to that response.
     */
    public class DataBean {

        private int page_total;
        private InfoBean info;
        /**
         * Reuses the ListBean type nested two levels down in StoreDetailsResponse instead of
         * declaring its own item class, so changes to that type change these items too.
         */
        private List<StoreDetailsResponse.GoodsinfoBean.ListBean> list;

        public int getPage_total() {
            return page_total;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<StoreDetailsResponse.GoodsinfoBean.ListBean> getList() {
            return list;
        }

        public void setList(List<StoreDetailsResponse.GoodsinfoBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Also an inner class, so building one takes a DataBean, as in data.new InfoBean(); price
         * and old_price are strings and need parsing before they can be compared.
         */
        public class InfoBean {

            private String team_num;
            private String goods_des;
            private String price;
            private String group_id;
            private String title;
            private String old_price;
            private String thumbimage;
            private String spec_title;

            public String getTeam_num() {
                return team_num;
            }

            public void setTeam_num(String team_num) {
                this.team_num = team_num;
            }

            public String getGoods_des() {
                return goods_des;
            }

            public void setGoods_des(String goods_des) {
                this.goods_des = goods_des;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }

            public String getSpec_title() {
                return spec_title;
            }

            public void setSpec_title(String spec_title) {
                this.spec_title = spec_title;
            }
        }
    }
}
