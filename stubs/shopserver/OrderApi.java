/*
 * Stand-in for the shop server's order side (part of the shop server stand-in, see ShopServer):
 * order confirmation and submission, order lists and details, cancel and confirm, payment
 * requests (the Alipay order string and the WeChat fields handed to the payment SDKs), the paid
 * report after the SDK succeeded, comments on orders, group-buy teams and their orders,
 * invoices and after-sale requests.
 */
package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.err;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.relogin;
import static shopserver.ShopServer.time;

final class OrderApi {
    // Order states: 1 unpaid, 2 paid (to ship), 3 shipped (spot goods: ready for pickup), 4 received, 5 cancelled;
    // evaluation 1 once reviewed. Group order types: 1 unpaid, 2 closed, 3 team forming, 4 team failed, 5 to ship,
    // 6 shipped, 7 received, 8 reviewed. The group order tabs 0..5 show: all, 1, 3, 5, 6, 7.
    private static final int[] GROUP_TABS = {0, 1, 3, 5, 6, 7};
    private static final String SIGN_KEY = "shopserver-stand-in";
    private final ShopServer s;

    OrderApi(ShopServer s) {
        this.s = s;
        s.on("Product/purchase", this::purchase);
        s.on("Product/input_order", this::commit);
        s.on("Order/search_order", this::orderList);
        s.on("Order/order_detail", this::orderDetail);
        s.on("Order/cancel_order", this::cancel);
        s.on("Order/confirm_order", this::confirm);
        s.on("Product/PayOrderByAlipay", r -> pay(r, false, false));
        s.on("Product/PayOrderByTenpay", r -> pay(r, true, false));
        s.on("Product/RepayOrder", r -> pay(r, wechat(r), false));
        s.on("Product/updata_order_status", r -> paid(r, false));
        s.on("ShopTeamBuy/PayOrderByAlipay", r -> pay(r, false, true));
        s.on("ShopTeamBuy/PayOrderByTenpay", r -> pay(r, true, true));
        s.on("ShopTeamBuy/RepayOrder", r -> pay(r, wechat(r), true));
        s.on("ShopTeamBuy/update_order_status", r -> paid(r, true));
        s.on("Comment/product_comment", r -> comment(r, false));
        s.on("ShopTeamBuy/product_comment", r -> comment(r, true));
        s.on("ShopTeamBuy/order_perfect", this::groupAddress);
        s.on("ShopTeamBuy/join_team", this::joinTeam);
        s.on("ShopTeamBuy/order_list", this::groupOrders);
        s.on("ShopTeamBuy/order_detail", this::groupOrderDetail);
        s.on("ShopTeamBuy/order_confirm", this::groupConfirm);
        s.on("ShopTeamBuy/order_delete", this::groupDelete);
        s.on("Order/draw_bill", this::invoice);
        s.on("Refund/save", this::refund);
        s.on("Refund/refund_list", this::refundList);
        s.on("Refund/refund_detail", this::refundDetail);
        s.on("Refund/apply_platform", r -> refundStep(r, "6", null));
        s.on("Refund/fill_logistics", r -> refundStep(r, "7", r.s("logistic_no")));
    }

