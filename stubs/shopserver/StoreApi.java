/*
 * Stand-in for the shop server's store side (part of the shop server stand-in, see ShopServer):
 * stores near a point, search, labels, store pages, brands and categories, goods details, store
 * collections, the cart, comments, coupon codes and group-buy browsing.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.err;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.relogin;

final class StoreApi {
    /** The location stand-in's default point; used when a request carries no position. */
    static final double LAT = 31.2304, LNG = 121.4737;
    private final ShopServer s;

    StoreApi(ShopServer s) {
        this.s = s;
        s.on("Stores/store_position", r -> ok("datas", nearby(r, false)));
        s.on("Stores/store_position_list", this::storeList);
        s.on("Stores/search", this::search);
        s.on("Stores/get_label", r -> ok("data", labels()));
        s.on("Stores/star_mall", this::starMall);
        s.on("Stores/star_mall_more", this::starMallMore);
        s.on("Stores/store_info", this::storeInfo);
        s.on("Stores/collection", this::collect);
        s.on("Center/collection_list", this::collectionList);
        s.on("Center/del_collection", this::delCollection);
        s.on("Stores/get_store_sort", r -> sorts(r, true));
        s.on("Stores/get_store_brand", r -> sorts(r, false));
        s.on("Product/details", this::details);
        s.on("ShopTeamBuy/details", this::groupDetails);
        s.on("ShopTeamBuy/team_buy_list", this::groupList);
        s.on("ShopTeamBuy/teambuy_list", this::teamList);
        s.on("ShopTeamBuy/teambuy_detail", this::teamDetail);
        s.on("Comment/get_product_comment_list", this::commentList);
        s.on("Comment/get_comment_list", r -> ok("verygood", tags(s.seed.tags_verygood), "commonly", tags(s.seed.tags_commonly),
                "negative", tags(s.seed.tags_negative)));
        s.on("Coupon/get_coupon", this::coupon);
        s.on("Product/add_cart", this::addCart);
        s.on("Cart/get_cart", this::getCart);
        s.on("Cart/delete_cart", this::deleteCart);
    }

    // ---- stores ----
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** StorePositionRequest: position as lng/lat; 0/0 or none means the default point. */
    private int distance(Req r, Store st) {
        double lat = r.d("lat"), lng = r.d("lng");
        if (Double.isNaN(lat)) lat = r.d("latitude");
        if (Double.isNaN(lng)) lng = r.d("longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) {
            lat = LAT;
            lng = LNG;
        }
        return (int) Math.round(metres(lat, lng, st.lat, st.lng));
    }

    private List<Brand> brands(Store st) {
        List<Brand> l = new ArrayList<>();
        for (Brand b : s.seed.brands) if (b.store.equals(st.id)) l.add(b);
        return l;
    }

    private List<Goods> goodsOf(Store st) {
        List<Goods> l = new ArrayList<>();
        for (Goods g : s.seed.goods) if (g.s == st) l.add(g);
        return l;
    }

    private String labelText(Store st) {
        List<String> l = new ArrayList<>();
        for (String id : st.labels) l.add(s.labelName(id));
        return String.join(" | ", l);
    }

    /** IndexStoresInfoResponse.DatasBean, or StoreListResponse.DatasBean (label as text) when list is set. */
    private List<Object> nearby(Req r, boolean list) {
        List<Store> stores = new ArrayList<>(s.seed.stores);
        stores.sort(Comparator.comparingInt(st -> distance(r, st)));
        List<Object> out = new ArrayList<>();
        for (Store st : stores) {
            List<Object> banner = new ArrayList<>(), labels = new ArrayList<>();
            for (Brand b : brands(st)) banner.add(m("apply_id", b.id, "imgurl", s.img(b.img), "brand_name", b.name));
            for (String id : st.labels) labels.add(m("id", id, "name", s.labelName(id)));
            out.add(m("store_id", st.id, "store_token", st.token, "name", st.name, "name_brief", st.brief, "tel", st.tel,
                    "lat", st.lat, "lng", st.lng, "address", st.address, "star", st.star, "grade", st.grade,
                    "distance", distance(r, st), "percent", st.percent, "star_img", s.img("star" + st.star),
                    "label", list ? labelText(st) : labels, "banner", banner));
        }
        return out;
    }

    /** The store list: class (star, 0 all) and tag (label_id) filters, sort 1 nearest / 2 most positive; pages of two stores, so that the small seed still pages. */
    private Object storeList(Req r) {
        int star = r.i("star", 0), sort = r.i("sort", 1), page = Math.max(1, r.i("page", 1)), size = 2;
        String label = r.s("label_id");
        List<Object> all = new ArrayList<>();
        List<Store> stores = new ArrayList<>(s.seed.stores);
        if (sort == 2) stores.sort((a, b) -> Float.compare(b.grade, a.grade));
        else stores.sort(Comparator.comparingInt(st -> distance(r, st)));
        List<Object> rows = nearby(r, true);
        for (Store st : stores) {
            if ((star == 0 || st.star == star) && (label == null || st.labels.contains(label))) {
                for (Object row : rows) if (st.id.equals(((Map<?, ?>) row).get("store_id"))) all.add(row);
            }
        }
        int pages = Math.max(1, (all.size() + size - 1) / size);
        List<Object> out = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return ok("datas", new ArrayList<>(out), "totle_page", pages);
    }

    /** One goods row (StarsListBean / MoreListBean / ResultListEntry goods); spot rows show the first spec in stock. */
    Map<String, Object> goodsRow(Goods g, boolean spot) {
        Spec sp = g.specs.get(0);
        int stock = 0;
        for (Spec x : g.specs) {
            stock += x.stock;
            if (spot && x.stock > 0 && sp.stock == 0) sp = x;
        }
        return m("shoptoken", g.token, "goods_name", g.title, "brief", g.brief, "apply_id", g.b.id, "spec_id", sp.id,
                "spec_name", sp.name, "apply_goods_id", "ag" + sp.id, "supplier_id", g.b.supplier, "thumbimage", s.img(g.img),
                "originimage", s.img(g.img + "_large"), "goods_price", money(sp.price), "salenum", String.valueOf(g.salenum),
                "rate", rating(g.token)[1], "stock_inventory", stock);
    }

    private Object search(Req r) {
        String kw = r.s("keyword");
        String label = r.s("label_id");
        if (kw == null && label != null && !label.matches("\\d+")) kw = s.labelName(label);
        String k = kw == null ? "" : kw.toLowerCase(Locale.ROOT);
        int star = r.i("star", 0), type = r.i("type", 0); // 1 goods, 2 stores, else both
        List<Store> stores = new ArrayList<>(s.seed.stores);
        stores.sort(Comparator.comparingInt(st -> distance(r, st)));
        List<Object> out = new ArrayList<>();
        for (Store st : stores) {
            if ((label != null && label.matches("\\d+") && !st.labels.contains(label)) || (star > 0 && st.star != star)) continue;
            boolean storeHit = type != 1 && (st.name + " " + st.brief + " " + labelText(st)).toLowerCase(Locale.ROOT).contains(k);
            List<Object> goods = new ArrayList<>();
            for (Goods g : goodsOf(st))
                if (storeHit || type != 2 && (g.title + " " + g.brief + " " + g.b.name + " " + s.categoryName(g.category)).toLowerCase(Locale.ROOT).contains(k))
                    goods.add(goodsRow(g, false));
            if (!goods.isEmpty())
                out.add(m("store", m("store_id", st.id, "store_token", st.token, "name", st.name, "distance", distance(r, st),
                        "star", String.valueOf(st.star), "percent", st.percent, "grade", st.grade, "star_img", s.img("star" + st.star)),
                        "goods", goods));
        }
        return ok("datas", out);
    }

    private List<Object> labels() {
        List<Object> out = new ArrayList<>();
        for (LabelGroup g : s.seed.label_groups) {
            List<Object> l = new ArrayList<>();
            for (Named n : g.list) l.add(m("label_id", n.id, "name", n.name));
            out.add(m("sort_name", g.name, "list", l));
        }
        return out;
    }

    private String collected(User u, Store st) {
        if (u != null) for (Collection c : s.collections) if (c.uid.equals(u.uid) && c.store_id.equals(st.id)) return "1";
        return "0";
    }

    private Map<String, Object> storeHead(Store st) {
        return m("store_id", st.id, "store_token", st.token, "name", st.name, "star", st.star, "star_img", s.img("star" + st.star));
    }

    private boolean wanted(Req r, Goods g, boolean spot) {
        boolean inStock = false;
        for (Spec x : g.specs) inStock |= x.stock > 0;
        return (!spot || inStock) && (r.s("brand_id") == null || r.s("brand_id").equals(g.b.id))
                && (r.s("apply_id") == null || r.s("apply_id").equals(g.b.id))
                && (r.s("category_id") == null || r.s("category_id").equals(g.category));
    }

    private Object starMall(Req r) {
        Store st = s.store(r.s("store_id", "store_token"));
        if (st == null) return err(201, "No such store");
        boolean spot = r.i("is_stock", 0) == 1;
        List<Object> brands = new ArrayList<>();
        for (Brand b : brands(st)) {
            List<Object> goods = new ArrayList<>();
            for (Goods g : goodsOf(st)) if (g.b == b && wanted(r, g, spot)) goods.add(goodsRow(g, spot));
            if (!goods.isEmpty()) brands.add(m("apply_id", b.id, "brand_name", b.name, "imgurl", s.img(b.img), "goods_list", goods));
        }
        return ok("stores", storeHead(st), "brand_goods", brands, "is_collection", collected(r.user(), st));
    }

    private Object starMallMore(Req r) {
        Store st = s.store(r.s("store_id", "store_token"));
        Brand b = s.brand(r.s("apply_id", "brand_id"));
        if (st == null && b != null) st = s.store(b.store);
        if (st == null) return err(201, "No such store");
        boolean spot = r.i("is_stock", 0) == 1;
        List<Object> goods = new ArrayList<>();
        for (Goods g : goodsOf(st)) if (wanted(r, g, spot)) goods.add(goodsRow(g, spot));
        int size = Math.max(1, r.i("pagesize", 10)), page = Math.max(1, r.i("page", 1));
        return ok("store_info", storeHead(st), "brand_info", b == null ? null : m("brand_name", b.name, "imgurl", s.img(b.img)),
                "goods_list", goods.subList(Math.min(goods.size(), (page - 1) * size), Math.min(goods.size(), page * size)),
                "pagetotle", Math.max(1, (goods.size() + size - 1) / size), "is_collection", collected(r.user(), st));
    }

    private Object storeInfo(Req r) {
        Store st = s.store(r.s("storeid", "store_id"));
        if (st == null) return err(201, "No such store");
        List<Object> imgs = new ArrayList<>(), services = new ArrayList<>(), apply = new ArrayList<>();
        for (String i : st.images) imgs.add(m("thumb_image", s.img(i), "origin_image", s.img(i + "_large")));
        for (String[] sv : st.services) services.add(m("service_name", sv[0], "service_price", sv[1]));
        for (Brand b : brands(st)) apply.add(m("apply_id", b.id, "brand_name", b.name, "imgurl", s.img(b.img)));
        return ok("is_collection", collected(r.user(), st), "datas", m("store_id", st.id, "store_token", st.token,
                "name", st.name, "name_brief", st.brief, "store_number", st.number, "tel", st.tel, "wechat", st.wechat,
                "address", st.address, "lng", String.valueOf(st.lng), "lat", String.valueOf(st.lat), "star", st.star,
                "grade", String.valueOf(st.grade), "percent", st.percent, "label", labelText(st), "business_hours", st.hours,
                "star_img", s.img("star" + st.star), "store_img", imgs, "store_service", services, "store_apply", apply));
    }

    /** Toggles the collection; is_collection tells the new state. */
    private Object collect(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Store st = s.store(r.s("store_id"));
        if (st == null) return err(201, "No such store");
        for (Iterator<Collection> it = s.collections.iterator(); it.hasNext(); ) {
            Collection c = it.next();
            if (c.uid.equals(u.uid) && c.store_id.equals(st.id)) {
                it.remove();
                return ok("is_collection", "0");
            }
        }
        Collection c = new Collection();
        c.favid = String.valueOf(s.nextId());
        c.uid = u.uid;
        c.store_id = st.id;
        s.collections.add(c);
        return ok("is_collection", "1");
    }

    private Object collectionList(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Object> l = new ArrayList<>();
        for (Collection c : s.collections)
            if (c.uid.equals(u.uid)) {
                Store st = s.store(c.store_id);
                l.add(m("favid", c.favid, "store_id", st.id, "name", st.name, "label", labelText(st), "star", String.valueOf(st.star),
                        "star_img", s.img("star" + st.star), "img_path", s.img(st.images.get(0)), "is_expire", "0"));
            }
        return ok("data", l);
    }

    private Object delCollection(Req r) {
        String ids = r.s("collection_id");
        if (ids == null) return err(201, "Nothing to remove");
        List<String> l = List.of(ids.split(","));
        return s.collections.removeIf(c -> l.contains(c.favid)) ? ok() : err(201, "No such collection");
    }

    /** SortsTags: the store's categories (get_store_sort) or brands (get_store_brand); PayRequest carries store_token. */
    private Object sorts(Req r, boolean categories) {
        Store st = s.store(r.s("store_token", "store_id"));
        if (st == null) return err(201, "No such store");
        Map<String, Object> seen = new LinkedHashMap<>();
        for (Goods g : goodsOf(st))
            if (categories) seen.put(g.category, m("categoryid", g.category, "category_name", s.categoryName(g.category)));
            else seen.put(g.b.id, m("brand_id", g.b.id, "brandname", g.b.name));
        return ok("store_id", st.id, "data", new ArrayList<>(seen.values()));
    }

    // ---- goods ----
    /** [average star, good-rating percent, count] of a goods' comments. */
    Object[] rating(String shoptoken) {
        int n = 0, good = 0;
        float sum = 0;
        for (Comment c : s.comments)
            if (c.shoptoken.equals(shoptoken)) {
                n++;
                sum += c.star;
                if (c.star >= 4) good++;
            }
        return new Object[]{n == 0 ? 0f : Math.round(sum / n * 10) / 10f, n == 0 ? "100%" : (good * 100 / n) + "%", n};
    }

    private List<Object> commentLabels(String shoptoken) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Comment c : s.comments) if (c.shoptoken.equals(shoptoken)) for (String t : c.tags) count.merge(s.tagName(t), 1, Integer::sum);
        List<Object> l = new ArrayList<>();
        count.forEach((k, v) -> l.add(m("comment_name", k, "comment_sum", v)));
        return l;
    }

    /** StoreDetailsResponse for one goods, current spec first. */
    private Map<String, Object> goodsDetails(Goods g, Spec cur, List<Spec> specs, Map<String, Object> product, Map<String, Object> extra) {
        int inv = 0, stock = 0;
        List<Object> sl = new ArrayList<>();
        for (Spec x : specs) {
            inv += x.inventory;
            stock += x.stock;
            sl.add(m("spec_id", x.id, "spec_name", x.name, "apply_id", g.b.id, "apply_goods_id", "ag" + x.id,
                    "goods_price", money(x.price), "old_price", money(x.old), "inventory", x.inventory, "stock_inventory", x.stock));
        }
        Object[] rt = rating(g.token);
        Map<String, Object> p = m("shoptoken", g.token, "title", g.title, "brief", g.brief, "spec_id", cur.id, "spec_name", cur.name,
                "thumbimage", s.img(g.img), "originimage", s.img(g.img + "_large"), "goods_price", money(cur.price),
                "price", money(cur.price), "old_price", money(cur.old), "salenum", String.valueOf(g.salenum),
                "inventory", inv, "stock_inventory", stock);
        p.putAll(product);
        Map<String, Object> info = m("product", p, "specifications", sl, "comment_label", commentLabels(g.token),
                "details", m("shoptoken", g.token, "shopabout", s.page("goods_" + g.token)), "comment_star", rt[0],
                "comment_percent", rt[1], "comment_total_count", rt[2]);
        info.putAll(extra);
        return ok("storeinfo", m("store_id", g.s.id, "store_token", g.s.token, "name", g.s.name, "star", g.s.star,
                "star_img", s.img("star" + g.s.star)), "goodsinfo", info);
    }

    private Object details(Req r) {
        Spec sp = s.spec(r.s("spec_id"));
        Goods g = s.goods(r.s("shoptoken"));
        if (g == null && sp != null) g = sp.g;
        if (g == null) return err(201, "No such goods");
        return goodsDetails(g, sp != null && sp.g == g ? sp : g.specs.get(0), g.specs, m(), m());
    }

    // ---- group buys ----
    private int joined(GroupBuy tb) {
        int n = 0;
        for (Team t : s.teams) if (t.tb == tb) n += ShopServer.paidCount(t);
        return n;
    }

    /** A team row (StoreDetailsResponse.GoodsinfoBean.ListBean). */
    private Map<String, Object> teamJson(Team t) {
        Member leader = t.members.get(0);
        return m("team_id", t.team_id, "teambuy_id", t.tb.id, "username", leader.name, "nickname", leader.name, "userphoto", leader.photo,
                "team_num", t.tb.team_num, "surplus_person", t.tb.team_num - ShopServer.paidCount(t),
                "surplus_time", ShopServer.teamSecondsLeft(t), "create_time", ShopServer.time(t.created));
    }

    private List<Object> openTeams(GroupBuy tb) {
        List<Object> l = new ArrayList<>();
        for (Team t : s.teams)
            if (t.tb == tb && ShopServer.teamSecondsLeft(t) > 0 && ShopServer.paidCount(t) > 0 && ShopServer.paidCount(t) < tb.team_num)
                l.add(teamJson(t));
        return l;
    }

    private Object groupDetails(Req r) {
        GroupBuy tb = s.groupBuy(r.s("teambuy_id", "id", "group_id"));
        if (tb == null) return err(201, "No such group buy");
        User u = r.user();
        Spec sp = tb.sp;
        return goodsDetails(sp.g, sp, List.of(sp), m("price", money(tb.price), "old_price", money(sp.price),
                        "team_num", tb.team_num, "teambuy_num", joined(tb), "teambuy_id", tb.id),
                m("available_num", Math.max(0, tb.opens - (u == null ? 0 : u.opens)), "rule_url", s.page("teambuy_rule"),
                        "list", openTeams(tb)));
    }

    private Map<String, Object> groupRow(GroupBuy tb) {
        Spec sp = tb.sp;
        return m("group_id", tb.id, "title", sp.g.title, "spec_title", sp.name, "goods_des", tb.desc, "thumbimage", s.img(sp.g.img),
                "price", money(tb.price), "old_price", money(sp.price), "team_num", String.valueOf(tb.team_num),
                "teambuy_num", String.valueOf(joined(tb)));
    }

    private Object groupList(Req r) {
        List<Object> l = new ArrayList<>();
        int total = 0;
        for (GroupBuy tb : s.seed.groupbuys) {
            total += joined(tb);
            if (r.i("page", 1) <= 1) l.add(groupRow(tb));
        }
        return ok("data", m("page_total", 1, "teambuy_banner", s.img("teambuy_banner"), "team_buy_number", String.valueOf(total),
                "rule_url", s.page("teambuy_rule"), "list", l));
    }

    private Object teamList(Req r) {
        GroupBuy tb = s.groupBuy(r.s("teambuy_id", "id", "group_id"));
        if (tb == null) return err(201, "No such group buy");
        return ok("data", m("page_total", 1, "info", groupRow(tb), "list", r.i("page", 1) <= 1 ? openTeams(tb) : List.of()));
    }

    private Object teamDetail(Req r) {
        Team t = s.team(r.s("team_id"));
        if (t == null) return err(201, "No such team");
        GroupBuy tb = t.tb;
        List<Object> members = new ArrayList<>();
        for (Member m : t.members) if (m.paid) members.add(m("userphoto", m.photo, "username", m.name));
        Map<String, Object> row = groupRow(tb);
        row.put("team_id", t.team_id);
        return ok("goodsinfo", m("goods_info", row, "team_info", m("surplus_person", tb.team_num - ShopServer.paidCount(t),
                        "surplus_time", ShopServer.teamSecondsLeft(t), "create_time", ShopServer.time(t.created), "list", members),
                "share_url", s.page("team_" + t.team_id), "rule_url", s.page("teambuy_rule")));
    }

    // ---- comments and coupons ----
    private Object commentList(Req r) {
        String token = r.s("shop_token", "shoptoken");
        List<Object> l = new ArrayList<>();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            Comment c = s.comments.get(i);
            if (!c.shoptoken.equals(token)) continue;
            List<Object> tags = new ArrayList<>();
            for (String t : c.tags) tags.add(m("name", s.tagName(t)));
            l.add(m("commenttoken", c.token, "username", c.username, "userphoto", c.userphoto, "createtime", c.time,
                    "specificationname", c.spec, "star_descript", c.text, "starnum", c.star, "comment", tags));
        }
        int page = Math.max(1, r.i("page", 1)), size = 10;
        Object[] rt = rating(token);
        return ok("totle_start", rt[0], "totle_percent", rt[1], "totle_people", String.valueOf(rt[2]),
                "pagetotle", Math.max(1, (l.size() + size - 1) / size),
                "data", l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size)));
    }

    private static List<Object> tags(List<Named> l) {
        List<Object> out = new ArrayList<>();
        for (Named n : l) out.add(m("comment_id", n.id, "name", n.name));
        return out;
    }

    private Object coupon(Req r) {
        String serial = r.s("serial_number");
        for (Coupon c : s.seed.coupons)
            if (c.serial.equalsIgnoreCase(String.valueOf(serial)))
                return ok("datas", m("discount_amount", c.discount, "min_order_amount", c.min, "status", c.status));
        return err(201, "Invalid coupon code");
    }

    // ---- cart ----
    private Object addCart(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Spec sp = s.spec(r.s("specification_id", "spec_id", "apply_goods_id"));
        if (sp == null) return err(201, "Please choose a specification");
        int n = Math.max(1, r.i("number", 1));
        CartItem item = null;
        for (CartItem c : s.cart) if (c.uid.equals(u.uid) && c.spec == sp) item = c;
        if ((item == null ? 0 : item.number) + n > sp.inventory) return err(201, "Not enough stock");
        if (item == null) {
            item = new CartItem();
            item.cart_id = String.valueOf(s.nextId());
            item.uid = u.uid;
            item.spec = sp;
            item.create_time = ShopServer.time(System.currentTimeMillis());
            s.cart.add(item);
        }
        item.number += n;
        double add = r.d("add_price");
        item.add_price = Double.isNaN(add) ? sp.price : add;
        return ok();
    }

    private Object getCart(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        Store only = s.store(String.valueOf(r.s("store_id")));
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (CartItem c : s.cart) {
            if (!c.uid.equals(u.uid)) continue;
            Goods g = c.spec.g;
            Map<String, Object> st = stores.computeIfAbsent(g.s.id, k -> m("store_id", g.s.id, "store_name", g.s.name,
                    "store_thumbimage", s.img(g.s.images.get(0)), "cart_number", "0"));
            st.put("cart_number", String.valueOf(Integer.parseInt((String) st.get("cart_number")) + c.number));
            if (only != null && g.s != only) continue;
            Map<String, Object> grp = groups.computeIfAbsent(g.b.supplier, k -> m("storeinfo",
                    m("supplier_id", g.b.supplier, "supplier_name", g.b.supplier_name), "products", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> products = (List<Object>) grp.get("products");
            products.add(m("cart_id", c.cart_id, "shoptoken", g.token, "shopid", g.token, "goods_name", g.title,
                    "spec_id", c.spec.id, "specification", c.spec.name, "apply_id", g.b.id, "apply_goods_id", "ag" + c.spec.id,
                    "number", c.number, "goods_price", c.spec.price, "old_price", money(c.spec.old), "add_price", money(c.add_price),
                    "inventory", c.spec.inventory, "imgurl", s.img(g.img), "thumbimage", s.img(g.img), "rate", rating(g.token)[1],
                    "store_id", g.s.id, "category_id", g.category, "supplier_id", g.b.supplier, "supplier_name", g.b.supplier_name,
                    "isdown", "0", "tip", 0, "create_time", c.create_time, "end_time", "",
                    "now_time", ShopServer.time(System.currentTimeMillis())));
        }
        return ok("store_info", new ArrayList<>(stores.values()), "order_info", new ArrayList<>(groups.values()));
    }

    private Object deleteCart(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<String> ids = r.strings("delete_applygoods_id");
        boolean any = s.cart.removeIf(c -> c.uid.equals(u.uid) && (ids.contains(c.cart_id) || ids.contains("ag" + c.spec.id)));
        return any ? ok() : err(201, "Nothing to delete");
    }
}
