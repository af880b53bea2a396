/*
 * Wraps a coupon reply: an outer status and message, plus a DatasBean with the discount amount,
 * the minimum order amount and a status of its own. The outer and inner status values are separate
 * fields. DatasBean is a non-static inner class, so building one by hand needs an existing
 * CouponResponse, as in response.new DatasBean().
 */
package com.pribero.personal.starfinder.data.entry;

public class CouponResponse {

    private int status;
    private String message;
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class DatasBean {
        /**
         * Amounts are doubles, so a value like 0.1 is held as the nearest binary fraction, not
         * exactly.
         */
        private double discount_amount;
        private int status;
        private double min_order_amount;

        public double getDiscount_amount() {
            return discount_amount;
        }

        public double getMin_order_amount() {
            return min_order_amount;
        }

        public int getStatus() {
            return status;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setMin_order_amount(double min_order_amount) {
            this.min_order_amount = min_order_amount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
