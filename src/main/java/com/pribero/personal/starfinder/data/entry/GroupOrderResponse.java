/*
 * Holds a page of group-buy orders: an int status, a message, a page count and a list of
 * OrderInfoBean entries, and the outer class has getters only. Each entry carries product display
 * fields, team and order identifiers, an int order state and type, a remaining time as a long, and
 * share and check URLs. OrderInfoBean is a non-static inner class, so constructing one needs a
 * GroupOrderResponse, as in response.new OrderInfoBean().
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class GroupOrderResponse {

    private int status;
    private String message;
    private int page_count;
    /**
     * Can be null. getOrder_info returns this list itself with no copy, so a caller's changes to
     * it affect this object.
     */
    private List<OrderInfoBean> order_info;

    public String getMessage() {
        return message;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getStatus() {
        return status;
    }

    public class OrderInfoBean {

        private String thumbimage;
        private String old_price;
        private String price;
        private String team_id;
        private String title;
        private String shoptoken;
        private String brief;
        private String spec_name;
        private String specificationid;
        /**
         * Counts such as team_num and surplus_num are strings, so arithmetic needs
         * Integer.parseInt first, which throws NumberFormatException for null or empty text.
         */
        private String team_num;
        private String order_no;
        private String surplus_num;
        private String teambuy_id;
        /**
         * type and orderstate are ints that default to 0, so a value that was never set looks the
         * same as an explicit 0.
         */
        private int type;

        private int orderstate;
        /**
         * No unit is defined for this value here. Its default of 0 can't be told apart from an
         * explicit zero.
         */
        private long surplus_time;
        private String ordertoken;
        private String mergeorder;
        private String parent_user_token;
        private String share_url;
        private String check_url;

        public String getBrief() {
            return brief;
        }

        public String getCheck_url() {
            return check_url;
        }

        public String getMergeorder() {
            return mergeorder;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrderstate() {
            return orderstate;
        }

        public String getOrdertoken() {
            return ordertoken;
        }

        public String getParent_user_token() {
            return parent_user_token;
        }

        public String getPrice() {
            return price;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShoptoken() {
            return shoptoken;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getSpecificationid() {
            return specificationid;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        /**
         * Returns the stored value unchanged, so any countdown display must do its own conversion.
         */
        public long getSurplus_time() {
            return surplus_time;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTeam_num() {
            return team_num;
        }

        public String getTeambuy_id() {
            return teambuy_id;
        }

        public String getThumbimage() {
            return thumbimage;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setMergeorder(String mergeorder) {
            this.mergeorder = mergeorder;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public void setParent_user_token(String parent_user_token) {
            this.parent_user_token = parent_user_token;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public void setSurplus_time(long surplus_time) {
            this.surplus_time = surplus_time;
        }

        public void setTeam_num(String team_num) {
            this.team_num = team_num;
        }

        public void setThumbimage(String thumbimage) {
            this.thumbimage = thumbimage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
