/*
 * Models an order-list reply: status, message and page_total, plus a goods list and a store list.
 * Each GoodsListBean carries order-level money, supplier and state values and holds a list of
 * OrderinfoBean items, one per product line. StoreListBean entries stand apart from the goods,
 * with a local isSelected flag. All three nested types are non-static inner classes, so each needs
 * an enclosing instance, and serializing one also writes the enclosing OrderResponse. Prices and
 * most state codes are strings, while orderstate, evaluation_state and a few counters are ints.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Description:订单信息
 */
public class OrderResponse implements Serializable{

    private String message;
    /**
     * page_total and status are ints that start at 0. A reply that never sets them reads as zero
     * pages and status 0.
     */
    private int page_total;
    private int status;
    /**
     * goods_list and store_list are returned by reference and start null. A caller should
     * null-check before iterating, and any change to a returned list changes this object's list.
     */
    private List<GoodsListBean> goods_list;
    private List<StoreListBean> store_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getMessage() {
        return message;
    }

    public int getPage_total() {
        return page_total;
    }

    public int getStatus() {
        return status;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStore_list(List<StoreListBean> store_list) {
        this.store_list = store_list;
    }

    /**
     * One order group. store_token and is_stock_goods have getters only, while the other eleven
     * fields have setters.
     */
    public class GoodsListBean implements Serializable {

        /**
         * realprice, totalprice and subprice are kept as text, so sums must be parsed first. For
         * example, "10" plus "5" concatenates to "105" unless the values are parsed to numbers.
         */
        private String realprice;
        private String totalprice;
        private String subprice;
        private String ordertoken;
        private String supplier_name;
        private String store_token;
        private String logisticno;
        private String mergeorder;
        private int orderstate;
        private String supplier_id;
        private String orderno;
        /**
         * is_stock_goods is an int that starts at 0 and cannot be set except by reflection.
         */
        private int is_stock_goods;
        /**
         * orderinfo holds the product lines of this group. The getter returns the stored list
         * itself, so edits through it persist in this bean.
         */
        private List<OrderinfoBean> orderinfo;

        public int getIs_stock_goods() {
            return is_stock_goods;
        }

        public String getLogisticno() {
            return logisticno;
        }

        public String getMergeorder() {
            return mergeorder;
        }

        public List<OrderinfoBean> getOrderinfo() {
            return orderinfo;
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

        public String getRealprice() {
            return realprice;
        }

        public String getStore_token() {
            return store_token;
        }

        public String getSubprice() {
            return subprice;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setLogisticno(String logisticno) {
            this.logisticno = logisticno;
        }

        public void setMergeorder(String mergeorder) {
            this.mergeorder = mergeorder;
        }

        public void setOrderinfo(List<OrderinfoBean> orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public void setOrdertoken(String ordertoken) {
            this.ordertoken = ordertoken;
        }

        public void setRealprice(String realprice) {
            this.realprice = realprice;
        }

        public void setSubprice(String subprice) {
            this.subprice = subprice;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        /**
         * Builds the text from every field. orderinfo is printed through List.toString, which
         * calls each OrderinfoBean.toString in turn. A null list prints as "null" rather than
         * throwing.
         */
        @Override
        public String toString() {
            return "GoodsListBean{" +
                    "realprice='" + realprice + '\'' +
                    ", totalprice='" + totalprice + '\'' +
                    ", subprice='" + subprice + '\'' +
                    ", ordertoken='" + ordertoken + '\'' +
                    ", supplier_name='" + supplier_name + '\'' +
                    ", store_token='" + store_token + '\'' +
                    ", logisticno='" + logisticno + '\'' +
                    ", mergeorder='" + mergeorder + '\'' +
                    ", orderstate=" + orderstate +
                    ", supplier_id='" + supplier_id + '\'' +
                    ", orderno='" + orderno + '\'' +
                    ", is_stock_goods=" + is_stock_goods +
                    ", orderinfo=" + orderinfo +
                    '}';
        }

        /**
         * Per-product line. All 23 fields have both a getter and a setter, and the codes described
         * in the block below are stored as strings.
         */
        public class OrderinfoBean implements Serializable {
            /**
             * signstate	 是否签收:1-已签收；2客户验收；3审批退货；4已退货；5取消申请
             * refund_state	退款状态 -1-取消退款;0默认;1申请，2已退款;3退款中;4退款失败;5订单退款中
             * lock_state	商品是否被锁定（最父节点有效）：0默认；1锁定（不允许退货，不能添加到购物车，不能进入购买页面）
             * after_sale	订单售后 	-1: 默认；0: 申请退款；1：商家拒绝退款（申请重新申请）；2：退货退款中；3：商家拒绝退款(不允许重新申请)；5：退款成功；10：商家同意退款
             * get_express_state开启userLogistics拿到key				0关、1开
             */

            private String ordertoken;
            private String orderno;
            private String goodsname;
            private String shoptoken;
            private String specificationid;
            private String specification;
            private String number;
            private String isdelete;
            private String oldprice;
            private String price;
            private String returnstatus;
            /**
             * evaluation_state and orderstate are ints, while signstate, refund_state, lock_state,
             * after_sale and get_express_state are strings. Code that mixes them must convert
             * explicitly.
             */
            private int evaluation_state;
            private String paytype;
            private String store_token;
            private int orderstate;
            /**
             * Because these state codes are text, checks must use equals on the string form. For
             * example, a cancelled refund is matched with "-1".equals(getRefund_state()), and ==
             * on strings would compare references.
             */
            private String signstate;
            private String refund_state;
            private String lock_state;
            private String after_sale;
            private String get_express_state;
            private String originimage;
            private String thumbimage;

            /**
             * position is not part of toString. As an int it starts at 0, so an item never given a
             * position cannot be told apart from one at index 0.
             */
            private int position;

            public String getAfter_sale() {
                return after_sale;
            }

            public int getEvaluation_state() {
                return evaluation_state;
            }

            public String getGet_express_state() {
                return get_express_state;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getIsdelete() {
                return isdelete;
            }

            public String getLock_state() {
                return lock_state;
            }

            public String getNumber() {
                return number;
            }

            public String getOldprice() {
                return oldprice;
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

            public String getOriginimage() {
                return originimage;
            }

            public String getPaytype() {
                return paytype;
            }

            public int getPosition() {
                return position;
            }

            public String getPrice() {
                return price;
            }

            public String getRefund_state() {
                return refund_state;
            }

            public String getReturnstatus() {
                return returnstatus;
            }

            public String getShoptoken() {
                return shoptoken;
            }

            public String getSignstate() {
                return signstate;
            }

            public String getSpecification() {
                return specification;
            }

            public String getSpecificationid() {
                return specificationid;
            }

            public String getStore_token() {
                return store_token;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public void setAfter_sale(String after_sale) {
                this.after_sale = after_sale;
            }

            public void setEvaluation_state(int evaluation_state) {
                this.evaluation_state = evaluation_state;
            }

            public void setGet_express_state(String get_express_state) {
                this.get_express_state = get_express_state;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public void setLock_state(String lock_state) {
                this.lock_state = lock_state;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOldprice(String oldprice) {
                this.oldprice = oldprice;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setOrderstate(int orderstate) {
                this.orderstate = orderstate;
            }

            public void setOrdertoken(String ordertoken) {
                this.ordertoken = ordertoken;
            }

            public void setOriginimage(String originimage) {
                this.originimage = originimage;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRefund_state(String refund_state) {
                this.refund_state = refund_state;
            }

            public void setReturnstatus(String returnstatus) {
                this.returnstatus = returnstatus;
            }

            public void setShoptoken(String shoptoken) {
                this.shoptoken = shoptoken;
            }

            public void setSignstate(String signstate) {
                this.signstate = signstate;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setSpecificationid(String specificationid) {
                this.specificationid = specificationid;
            }

            public void setStore_token(String store_token) {
                this.store_token = store_token;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }

            /**
             * Prints 22 fields in declaration order but leaves out position, so two items
             * differing only in position print identically.
             */
            @Override
            public String toString() {
                return "OrderinfoBean{" +
                        "ordertoken='" + ordertoken + '\'' +
                        ", orderno='" + orderno + '\'' +
                        ", goodsname='" + goodsname + '\'' +
                        ", shoptoken='" + shoptoken + '\'' +
                        ", specificationid='" + specificationid + '\'' +
                        ", specification='" + specification + '\'' +
                        ", number='" + number + '\'' +
                        ", isdelete='" + isdelete + '\'' +
                        ", oldprice='" + oldprice + '\'' +
                        ", price='" + price + '\'' +
                        ", returnstatus='" + returnstatus + '\'' +
                        ", evaluation_state=" + evaluation_state +
                        ", paytype='" + paytype + '\'' +
                        ", store_token='" + store_token + '\'' +
                        ", orderstate=" + orderstate +
                        ", signstate='" + signstate + '\'' +
                        ", refund_state='" + refund_state + '\'' +
                        ", lock_state='" + lock_state + '\'' +
                        ", after_sale='" + after_sale + '\'' +
                        ", get_express_state='" + get_express_state + '\'' +
                        ", originimage='" + originimage + '\'' +
                        ", thumbimage='" + thumbimage + '\'' +
                        '}';
            }
        }
    }

    /**
     * Store entry for a list of stores. Only isSelected is not a reply value in the usual sense:
     * it has setSelected and isSelected and starts false.
     */
    public class StoreListBean implements Serializable {

        private String name;
        private int order_number;
        private String origin_image;
        private String store_token;
        private String thumb_image;

        /**
         * isSelected starts false on every new instance and is changed only through setSelected.
         */
        private boolean isSelected;

        public String getName() {
            return name;
        }

        public int getOrder_number() {
            return order_number;
        }

        public String getOrigin_image() {
            return origin_image;
        }

        public String getStore_token() {
            return store_token;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public void setOrigin_image(String origin_image) {
            this.origin_image = origin_image;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStore_token(String store_token) {
            this.store_token = store_token;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        /**
         * Prints only store_token, name and order_number. The two image fields and isSelected are
         * left out of the text.
         */
        @Override
        public String toString() {
            return "StoreListBean{" +
                    "store_token='" + store_token + '\'' +
                    ", name='" + name + '\'' +
                    ", order_number=" + order_number +
                    '}';
        }
    }


}
