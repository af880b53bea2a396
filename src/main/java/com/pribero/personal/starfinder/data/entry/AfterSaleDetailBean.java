/*
 * Three-level reply holder: a status code and message wrap one DatasBean, which carries the refund
 * and order fields and a list of RefundInfoBean goods entries.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class AfterSaleDetailBean {

    public int status;
    public String message;
    public DatasBean datas;

    public static class DatasBean {

        public String refund_state;
        public String seller_state;
        public String refund_amount;
        /**
         * Unlike most fields here, goods_amount is a double and goods_num an int, while
         * refund_amount stays a string, so comparing it with goods_amount needs parsing first.
         */
        public double goods_amount;
        public String order_state;
        public String pay_type;
        public String create_time;
        public String invoice_no;
        public String reason;
        public String deal_time;
        public String refund_sn;
        public String order_no;
        public int goods_num;
        public String store_name;
        public String type;
        public String seller_comment;
        public String refund_type;
        public List<RefundInfoBean> refund_info;

        public static class RefundInfoBean {

            public String goods_price;
            public String goods_name;
            public String specification;
            public String goods_image;
            public String specification_id;
            public String refund_num;
            public String apply_goods_id;
        }
    }
}
