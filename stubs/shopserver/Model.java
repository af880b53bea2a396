/*
 * Stand-in for the shop server's data (part of the shop server stand-in, see ShopServer): the seed
 * read from stubs/shopserver/seed.json and what users create at run time, all in memory.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    // ---- seed ----
    static final class Seed {
        String tel;
        List<LabelGroup> label_groups = new ArrayList<>();
        List<Named> categories = new ArrayList<>();
        List<Store> stores = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<GroupBuy> groupbuys = new ArrayList<>();
        List<SeedTeam> teams = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Named> tags_verygood = new ArrayList<>(), tags_commonly = new ArrayList<>(), tags_negative = new ArrayList<>();
        List<SeedComment> comments = new ArrayList<>();
    }

    static final class Named { String id, name; }

    static final class LabelGroup { String name; List<Named> list = new ArrayList<>(); }

    static final class Store {
        String id, token, name, brief, number, tel, address, hours, wechat, percent;
        int star;
        float grade;
        double lat, lng;
        List<String> labels = new ArrayList<>(), images = new ArrayList<>();
        List<String[]> services = new ArrayList<>();
    }

    static final class Brand { String id, store, name, img, supplier, supplier_name; }

    static final class Goods {
        String token, brand, category, title, brief, img;
        int salenum;
        List<Spec> specs = new ArrayList<>();
        transient Brand b;
        transient Store s;
    }

    static final class Spec {
        String id, name;
        double price, old;
        int inventory, stock;
        transient Goods g;
    }

    static final class GroupBuy {
        String id, spec, desc;
        double price;
        int team_num, hours, opens;
        transient Spec sp;
    }

    static final class SeedTeam { String teambuy, leader; int hours_ago; }

    static final class Coupon {
        String serial;
        double discount, min;
        int status;
    }

    static final class SeedComment {
        String spec, user, text;
        float star;
        List<String> tags = new ArrayList<>();
        int days_ago;
    }

    // ---- run time ----
    static final class User {
        String uid, usertoken, logintoken, phone, password, username, userphoto, openid;
        String sex = "", age = "", birthdate = "";
        int opens;
    }

    static final class Address { String address_id, uid, consignee_name, consignee_phone, city, address, create_time; boolean def; }

    static final class Collection { String favid, uid, store_id; }

    static final class CartItem {
        String cart_id, uid, create_time;
        Spec spec;
        int number;
        double add_price;
    }

    static final class Item {
        Spec spec;
        int num;
        double price;
        String refund_state = "0";
    }

    static final class Order {
        String orderno, ordertoken, mergeorder, uid, paytype, remark, consignee, phone, address, createtime;
        String paytime = "", logisticno = "";
        Store store;
        Brand supplier;
        int state = 1, evaluation;
        boolean stock;
        double total;
        long created;
        List<Item> items = new ArrayList<>();
    }

    static final class Member { String uid, name, photo; boolean paid; }

    static final class Team {
        String team_id;
        GroupBuy tb;
        long created;
        List<Member> members = new ArrayList<>();
    }

    static final class GOrder {
        String orderno, ordertoken, mergeorder, uid, paytype, remark, consignee, phone, address, createtime;
        String paytime = "", logisticno = "";
        Team team;
        int type = 1;
        double price;
        long created;
    }

    static final class Comment {
        String shoptoken, spec, username, userphoto, text, time, token;
        float star;
        List<String> tags = new ArrayList<>();
    }

    static final class Refund {
        String refund_sn, order_no, uid, refund_type, reason, contact, create_time;
        String type = "1", invoice_no = "", deal_time = "";
        double amount;
        Order order;
        List<Item> items = new ArrayList<>();
    }
}
