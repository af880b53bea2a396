/*
 * Holds the request body that completes an order: buyer details in a UserinfoBean, a store token,
 * a serial number, and one OrderinfoBean per supplier, each listing ProductBean lines. The caller
 * fills the fields through constructors and setters, and the getters read them back. UserinfoBean,
 * OrderinfoBean and ProductBean are non-static inner classes, so each needs an enclosing instance.
 * A caller writes request.new UserinfoBean(...) and order.new ProductBean(...), where order is an
 * OrderinfoBean. No field is validated or defaulted here except order_from.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

/**
 * 完善订单信息
 */

public class ImproveOrderRequest {

    /**
     * userinfo : {"usertoken":"<usertoken>","remark":"买个珍珠奶茶，谢谢","address_id":"16","order_amount":11,"buy_method":1,"order_from":"ios","paytype":"alipay"}
     * orderinfo : [{"supplier_id":3,"product":[{"apply_id":24,"specification":"单人低糖","goods_name":"赛百味1号餐","ShopId":3,"spec_id":7,"num":2},{"apply_id":24,"specification":"双人低糖","goods_name":"赛百味1号餐","ShopId":3,"spec_id":7,"num":1}]}]
     * store_token : <store_token>
     * serial_number : 15112018014531
     */

    private UserinfoBean userinfo;
    /**
     * Taken as given by setStore_token; nothing in this class fills or checks it, so it stays null
     * until set.
     */
    private String store_token;
    /**
     * Kept as a String. The sample value 15112018014531 is larger than the int maximum of
     * 2147483647, so it would not fit in an int.
     */
    private String serial_number;
    /**
     * One entry per supplier. It stays null until setOrderinfo is called, and getOrderinfo returns
     * the same list reference that was stored.
     */
    private List<OrderinfoBean> orderinfo;

    public List<OrderinfoBean> getOrderinfo() {
        return orderinfo;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getStore_token() {
        return store_token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setOrderinfo(List<OrderinfoBean> orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * A non-static inner class, so building one requires an existing ImproveOrderRequest, for
     * example request.new UserinfoBean(...).
     */
    public class UserinfoBean {
        /**
         * usertoken : <usertoken>
         * remark : 买个珍珠奶茶，谢谢
         * address_id : 16
         * order_amount : 11
         * buy_method : 1
         * order_from : ios
         * paytype : alipay
         */

        private String usertoken;
        private String remark;
        private String address_id;
        /**
         * A double rather than an integer, so fractional amounts can be carried; the sample value
         * 11 becomes 11.0.
         */
        private double order_amount;
        private int buy_method;
        /**
         * Starts as "2" and the constructor never assigns it, so it stays "2" unless setOrder_from
         * replaces it, even though the sample payload shows "ios".
         */
        private String order_from = "2";
        /**
         * Assigned only by the constructor; there is no getter or setter for it in this class.
         */
        private String paytype;
        /**
         * Defaults to 0. It has a setter but no getter, and the constructor does not take it.
         */
        private int is_stock_goods;

        /**
         * Sets every field except order_from and is_stock_goods, which keep their defaults of "2"
         * and 0.
         */
        public UserinfoBean(String usertoken, String remark, String address_id, double order_amount, int buy_method, String paytype) {
            this.usertoken = usertoken;
            this.remark = remark;
            this.address_id = address_id;
            this.order_amount = order_amount;
            this.buy_method = buy_method;
            this.paytype = paytype;
        }

        public String getAddress_id() {
            return address_id;
        }

        public int getBuy_method() {
            return buy_method;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public String getOrder_from() {
            return order_from;
        }

        public String getRemark() {
            return remark;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setBuy_method(int buy_method) {
            this.buy_method = buy_method;
        }

        public void setIs_stock_goods(int is_stock_goods) {
            this.is_stock_goods = is_stock_goods;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }

    /**
     * A non-static inner class that groups the products of one supplier; creating it needs an
     * enclosing request, e.g. request.new OrderinfoBean(id, products).
     */
    public class OrderinfoBean {
        /**
         * supplier_id : 3
         * product : [{"apply_id":24,"specification":"单人低糖","goods_name":"赛百味1号餐","ShopId":3,"spec_id":7,"num":2},{"apply_id":24,"specification":"双人低糖","goods_name":"赛百味1号餐","ShopId":3,"spec_id":7,"num":1}]
         */

        private String supplier_id;
        /**
         * The ProductBean lines for this supplier. Each ProductBean is itself an inner class of
         * OrderinfoBean, so it needs an OrderinfoBean instance to exist first.
         */
        private List<ProductBean> product;

        /**
         * Allows building an empty group and filling supplier_id and product through the setters
         * afterwards.
         */
        public OrderinfoBean() {
        }

        public OrderinfoBean(String supplier_id, List<ProductBean> product) {
            this.supplier_id = supplier_id;
            this.product = product;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        /**
         * Has only the full seven-argument constructor, so every line must be built with all
         * values at once, through an OrderinfoBean instance.
         */
        public class ProductBean {
            /**
             * apply_id : 24
             * specification : 单人低糖
             * goods_name : 赛百味1号餐
             * ShopId : 3
             * spec_id : 7
             * num : 2
             */
            private String apply_id;
            /**
             * Not in the sample payload above, but it is passed in by the constructor like the
             * other fields.
             */
            private String apply_goods_id;
            private String specification;
            private String goods_name;
            private String ShopId;
            private String spec_id;
            /**
             * A String, although the sample shows a number such as 2. Callers must convert
             * quantities to text before passing them in.
             */
            private String num;

            public ProductBean(String apply_id, String apply_goods_id, String specification, String goods_name, String shopId, String spec_id, String num) {
                this.apply_id = apply_id;
                this.apply_goods_id = apply_goods_id;
                this.specification = specification;
                this.goods_name = goods_name;
                // Needs no this qualifier because the field is the capitalised ShopId and the
                // parameter is the lower-case shopId. The field name matches the ShopId key in the
                // sample payload.
                ShopId = shopId;
                this.spec_id = spec_id;
                this.num = num;
            }

            public String getApply_goods_id() {
                return apply_goods_id;
            }

            public String getApply_id() {
                return apply_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNum() {
                return num;
            }

            public String getShopId() {
                return ShopId;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpecification() {
                return specification;
            }

            public void setApply_goods_id(String apply_goods_id) {
                this.apply_goods_id = apply_goods_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setShopId(String shopId) {
                ShopId = shopId;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }
        }
    }
}
