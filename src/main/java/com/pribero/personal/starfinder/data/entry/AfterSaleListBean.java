/*
 * Paged after-sale list reply: status, message and pagetotle wrap a list of DatasBean records,
 * each with its own GoodsInfoBean list whose amounts and counts are all strings.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class AfterSaleListBean {

    public int status;
    public int pagetotle;
    public String message;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String name;
        public String order_no;
        public String refund_sn;
        public String type;
        public String add_time;
        public List<GoodsInfoBean> goods_info;

        public static class GoodsInfoBean {

            public String refund_amount;
            public String goods_num;
            public String img;
            public String goods_name;
            public String specification;
        }
    }
}
