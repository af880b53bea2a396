/*
 * Order reply holder: status and message texts, a delivery AddressBean, string totals, payment and
 * order-number fields, one StoreinfoBean and a list of OrderinfoBean groups, each holding its own
 * GoodsinfoBean items. Every nested class is inner, not static, and Serializable, so each carries
 * a hidden reference to its enclosing object, and serializing a nested object writes its enclosing
 * objects as well. The AddressBean declared here shadows the package's top-level AddressBean
 * inside this class.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;
import java.util.List;

public class ComfireOrderInfoResponse implements Serializable {

    private int status;
    /**
     * The class has both message and msg, and both no and OrderNo; each pair is separate storage
     * with its own accessors, so setting one never updates the other.
     */
    private String message;
    /**
     * Resolves to the nested ComfireOrderInfoResponse.AddressBean below, not the top-level
     * AddressBean of this package, because the member class shadows it here.
     */
    private AddressBean address;
    /**
     * Totals are strings, so callers must parse them before doing arithmetic, for example "12.50"
     * to 12.5.
     */
    private String totle_price;
    private String totle_sum;
    private String no;
    /**
     * Camel case unlike most fields here; its accessors follow the same spelling.
     */
    private String wayOfPayment;
    private String msg;
    /**
     * Capitalized field name; getOrderNo and setOrderNo are its accessors, while no is reached
     * through getNo.
     */
    private String OrderNo;
    private StoreinfoBean storeinfo;
    /**
     * Null until setOrderinfo runs; getOrderinfo returns the stored list itself, not a copy.
     */
    private List<OrderinfoBean> orderinfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getTotle_price() {
        return totle_price;
    }

    public void setTotle_price(String totle_price) {
        this.totle_price = totle_price;
    }

    public String getTotle_sum() {
        return totle_sum;
    }

    public void setTotle_sum(String totle_sum) {
        this.totle_sum = totle_sum;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getWayOfPayment() {
        return wayOfPayment;
    }

    public void setWayOfPayment(String wayOfPayment) {
        this.wayOfPayment = wayOfPayment;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public StoreinfoBean getStoreinfo() {
        return storeinfo;
    }

    public void setStoreinfo(StoreinfoBean storeinfo) {
        this.storeinfo = storeinfo;
    }

    public List<OrderinfoBean> getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(List<OrderinfoBean> orderinfo) {
        this.orderinfo = orderinfo;
    }

    /**
     * Inner class: from static code or other classes it is created as response.new AddressBean(),
     * and serializing it also writes that response through the hidden outer reference.
     */
    public class AddressBean implements Serializable {

        public String address_id;
        public String consignee_name;
        public String consignee_phone;
        public String city;
        public String address;
        /**
         * Unlike its neighbours, store_name is private and has only a getter, so no setter exists
         * and only code inside ComfireOrderInfoResponse can assign it directly.
         */
        private String store_name;
        /**
         * Public with no accessors; it is read and written as a plain field.
         */
        public String isdefault;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_name() {
            return store_name;
        }

        /**
         * Lists all seven fields, isdefault and store_name included, each in single quotes, so
         * null values print as 'null'.
         */
        @Override
        public String toString() {
            return "AddressBean{" +
                    "address_id='" + address_id + '\'' +
                    ", consignee_name='" + consignee_name + '\'' +
                    ", consignee_phone='" + consignee_phone + '\'' +
                    ", city='" + city + '\'' +
                    ", address='" + address + '\'' +
                    ", isdefault='" + isdefault + '\'' +
                    ", store_name='" + store_name + '\'' +
                    '}';
        }
    }

    /**
     * Groups goods by supplier: supplier_id and supplier_name identify the group, while
     * subtotal_count and subtotal_price hold its subtotals as strings.
     */
    public class OrderinfoBean implements Serializable {

        private String supplier_id;
        private String supplier_name;
        private String subtotal_count;
        private String subtotal_price;
        /**
         * Null until setGoodsinfo runs; the setter stores the caller's list itself, not a copy.
         */
        private List<GoodsinfoBean> goodsinfo;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSubtotal_count() {
            return subtotal_count;
        }

        public void setSubtotal_count(String subtotal_count) {
            this.subtotal_count = subtotal_count;
        }

        public String getSubtotal_price() {
            return subtotal_price;
        }

        public void setSubtotal_price(String subtotal_price) {
            this.subtotal_price = subtotal_price;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        /**
         * Nested two levels deep: building one needs an OrderinfoBean, as in order.new
         * GoodsinfoBean(), and serializing a single item also writes that OrderinfoBean and,
         * through it, the whole response with its address and other groups.
         */
        public class GoodsinfoBean implements Serializable {

            private String productsid;
            private String spec_name;
            /**
             * Two image fields, thumbimage and originimage, are stored separately; nothing here
             * derives one from the other.
             */
            private String thumbimage;
            private String spec_id;
            /**
             * number and goods_price are strings, so a product such as "2" times "9.90" must be
             * parsed first, giving 19.8.
             */
            private String number;
            private String goods_price;
            private String originimage;
            private String goods_name;
            private String apply_id;
            private String apply_goods_id;
            private String shoptoken;

            public String getProductsid() {
                return productsid;
            }

            public void setProductsid(String productsid) {
                this.productsid = productsid;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getOriginimage() {
                return originimage;
            }

            public void setOriginimage(String originimage) {
                this.originimage = originimage;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public String getApply_goods_id() {
                return apply_goods_id;
            }

            public void setApply_goods_id(String apply_goods_id) {
                this.apply_goods_id = apply_goods_id;
            }

            public String getShoptoken() {
                return shoptoken;
            }

            public void setShoptoken(String shoptoken) {
                this.shoptoken = shoptoken;
            }
        }
    }

    /**
     * Store identity for the order: id, name and store_token, all strings; like the other nested
     * classes, it holds a hidden reference to its ComfireOrderInfoResponse.
     */
    public class StoreinfoBean implements Serializable {

        private String store_id;
        private String store_name;
        private String store_token;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_token() {
            return store_token;
        }

        public void setStore_token(String store_token) {
            this.store_token = store_token;
        }
    }
}