    // ---- confirm and submit ----
    private Object purchase(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        boolean spot = r.i("is_stock", 0) == 1;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        double total = 0;
        int count = 0;
        String shortage = null;
        Store store = s.store(String.valueOf(r.s("store_id")));
        for (Req gi : r.list("goodsinfo")) {
            Spec sp = s.spec(gi.s("spec_id"));
            if (sp == null) return err(201, "No such goods");
            int n = Math.max(1, gi.i("number", 1));
            if ((spot ? sp.stock : sp.inventory) < n) shortage = "Only " + (spot ? sp.stock : sp.inventory) + " left of " + sp.g.title;
            Goods g = sp.g;
            if (store == null) store = g.s;
            Map<String, Object> grp = groups.computeIfAbsent(g.b.supplier, k -> m("supplier_id", g.b.supplier,
                    "supplier_name", g.b.supplier_name, "subtotal_count", 0, "subtotal_price", 0.0, "goodsinfo", new ArrayList<>()));
            grp.put("subtotal_count", (int) grp.get("subtotal_count") + n);
            grp.put("subtotal_price", (double) grp.get("subtotal_price") + n * sp.price);
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) grp.get("goodsinfo");
            l.add(m("productsid", g.token, "shoptoken", g.token, "goods_name", g.title, "spec_id", sp.id, "spec_name", sp.name,
                    "apply_id", g.b.id, "apply_goods_id", "ag" + sp.id, "number", String.valueOf(n), "goods_price", money(sp.price),
                    "thumbimage", s.img(g.img), "originimage", s.img(g.img + "_large")));
            total += n * sp.price;
            count += n;
        }
        if (groups.isEmpty()) return err(201, "No goods chosen");
        for (Map<String, Object> g : groups.values()) {
            g.put("subtotal_count", String.valueOf(g.get("subtotal_count")));
            g.put("subtotal_price", money((double) g.get("subtotal_price")));
        }
        Object address;
        if (spot) {
            address = m("address_id", "", "consignee_name", store.name, "consignee_phone", store.tel, "city", "",
                    "address", store.address, "store_name", store.name, "isdefault", "0");
        } else {
            Address a = s.defaultAddress(u);
            address = a == null ? null : UserApi.addressJson(a);
        }
        Map<String, Object> res = ok("totle_price", money(total), "totle_sum", String.valueOf(count), "address", address,
                "storeinfo", m("store_id", store.id, "store_name", store.name, "store_token", store.token),
                "orderinfo", new ArrayList<>(groups.values()));
        if (shortage != null) res.putAll(m("status", spot ? 203 : 201, "message", shortage));
        return res;
    }

    private Object commit(Req r) {
        Req ui = r.o("userinfo");
        User u = ui.user() != null ? ui.user() : r.user();
        if (u == null) return relogin();
        boolean spot = ui.i("is_stock_goods", 0) == 1;
        Store store = s.store(String.valueOf(r.s("store_token")));
        List<Order> made = new ArrayList<>();
        for (Req oi : r.list("orderinfo")) {
            Order o = new Order();
            for (Req p : oi.list("product")) {
                Spec sp = s.spec(p.s("spec_id", "apply_goods_id"));
                if (sp == null) return err(201, "No such goods");
                Item it = new Item();
                it.spec = sp;
                it.num = Math.max(1, p.i("num", 1));
                it.price = sp.price;
                if ((spot ? sp.stock : sp.inventory) < it.num) return err(201, "Not enough stock of " + sp.g.title);
                o.items.add(it);
                o.supplier = sp.g.b;
                if (store == null) store = sp.g.s;
            }
            if (!o.items.isEmpty()) made.add(o);
        }
        if (made.isEmpty()) return err(201, "No goods chosen");
        String consignee = store.name, phone = u.phone == null ? "" : u.phone, address = store.address;
        if (!spot) {
            Address a = null;
            for (Address x : s.addresses) if (x.uid.equals(u.uid) && x.address_id.equals(ui.s("address_id"))) a = x;
            if (a == null) return err(201, "Please choose a delivery address");
            consignee = a.consignee_name;
            phone = a.consignee_phone;
            address = a.city + " " + a.address;
        }
        double discount = 0, sum = 0;
        for (Order o : made) for (Item it : o.items) sum += it.num * it.price;
        Coupon coupon = null;
        for (Coupon c : s.seed.coupons) if (c.serial.equalsIgnoreCase(String.valueOf(r.s("serial_number")))) coupon = c;
        if (coupon != null && coupon.status == 0 && sum >= coupon.min) {
            discount = coupon.discount;
            coupon.status = 2;
        }
        String merge = "M" + System.currentTimeMillis() + s.nextId();
        long now = System.currentTimeMillis();
        double total = 0;
        for (Order o : made) {
            o.orderno = "D" + now + s.nextId();
            o.ordertoken = s.token();
            o.mergeorder = merge;
            o.uid = u.uid;
            o.store = store;
            o.stock = spot;
            o.paytype = String.valueOf(ui.s("paytype"));
            o.remark = ui.s("remark") == null ? "" : ui.s("remark");
            o.consignee = consignee;
            o.phone = phone;
            o.address = address;
            o.created = now;
            o.createtime = time(now);
            for (Item it : o.items) {
                o.total += it.num * it.price;
                s.restock(it.spec, -it.num, spot);
            }
            if (discount > 0) {
                o.total = Math.max(0, o.total - discount);
                discount = 0;
            }
            total += o.total;
            s.orders.add(o);
            if (ui.i("buy_method", 1) != 1) for (Item it : o.items) s.cart.removeIf(c -> c.uid.equals(u.uid) && c.spec == it.spec);
        }
        return ok("orderno", made.get(0).orderno, "mergeorder", merge, "totalprice", Double.valueOf(money(total)));
    }

    // ---- lists and details ----
    private List<Order> ordersOf(User u, String no) {
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders)
            if (o.uid.equals(u.uid) && (no == null || no.equals(o.orderno) || no.equals(o.mergeorder) || no.equals(o.ordertoken))) l.add(o);
        return l;
    }

    private static String orderNo(Req r) {
        return r.s("order_no", "orderno", "mergeorder", "OrderToken");
    }

    private Map<String, Object> itemJson(Order o, Item it) {
        Goods g = it.spec.g;
        return m("ordertoken", o.ordertoken, "orderno", o.orderno, "goodsname", g.title, "shoptoken", g.token,
                "specificationid", it.spec.id, "specification", it.spec.name, "number", String.valueOf(it.num),
                "price", money(it.price), "oldprice", money(it.spec.old), "sub_price", money(it.price * it.num),
                "apply_id", g.b.id, "thumbimage", s.img(g.img), "originimage", s.img(g.img + "_large"), "paytype", o.paytype,
                "store_token", o.store.token, "orderstate", o.state, "evaluation_state", o.evaluation, "isdelete", "0",
                "returnstatus", it.refund_state, "refund_state", it.refund_state, "after_sale", "0".equals(it.refund_state) ? "0" : "1",
                "lock_state", "0", "signstate", o.state >= 4 ? "1" : "0", "get_express_state", o.state >= 3 ? "1" : "0");
    }

    private static boolean inTab(Order o, int tab) {
        return tab == 0 || (tab == 4 ? o.state == 4 && o.evaluation == 0 : o.state == tab);
    }

    private Object orderList(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        int tab = r.i("status", 0), page = Math.max(1, r.i("page", 1)), size = 10;
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        List<Order> mine = ordersOf(u, null);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Order o = mine.get(i);
            if (!inTab(o, tab)) continue;
            Map<String, Object> st = stores.computeIfAbsent(o.store.token, k -> m("store_token", o.store.token, "name", o.store.name,
                    "thumb_image", s.img(o.store.images.get(0)), "origin_image", s.img(o.store.images.get(0) + "_large"), "order_number", 0));
            st.put("order_number", (int) st.get("order_number") + 1);
        }
        String token = r.s("store_token");
        if (token == null && !stores.isEmpty()) token = stores.keySet().iterator().next();
        List<Object> goods = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Order o = mine.get(i);
            if (!inTab(o, tab) || !o.store.token.equals(token)) continue;
            List<Object> items = new ArrayList<>();
            for (Item it : o.items) items.add(itemJson(o, it));
            goods.add(m("orderno", o.orderno, "ordertoken", o.ordertoken, "mergeorder", o.mergeorder, "orderstate", o.state,
                    "supplier_id", o.supplier.supplier, "supplier_name", o.supplier.supplier_name, "store_token", o.store.token,
                    "totalprice", money(o.total), "realprice", money(o.total), "subprice", money(o.total),
                    "logisticno", o.logisticno, "is_stock_goods", o.stock ? 1 : 0, "orderinfo", items));
        }
        return ok("store_list", new ArrayList<>(stores.values()), "page_total", Math.max(1, (goods.size() + size - 1) / size),
                "goods_list", goods.subList(Math.min(goods.size(), (page - 1) * size), Math.min(goods.size(), page * size)));
    }

    private static long payLeft(long created) {
        return Math.max(0, (created + 30 * ShopServer.MINUTE - System.currentTimeMillis()) / 1000);
    }

    private Object orderDetail(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Order> l = ordersOf(u, orderNo(r));
        if (l.isEmpty()) return err(201, "No such order");
        Order o = l.get(0);
        List<Object> products = new ArrayList<>();
        int num = 0;
        for (Item it : o.items) {
            products.add(itemJson(o, it));
            num += it.num;
        }
        Item first = o.items.get(0);
        return ok("type", o.stock ? 1 : 0, "order_info", m("orderno", o.orderno, "ordertoken", o.ordertoken, "mergeorder", o.mergeorder,
                        "orderstate", o.state, "paytype", o.paytype, "createtime", o.createtime, "paytime", o.paytime,
                        "logisticno", o.logisticno, "check_url", s.page("logistics_" + o.logisticno), "attached", o.remark,
                        "allow_refund", o.state >= 2 && o.state <= 4 ? "1" : "0", "tip", "Refunds can be requested after payment",
                        "surplus_time", o.state == 1 ? payLeft(o.created) : 0, "consignee", o.consignee, "phone", o.phone,
                        "address", o.address, "shoptoken", first.spec.g.token, "title", first.spec.g.title,
                        "thumbimage", s.img(first.spec.g.img), "price", money(first.price), "spec_id", first.spec.id,
                        "spec_name", first.spec.name),
                "consignee_info", m("consignee", o.consignee, "phone", o.phone, "address", o.address, "orderstate", String.valueOf(o.state)),
                "order_goods", m("store_id", o.store.id, "store_token", o.store.token, "store_name", o.store.name,
                        "totle_price", money(o.total), "totle_num", String.valueOf(num), "product", products));
    }

    /** Cancels unpaid orders; an order already cancelled is deleted. */
    private Object cancel(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Order> l = ordersOf(u, orderNo(r));
        if (l.isEmpty()) return err(201, "No such order");
        for (Order o : l) if (o.state != 1 && o.state != 5) return err(201, "Only unpaid orders can be cancelled");
        for (Order o : l) {
            if (o.state == 5) s.orders.remove(o);
            else for (Item it : o.items) s.restock(it.spec, it.num, o.stock);
            o.state = o.state == 5 ? 99 : 5;
        }
        return ok("type", l.get(0).state, "orderState", l.get(0).state, "mergeorder", l.get(0).mergeorder);
    }

    /** Confirms receipt (or pickup of spot goods). */
    private Object confirm(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Order> l = ordersOf(u, orderNo(r));
        if (l.isEmpty()) return err(201, "No such order");
        for (Order o : l) if (o.state != 3) return err(201, "The order has not been shipped yet");
        for (Order o : l) o.state = 4;
        return ok("type", 4, "orderState", 4, "mergeorder", l.get(0).mergeorder);
    }

    // ---- payment ----
    private static boolean wechat(Req r) {
        String t = String.valueOf(r.s("PayType", "paytype", "pay_type")).toUpperCase();
        return t.contains("WX") || t.contains("TEN") || t.contains("WECHAT");
    }

    private List<GOrder> groupOrders(String no) {
        List<GOrder> l = new ArrayList<>();
        for (GOrder g : s.gorders) if (no != null && (no.equals(g.orderno) || no.equals(g.mergeorder) || no.equals(g.ordertoken))) l.add(g);
        return l;
    }

    private List<Order> ordersBy(String no) {
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders) if (no != null && (no.equals(o.orderno) || no.equals(o.mergeorder))) l.add(o);
        return l;
    }

    /** What the app hands to the payment SDK, for the server's own amount of the unpaid order. */
    private Object pay(Req r, boolean wx, boolean group) {
        String no = orderNo(r);
        double amount = 0;
        String subject;
        if (group) {
            List<GOrder> l = groupOrders(no);
            if (l.isEmpty()) return err(201, "No such order");
            for (GOrder g : l) {
                if (g.type != 1) return err(201, "The order is not awaiting payment");
                amount += g.price;
                g.paytype = wx ? "tenpay" : "alipay";
            }
            no = l.get(0).mergeorder;
            subject = l.get(0).team.tb.sp.g.title;
        } else {
            List<Order> l = ordersBy(no);
            if (l.isEmpty()) return err(201, "No such order");
            for (Order o : l) {
                if (o.state != 1) return err(201, "The order is not awaiting payment");
                amount += o.total;
                o.paytype = wx ? "tenpay" : "alipay";
            }
            no = l.get(0).mergeorder;
            subject = l.get(0).items.get(0).spec.g.title;
        }
        long ts = System.currentTimeMillis() / 1000;
        if (wx) {
            // WeChat Pay's real prepayid comes from its unified order API and its noncestr is made
            // by the merchant server; this stub makes both locally from ShopServer.token(), so no
            // payment is registered with WeChat Pay.
            String nonce = s.token().substring(0, 16), prepay = "wx" + s.token();
            // The appid and partnerid are fixed here, where a real server sends its own registered
            // WeChat app and merchant ids.
            String content = "appid=wxstandin0000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + ts;
            // WeChat Pay's APP sign is an MD5 or HMAC-SHA256 over the sorted fields plus the
            // merchant's API key. Here it is the ShopServer.sha256 of the string and a fixed key,
            // cut to 32 characters and upper-cased.
            return ok("mergeorder", no, "type", 1, "orderState", 1, "appid", "wxstandin0000000", "partnerid", "1900000109",
                    "prepayid", prepay, "noncestr", nonce, "timestamp", String.valueOf(ts),
                    "sign", ShopServer.sha256(content + "&key=" + SIGN_KEY).substring(0, 32).toUpperCase());
        }
        // The app_id is a fixed value here, not a registered Alipay app id.
        String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\"" + no + "\",\"total_amount\":\""
                + money(amount) + "\",\"subject\":\"" + subject.replace("\"", "") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
        // Alipay's RSA2 sign is an RSA signature made with the merchant's private key. This stub
        // appends the ShopServer.sha256 of the string and a fixed key instead.
        return ok("mergeorder", no, "type", 1, "orderState", 1,
                "sign_str", content + "&sign=" + ShopServer.sha256(content + SIGN_KEY));
    }

    /** The app reports a payment the SDK said succeeded: unpaid orders of that number become paid. */
    private Object paid(Req r, boolean group) {
        User u = r.user();
        if (u == null) return relogin();
        String no = orderNo(r);
        long now = System.currentTimeMillis();
        List<GOrder> gl = groupOrders(no);
        List<Order> l = group ? new ArrayList<>() : ordersBy(no);
        if (gl.isEmpty() && l.isEmpty()) return err(201, "No such order");
        for (Order o : l) {
            if (!o.uid.equals(u.uid)) return relogin();
            if (o.state == 5) return err(201, "The order was closed");
        }
        for (Order o : l)
            if (o.state == 1) {
                o.state = o.stock ? 3 : 2;
                o.paytime = time(now);
            }
        for (GOrder g : gl) {
            if (!g.uid.equals(u.uid)) return relogin();
            if (g.type != 1) continue;
            g.type = 3;
            g.paytime = time(now);
            for (Member m : g.team.members) if (m.uid.equals(u.uid)) m.paid = true;
            if (ShopServer.paidCount(g.team) >= g.team.tb.team_num)
                for (GOrder x : s.gorders) if (x.team == g.team && x.type == 3) x.type = 5;
        }
        return ok();
    }

    // ---- comments on orders ----
    private Object comment(Req r, boolean group) {
        User u = r.user();
        if (u == null) return relogin();
        String no = orderNo(r);
        List<Spec> specs = new ArrayList<>();
        if (group) {
            List<GOrder> l = groupOrders(no);
            if (l.isEmpty() || !l.get(0).uid.equals(u.uid)) return err(201, "No such order");
            if (l.get(0).type != 7) return err(201, "The order cannot be reviewed now");
            l.get(0).type = 8;
            specs.add(l.get(0).team.tb.sp);
        } else {
            List<Order> l = ordersOf(u, no);
            if (l.isEmpty()) return err(201, "No such order");
            for (Order o : l) {
                if (o.state != 4 || o.evaluation == 1) return err(201, "The order cannot be reviewed now");
                o.evaluation = 1;
                for (Item it : o.items) specs.add(it.spec);
            }
        }
        List<Req> goods = r.list("Goods");
        for (int i = 0; i < specs.size(); i++) {
            Req g = null;
            for (Req x : goods) if (specs.get(i).id.equals(x.s("SpecificationId"))) g = x;
            if (g == null && i < goods.size()) g = goods.get(i);
            Comment c = new Comment();
            c.shoptoken = specs.get(i).g.token;
            c.spec = specs.get(i).name;
            c.username = u.username;
            c.userphoto = u.userphoto;
            c.star = g == null ? 5 : Math.max(1, Math.min(5, (float) g.d("CommentStart")));
            if (Float.isNaN(c.star)) c.star = 5;
            c.tags = g == null ? new ArrayList<>() : g.strings("comment_arr");
            c.text = g == null ? "" : String.join(" ", c.tags.stream().map(s::tagName).toList());
            c.time = time(System.currentTimeMillis());
            c.token = "cm" + s.nextId();
            s.comments.add(c);
        }
        return ok();
    }

    // ---- group buy orders ----
    private Object groupAddress(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Address a = s.defaultAddress(u);
        return a == null ? err(201, "Please add a delivery address") : ok("address_info", UserApi.addressJson(a));
    }

    /** Opens a team (teambuy_id; the opener pays nothing) or joins one (team_id) with an unpaid order. */
    private Object joinTeam(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Team t = s.team(String.valueOf(r.s("team_id")));
        boolean open = t == null;
        if (open) {
            GroupBuy tb = s.groupBuy(String.valueOf(r.s("teambuy_id")));
            if (tb == null) return err(201, "No such group buy");
            if (u.opens >= tb.opens) return err(201, "No team openings left");
            t = new Team();
            t.team_id = String.valueOf(s.nextId());
            t.tb = tb;
            t.created = System.currentTimeMillis();
        } else {
            if (ShopServer.teamSecondsLeft(t) == 0 || ShopServer.paidCount(t) >= t.tb.team_num) return err(201, "The team is closed");
            for (Member m : t.members) if (m.uid.equals(u.uid)) return err(201, "You are already in this team");
        }
        if (t.tb.sp.inventory < 1) return err(201, "Sold out");
        String name = r.s("consignee_name"), phone = r.s("consignee_phone"), addr = r.s("address");
        Address a = s.defaultAddress(u);
        if (addr == null && a == null) return err(201, "Please add a delivery address");
        if (open) {
            u.opens++;
            s.teams.add(t);
        }
        Member m = new Member();
        m.uid = u.uid;
        m.name = u.username;
        m.photo = u.userphoto;
        t.members.add(m);
        GOrder g = new GOrder();
        g.orderno = "T" + System.currentTimeMillis() + s.nextId();
        g.mergeorder = "M" + g.orderno.substring(1);
        g.ordertoken = s.token();
        g.uid = u.uid;
        g.team = t;
        g.price = open ? 0 : t.tb.price;
        g.paytype = String.valueOf(r.s("pay_type"));
        g.remark = r.s("remark") == null ? "" : r.s("remark");
        g.consignee = name != null ? name : a.consignee_name;
        g.phone = phone != null ? phone : a.consignee_phone;
        g.address = addr != null ? (r.s("city") == null ? "" : r.s("city") + " ") + addr : a.city + " " + a.address;
        g.created = System.currentTimeMillis();
        g.createtime = time(g.created);
        s.restock(t.tb.sp, -1, false);
        s.gorders.add(g);
        return ok("orderno", g.orderno, "mergeorder", g.mergeorder, "team_id", t.team_id, "totalprice", g.price);
    }

    private long groupSecondsLeft(GOrder g) {
        return g.type == 1 ? payLeft(g.created) : g.type == 3 ? ShopServer.teamSecondsLeft(g.team) : 0;
    }

    private Map<String, Object> groupOrderJson(GOrder g) {
        GroupBuy tb = g.team.tb;
        Goods gd = tb.sp.g;
        User leader = s.userBy(g.team.members.get(0).uid);
        return m("order_no", g.orderno, "orderno", g.orderno, "ordertoken", g.ordertoken, "mergeorder", g.mergeorder,
                "type", g.type, "orderstate", g.type, "team_id", g.team.team_id, "teambuy_id", tb.id, "title", gd.title,
                "brief", gd.brief, "shoptoken", gd.token, "spec_id", tb.sp.id, "specificationid", tb.sp.id, "spec_name", tb.sp.name,
                "thumbimage", s.img(gd.img), "price", money(g.price), "old_price", money(tb.sp.price),
                "team_num", tb.team_num, "surplus_num", String.valueOf(tb.team_num - ShopServer.paidCount(g.team)),
                "surplus_time", groupSecondsLeft(g), "parent_user_token", leader == null ? "" : leader.usertoken,
                "share_url", s.page("team_" + g.team.team_id), "check_url", s.page("logistics_" + g.logisticno));
    }

    private Object groupOrders(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        int tab = r.i("status", 0), want = tab >= 0 && tab < GROUP_TABS.length ? GROUP_TABS[tab] : -1;
        int page = Math.max(1, r.i("page", 1)), size = 10;
        List<Object> l = new ArrayList<>();
        for (int i = s.gorders.size() - 1; i >= 0; i--) {
            GOrder g = s.gorders.get(i);
            if (g.uid.equals(u.uid) && (want == 0 || g.type == want)) l.add(groupOrderJson(g));
        }
        return ok("page_count", Math.max(1, (l.size() + size - 1) / size),
                "order_info", l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size)));
    }

    private GOrder myGroupOrder(Req r, User u) {
        for (GOrder g : groupOrders(orderNo(r))) if (g.uid.equals(u.uid)) return g;
        return null;
    }

    private Object groupOrderDetail(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        GOrder g = myGroupOrder(r, u);
        if (g == null) return err(201, "No such order");
        Map<String, Object> info = groupOrderJson(g);
        info.putAll(m("consignee", g.consignee, "phone", g.phone, "address", g.address, "attached", g.remark,
                "paytype", g.paytype, "createtime", g.createtime, "paytime", g.paytime, "logisticno", g.logisticno,
                "allow_refund", "0", "tip", ""));
        return ok("type", g.type, "order_info", info, "consignee_info", m("consignee", g.consignee, "phone", g.phone,
                "address", g.address, "orderstate", String.valueOf(g.type)));
    }

    private Object groupConfirm(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        GOrder g = myGroupOrder(r, u);
        if (g == null) return err(201, "No such order");
        if (g.type != 6) return err(201, "The order has not been shipped yet");
        g.type = 7;
        return ok("type", 7, "orderState", 7);
    }

    private Object groupDelete(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        GOrder g = myGroupOrder(r, u);
        if (g == null) return err(201, "No such order");
        if (g.type != 1 && g.type != 2 && g.type != 4 && g.type != 8) return err(201, "This order cannot be deleted");
        if (g.type == 1) {
            s.restock(g.team.tb.sp, 1, false);
            g.team.members.removeIf(m -> m.uid.equals(u.uid) && !m.paid);
        }
        s.gorders.remove(g);
        return ok("type", 99, "orderState", 99);
    }

    // ---- invoices and after-sale ----
    private Object invoice(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Req inv = r.o("invoice_info");
        String no = inv.s("orderno");
        List<Order> l = no == null ? new ArrayList<>() : ordersOf(u, no);
        if (l.isEmpty()) return err(201, "No such order");
        if (l.get(0).state < 2 || l.get(0).state > 4) return err(201, "Invoices are issued for paid orders");
        for (Map<String, Object> x : s.invoices) if (l.get(0).orderno.equals(x.get("orderno"))) return err(201, "An invoice was already requested");
        s.invoices.add(m("orderno", l.get(0).orderno, "uid", u.uid, "amount", money(l.get(0).total), "invoice_type", inv.i("invoice_type", 0),
                "company_name", inv.s("company_name"), "taxpayer_number", inv.s("taxpayer_number")));
        return ok();
    }

    private Object refund(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Order> l = ordersOf(u, r.s("order_no"));
        if (l.isEmpty()) return err(201, "No such order");
        Order o = l.get(0);
        if (o.state < 2 || o.state > 4) return err(201, "Only paid orders can get a refund");
        List<String> ids = r.strings("specificationid");
        Refund f = new Refund();
        for (Item it : o.items)
            if (ids.isEmpty() || ids.contains(it.spec.id)) {
                if (!"0".equals(it.refund_state)) return err(201, "A refund for " + it.spec.g.title + " is already under way");
                f.items.add(it);
                f.amount += it.price * it.num;
            }
        if (f.items.isEmpty()) return err(201, "No goods chosen");
        for (Item it : f.items) it.refund_state = "1";
        double asked = r.d("refund_money");
        if (!Double.isNaN(asked) && asked > 0 && asked < f.amount) f.amount = asked;
        f.refund_sn = "R" + System.currentTimeMillis() + s.nextId();
        f.order = o;
        f.order_no = o.orderno;
        f.uid = u.uid;
        f.refund_type = r.s("type") == null ? "1" : r.s("type");
        f.reason = r.s("message") == null ? "" : r.s("message");
        f.contact = r.s("contact_way");
        f.create_time = time(System.currentTimeMillis());
        s.refunds.add(f);
        return ok("refund_sn", f.refund_sn);
    }

    private List<Object> refundGoods(Refund f) {
        List<Object> l = new ArrayList<>();
        for (Item it : f.items)
            l.add(m("goods_name", it.spec.g.title, "specification", it.spec.name, "specification_id", it.spec.id,
                    "apply_goods_id", "ag" + it.spec.id, "goods_price", money(it.price), "refund_num", String.valueOf(it.num),
                    "goods_num", String.valueOf(it.num), "refund_amount", money(it.price * it.num),
                    "goods_image", s.img(it.spec.g.img), "img", s.img(it.spec.g.img)));
        return l;
    }

    private Object refundList(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Object> l = new ArrayList<>();
        for (int i = s.refunds.size() - 1; i >= 0; i--) {
            Refund f = s.refunds.get(i);
            if (f.uid.equals(u.uid))
                l.add(m("name", f.order.store.name, "order_no", f.order_no, "refund_sn", f.refund_sn, "type", f.type,
                        "add_time", f.create_time, "goods_info", refundGoods(f)));
        }
        int page = Math.max(1, r.i("page", 1)), size = 10;
        return ok("pagetotle", Math.max(1, (l.size() + size - 1) / size),
                "datas", l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size)));
    }

    private Refund findRefund(Req r) {
        String no = r.s("order_no", "refund_sn");
        for (int i = s.refunds.size() - 1; i >= 0; i--) {
            Refund f = s.refunds.get(i);
            if (f.order_no.equals(no) || f.refund_sn.equals(no)) return f;
        }
        return null;
    }

    private Object refundDetail(Req r) {
        Refund f = findRefund(r);
        if (f == null) return err(201, "No such after-sale request");
        int num = 0;
        for (Item it : f.items) num += it.num;
        return ok("datas", m("refund_sn", f.refund_sn, "order_no", f.order_no, "type", f.type, "refund_type", f.refund_type,
                "refund_state", f.type, "seller_state", f.type, "refund_amount", money(f.amount), "goods_amount", f.amount,
                "goods_num", num, "order_state", String.valueOf(f.order.state), "pay_type", f.order.paytype,
                "store_name", f.order.store.name, "reason", f.reason, "create_time", f.create_time, "deal_time", f.deal_time,
                "invoice_no", f.invoice_no, "seller_comment", "", "refund_info", refundGoods(f)));
    }

    /** Appeal to the platform (type 6) or the buyer's return shipment number (type 7). */
    private Object refundStep(Req r, String type, String logistic) {
        Refund f = findRefund(r);
        if (f == null) return err(201, "No such after-sale request");
        User u = r.user();
        if (u != null && !u.uid.equals(f.uid)) return relogin();
        if ("7".equals(type) && logistic == null) return err(201, "Please enter the shipment number");
        f.type = type;
        if (logistic != null) f.invoice_no = logistic;
        f.deal_time = time(System.currentTimeMillis());
        return ok();
    }
}
