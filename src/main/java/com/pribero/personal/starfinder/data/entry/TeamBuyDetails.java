/*
 * Gson target for one group buy. The goods block nests the product summary, the team's state with
 * member photos, and the share and rule URLs. There are only getters; missing keys leave
 * references null and surplus_person at 0.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团详情（ShopTeamBuy/teambuy_detail）
 */
public class TeamBuyDetails implements Serializable {

    private int status;
    private String message;
    private GoodsinfoBean goodsinfo;

    public GoodsinfoBean getGoodsinfo() {
        return goodsinfo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * GoodsinfoBean and its field type GoodsInfoBean differ only in the case of one letter but are
     * separate classes.
     */
    public static class GoodsinfoBean implements Serializable {

        /**
         * goods_info and team_info are separate keys inside goodsinfo, so either can be null on
         * its own.
         */
        private GoodsInfoBean goods_info;
        private TeamInfoBean team_info;
        private String share_url;
        private String rule_url;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getRule_url() {
            return rule_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public TeamInfoBean getTeam_info() {
            return team_info;
        }

        public static class GoodsInfoBean implements Serializable {

            private String title;
            private String spec_title;
            private String thumbimage;
            private String team_id;
            /**
             * The prices and team_num are Strings here, unlike the doubles in
             * StoreDetailsResponse.ProductBean, so callers must parse them before doing
             * arithmetic.
             */
            private String old_price;
            private String price;
            private String team_num;

            public String getOld_price() {
                return old_price;
            }

            public String getPrice() {
                return price;
            }

            public String getSpec_title() {
                return spec_title;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class TeamInfoBean implements Serializable {

            /**
             * create_time and surplus_time are Strings here, while StoreDetailsResponse keeps its
             * surplus_time as a long; surplus_person is an int.
             */
            private int surplus_person;
            private String create_time;
            private String surplus_time;
            private List<ListBean> list;

            public String getCreate_time() {
                return create_time;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getSurplus_person() {
                return surplus_person;
            }

            public String getSurplus_time() {
                return surplus_time;
            }

            /**
             * Each member holds only a photo URL; the list is null when the key is missing.
             */
            public static class ListBean implements Serializable {

                private String userphoto;

                public String getUserphoto() {
                    return userphoto;
                }

            }
        }
    }
}
