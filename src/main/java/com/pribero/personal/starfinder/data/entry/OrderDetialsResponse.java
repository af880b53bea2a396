/*
 * Models one order's detail reply as a status code, message and type, plus three nested blocks:
 * order info, consignee info, and the goods under a store. A caller reaches single items through
 * getOrder_goods().getProduct(), which holds a list of ProductBean entries. Every nested type is a
 * non-static inner class, so each instance is bound to an enclosing instance of the class that
 * declares it, and Java serialization writes that enclosing object as well. Accessors keep the
 * underscored field names exactly, as in getOrder_info and getConsignee_info. Most prices and
 * counts are kept as strings.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The outer type must stay Serializable, because serializing any nested bean also serializes the
 * enclosing OrderDetialsResponse through the inner-class link.
 */
public class OrderDetialsResponse implements Serializable {

    private OrderInfoBean order_info;
    private ConsigneeInfoBean consignee_info;
    private String message;
    private OrderGoodsBean order_goods;
    /**
     * status has a getter but no setter, so on an instance built in code it stays at its default 0
     * unless something sets it by reflection. type and message, by contrast, have setters.
     */
    private int status;
    private int type;

    public ConsigneeInfoBean getConsignee_info() {
        return consignee_info;
    }

    public String getMessage() {
        return message;
    }

    public OrderGoodsBean getOrder_goods() {
        return order_goods;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setConsignee_info(ConsigneeInfoBean consignee_info) {
        this.consignee_info = consignee_info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_goods(OrderGoodsBean order_goods) {
        this.order_goods = order_goods;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Order-level summary with 28 fields, each with a getter. Only nine have setters:
     * allow_refund, attached, createtime, mergeorder, orderno, orderstate, paytime, paytype and
     * tip. The other 19 cannot be changed from outside except by reflection.
     */
    public class OrderInfoBean implements Serializable {

        /**
         * orderstate is an int here but a String in ConsigneeInfoBean, so code that compares the
         * two must convert one side first, for example String.valueOf(2) against "2".
         */
        private int orderstate;
        private String ordertoken;
        private String thumbimage;
        /**
         * Both price and old_price are text, so they must be parsed before arithmetic or
         * comparison. Compared as strings, "12.50" sorts before "9.00" because '1' precedes '9'.
         */
        private String price;
        private String old_price;
        private String title;
        private String brief;
        private String spec_id;
        private String spec_name;
        /**
         * consignee, phone and address are independent copies of the same-named fields in
         * ConsigneeInfoBean. Setting one copy never changes the other, and these copies have no
         * setters.
         */
        private String consignee;
        private String phone;
        private String address;
        private String tip;
        /**
         * surplus_time is the only long field. A new instance holds 0L, and no conversion is done
         * here.
         */
        private long surplus_time;
        private String createtime;
        private String paytime;
        private String logisticno;
        private String mergeorder;
        private String orderno;
        private String parent_user_token;
        private String paytype;
        private String allow_refund;
        private String attached;
        private String shoptoken;
        private String check_url;
        private String teambuy_id;
        private String team_id;
        /**
         * team_num is an int, unlike teambuy_id and team_id, which are strings. An absent value
         * therefore reads as 0 rather than null.
         */
        private int team_num;

        public String getAddress() {
            return address;
        }

        public String getAllow_refund() {
            return allow_refund;
        }

        public String getAttached() {
            return attached;
        }

        public String getBrief() {
            return brief;
        }

        public String getCheck_url() {
            return check_url;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getLogisticno() {
            return logisticno;
        }

        public String getMergeorder() {
            return mergeorder;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getOrderno() {
            return orderno;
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

        public String getPaytime() {
            return paytime;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getShoptoken() {
            return shoptoken;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public long getSurplus_time() {
            return surplus_time;
        }

        public String getTeam_id() {
            return team_id;
        }

        public int getTeam_num() {
            return team_num;
        }

        public String getTeambuy_id() {
            return teambuy_id;
        }

        public String getThumbimage() {
            return thumbimage;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public void setAllow_refund(String allow_refund) {
            this.allow_refund = allow_refund;
        }

        public void setAttached(String attached) {
            this.attached = attached;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setMergeorder(String mergeorder) {
            this.mergeorder = mergeorder;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * Delivery contact block whose four fields all have setters, unlike the read-only copies
     * inside OrderInfoBean. Being an inner class, an instance can only be created with an
     * enclosing OrderDetialsResponse, for example outer.new ConsigneeInfoBean().
     */
    public class ConsigneeInfoBean implements Serializable {

        private String consignee;
        private String phone;
        private String address;
        /**
         * orderstate is kept as text here, so checks against a state use equals on strings, never
         * == on numbers.
         */
        private String orderstate;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getOrderstate() {
            return orderstate;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setOrderstate(String orderstate) {
            this.orderstate = orderstate;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Store-level goods group. store_id and store_token have getters only, while the name, both
     * totals and the product list have setters.
     */
    public class OrderGoodsBean implements Serializable {

        /**
         * The total price and total count are strings. A total such as "3" must go through
         * Integer.parseInt before counting, and that call throws NumberFormatException on null or
         * non-numeric text.
         */
        private String totle_price;
        private String totle_num;
        private String store_name;
        private String store_id;
        private String store_token;
        /**
         * product is null on a fresh instance until set, so iteration needs a null check.
         * getProduct returns the held reference itself, so adding to or removing from the returned
         * list changes this object's list.
         */
        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_token() {
            return store_token;
        }

        public String getTotle_num() {
            return totle_num;
        }

        public String getTotle_price() {
            return totle_price;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setTotle_num(String totle_num) {
            this.totle_num = totle_num;
        }

        public void setTotle_price(String totle_price) {
            this.totle_price = totle_price;
        }

        /**
         * One product line inside the store group. It is an inner class of an inner class, so
         * creating one needs an OrderGoodsBean that itself belongs to an OrderDetialsResponse.
         * apply_id has a getter only.
         */
        public class ProductBean implements Serializable {

            private String goodsname;
            private String number;
            private String specification;
            private String specificationid;
            private String price;
            private String apply_id;
            private String thumbimage;
            private String orderno;
            private String shoptoken;
            /**
             * sub_price sits beside price and, like all monetary values here, is text that must be
             * parsed before use.
             */
            private String sub_price;
            private String originimage;
            /**
             * isFlag is the only boolean in these beans and starts false. Its accessors are
             * isFlag() and setFlag(boolean), so JavaBeans-style introspection reports a property
             * named flag, not isFlag.
             */
            private boolean isFlag;

            public String getApply_id() {
                return apply_id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getNumber() {
                return number;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getOriginimage() {
                return originimage;
            }

            public String getPrice() {
                return price;
            }

            public String getShoptoken() {
                return shoptoken;
            }

            public String getSpecification() {
                return specification;
            }

            public String getSpecificationid() {
                return specificationid;
            }

            public String getSub_price() {
                return sub_price;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public boolean isFlag() {
                return isFlag;
            }

            public void setFlag(boolean flag) {
                isFlag = flag;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setOriginimage(String originimage) {
                this.originimage = originimage;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setShoptoken(String shoptoken) {
                this.shoptoken = shoptoken;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setSpecificationid(String specificationid) {
                this.specificationid = specificationid;
            }

            public void setSub_price(String sub_price) {
                this.sub_price = sub_price;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }
        }
    }
}
