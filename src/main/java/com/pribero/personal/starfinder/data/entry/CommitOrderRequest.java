/*
 * Holds an order submission made of a store token, one UserinfoBean with buyer-level details, and
 * a list of OrderinfoBean groups that each gather ProductBean lines under one supplier id. The
 * nested types are non-static inner classes. Each OrderinfoBean or UserinfoBean is therefore
 * created through an existing CommitOrderRequest, and each ProductBean through an OrderinfoBean.
 * All values, amounts and quantities included, are kept as strings, so nothing is parsed or
 * checked here.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class CommitOrderRequest {

    private String store_token;
    private UserinfoBean userinfo;
    /**
     * setOrderinfo stores the list by plain assignment with no copy, so later changes to the
     * caller's list show through getOrderinfo. The field stays null until it is set.
     */
    private List<OrderinfoBean> orderinfo;

    public List<OrderinfoBean> getOrderinfo() {
        return orderinfo;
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

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * One supplier's group of products. Because it is a non-static inner class, it is created as
     * request.new OrderinfoBean().
     */
    public class OrderinfoBean {

        private List<ProductBean> product;
        private String supplier_id;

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
         * One product line. num is text, so a quantity such as "3" is passed through as a string
         * and never parsed.
         */
        public class ProductBean {

            private String spec_id;
            private String apply_goods_id;
            private String apply_id;
            private String specification;
            private String goods_name;
            private String num;
            private String ShopId;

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
                // No this. is needed here, because the parameter shopId differs in case from the
                // field ShopId, so the bare name resolves to the field.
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

    /**
     * Buyer-level details for the whole request. order_amount is a string, so the total is carried
     * as text and is not compared with the product lines.
     */
    public class UserinfoBean {

        private String address_id;
        private String order_amount;
        private String usertoken;
        private String paytype;
        private String remark;
        private String buy_method;
        private String order_from;

        public String getAddress_id() {
            return address_id;
        }

        public String getBuy_method() {
            return buy_method;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_from() {
            return order_from;
        }

        public String getPaytype() {
            return paytype;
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

        public void setBuy_method(String buy_method) {
            this.buy_method = buy_method;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }
}
