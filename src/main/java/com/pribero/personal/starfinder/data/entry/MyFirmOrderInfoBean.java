/*
 * Holds order details grouped by date: each DatesBean has a date label, an amount and a list of
 * DasBean lines. The client-side flags are not in the sample payload above.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

/**
 * 包含详情订单的Bean
 */

public class MyFirmOrderInfoBean {
    /**
     * datas : [{"date":"8月18 周四","amount":"","das":[{"number":1,"amount":"10","price":"10"}]},{"date":"8月19周五","amount":"20","das":[{"number":1,"amount":"20","price":"20"}]}]
     */
    public List<DatesBean> datas;

    public static class DatesBean {
        public String date;
        public String amount;
        /**
         * Not in the sample payload above; it stays false unless set.
         */
        public boolean isTitleFlag;

        public List<DasBean> das;

        public static class DasBean {
            public int number;
            public String amount;
            /**
             * A double, although the sample shows price as text, such as "10"; isInfoFlag defaults
             * to false.
             */
            public double price;
            public boolean isInfoFlag;
        }
    }
}
