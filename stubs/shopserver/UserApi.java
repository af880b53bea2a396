/*
 * Stand-in for the shop server's user side (part of the shop server stand-in, see ShopServer):
 * sign-in codes (written to standard output, as no SMS device is here), login and passwords,
 * WeChat sign-in and phone binding, profile, addresses, feedback, order counts, info pages and
 * the version check.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import shopserver.Model.*;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.err;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.relogin;

final class UserApi {
    // LoginRequest carries phone, code, password and usertoken; UploadRequest usertoken, userphoto, username.
    private final ShopServer s;

    UserApi(ShopServer s) {
        this.s = s;
        s.on("User/get_code", r -> sendCode(r, false));
        s.on("User/retrieve_one", r -> sendCode(r, true));
        s.on("Center/phone_get_code", r -> sendCode(r, false));
        s.on("User/verify_code", r -> codeOk(r) ? ok() : err(201, "Wrong verification code"));
        s.on("User/login", this::login);
        s.on("User/auth_weixin", this::wechat);
        s.on("User/set_pwd", r -> setPassword(r, false));
        s.on("User/retrieve_two", r -> setPassword(r, true));
        s.on("Center/verify_code", r -> bindPhone(r, true));
        s.on("Center/binding_phone", r -> bindPhone(r, false));
        s.on("Center/set_phone", this::setPhone);
        s.on("Center/portrait", r -> profile(r, "userphoto"));
        s.on("Center/nickname", r -> profile(r, "username"));
        s.on("User/order_num", this::orderNum);
        s.on("Address/user_address_list", this::addressList);
        s.on("Address/add_address", this::addAddress);
        s.on("Address/del_address", this::delAddress);
        s.on("Address/set_default", this::setDefault);
        s.on("Feedback/add_feedback", r -> feedback(r, "feedback"));
        s.on("Feedback/complaint_add", r -> feedback(r, "complaint"));
        s.on("Feedback/customer_service", r -> ok("tel", s.seed.tel, "url", s.page("customer_service")));
        s.on("Feedback/about", r -> ok("url", s.page("about")));
        s.on("User/protocol", r -> ok("url", s.page("protocol")));
        s.on("User/publishlog", r -> ok("datas", m("newest", m("appversion", "1.0", "description",
                "This is the newest version.", "androidaddress", s.page("download")))));
    }

    private Object sendCode(Req r, boolean mustExist) {
        String phone = r.s("phone");
        if (phone == null || !phone.matches("\\+?\\d{5,15}")) return err(201, "Please enter a valid phone number");
        if (mustExist && byPhone(phone) == null) return err(201, "No account uses this phone number");
        String code = String.format("%06d", s.rnd.nextInt(1_000_000));
        s.codes.put(phone, code);
        System.out.println("[shopserver] verification code for " + phone + ": " + code);
        return ok();
    }

    private boolean codeOk(Req r) {
        String phone = r.s("phone"), code = r.s("code");
        return phone != null && code != null && code.equals(s.codes.get(phone));
    }

    private User byPhone(String phone) {
        for (User u : s.users) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String phone) {
        User u = new User();
        u.uid = String.valueOf(s.nextId());
        u.usertoken = s.token();
        u.phone = phone;
        u.username = phone == null ? "WeChat user " + u.uid : "User " + phone.substring(Math.max(0, phone.length() - 4));
        u.userphoto = s.img("avatar_" + u.uid);
        s.users.add(u);
        return u;
    }

    /** The user as LoginResponse spells it, with a fresh login token. */
    private Map<String, Object> signIn(User u) {
        u.logintoken = s.token();
        return userJson(u);
    }

    /** LoginResponse fields; UploadProfileResponse reads the same flat object. */
    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = m("status", 200, "message", "success", "uid", u.uid, "usertoken", u.usertoken,
                "logintoken", u.logintoken, "username", u.username, "userphoto", u.userphoto, "phone", u.phone,
                "sex", u.sex, "age", u.age, "birthdate", u.birthdate, "isactive", "1");
        m.putAll(counts(u));
        return m;
    }

    private Object login(Req r) {
        String phone = r.s("phone"), pwd = r.s("password");
        if (phone == null) return err(201, "Please enter your phone number");
        User u = byPhone(phone);
        if (pwd != null) {
            if (u == null || u.password == null || !u.password.equals(pwd)) return err(201, "Wrong phone number or password");
        } else if (codeOk(r)) {
            s.codes.remove(phone);
            if (u == null) u = newUser(phone);
        } else {
            return err(201, "Wrong verification code");
        }
        return ok("datas", signIn(u));
    }

    private Object wechat(Req r) {
        String openid = r.s("openid");
        if (openid == null) return err(201, "WeChat authorisation failed");
        for (User u : s.users) if (openid.equals(u.openid)) return ok("datas", signIn(u));
        User u = newUser(null);
        u.openid = openid;
        return ok("datas", signIn(u));
    }

    private Object setPassword(Req r, boolean reset) {
        String phone = r.s("phone"), pwd = r.s("password");
        if (pwd == null || pwd.length() < 6) return err(201, "The password needs at least 6 characters");
        if (!codeOk(r)) return err(201, "Wrong verification code");
        User u = byPhone(phone);
        if (u == null && reset) return err(201, "No account uses this phone number");
        if (u == null) u = newUser(phone);
        u.password = pwd;
        s.codes.remove(phone);
        return ok("datas", signIn(u));
    }

    /** Binds a phone to the signed-in (or WeChat) user; an account that already has the phone takes over the openid. */
    private Object bindPhone(Req r, boolean profileReply) {
        String phone = r.s("phone"), openid = r.s("openid");
        User u = r.user();
        if (u == null && openid != null) for (User x : s.users) if (openid.equals(x.openid)) u = x;
        if (u == null) return relogin();
        if (!codeOk(r)) return err(201, "Wrong verification code");
        User owner = byPhone(phone);
        if (owner != null && owner != u) {
            owner.openid = u.openid;
            s.users.remove(u);
            u = owner;
        }
        u.phone = phone;
        s.codes.remove(phone);
        return profileReply ? signIn(u) : ok("datas", signIn(u));
    }

    private Object setPhone(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        String phone = r.s("phone");
        if (!codeOk(r)) return err(201, "Wrong verification code");
        if (byPhone(phone) != null && byPhone(phone) != u) return err(201, "This phone number is already in use");
        u.phone = phone;
        s.codes.remove(phone);
        return userJson(u);
    }

    private Object profile(Req r, String key) {
        User u = r.user();
        if (u == null) return relogin();
        String v = r.s(key);
        if (v == null) return err(201, "Nothing to save");
        if (!key.equals("userphoto")) u.username = v;
        else if (v.startsWith("http")) u.userphoto = v;
        else {
            u.userphoto = s.img("avatar_" + u.uid + "_" + s.nextId());
            s.uploads.put(u.userphoto.substring(s.root.length() - 1), Base64.getDecoder().decode(v));
        }
        return userJson(u);
    }

    private Map<String, Object> counts(User u) {
        int paid = 0, deliver = 0, receive = 0, evaluate = 0, service = 0;
        for (Order o : s.orders)
            if (o.uid.equals(u.uid)) {
                if (o.state == 1) paid++;
                if (o.state == 2) deliver++;
                if (o.state == 3) receive++;
                if (o.state == 4 && o.evaluation == 0) evaluate++;
            }
        for (GOrder g : s.gorders)
            if (g.uid.equals(u.uid)) {
                if (g.type == 1) paid++;
                if (g.type == 5) deliver++;
                if (g.type == 6) receive++;
                if (g.type == 7) evaluate++;
            }
        for (Refund f : s.refunds) if (f.uid.equals(u.uid) && !"2".equals(f.type) && !"3".equals(f.type)) service++;
        return m("wait_paid", paid, "pending_delivery", deliver, "goods_received", receive, "wait_evaluated", evaluate,
                "customer_service", service);
    }

    private Object orderNum(Req r) {
        User u = r.user();
        return u == null ? relogin() : userJson(u);
    }

    static Map<String, Object> addressJson(Address a) {
        return m("address_id", a.address_id, "consignee_name", a.consignee_name, "consignee_phone", a.consignee_phone,
                "city", a.city, "address", a.address, "isdefault", a.def ? "1" : "0", "create_time", a.create_time);
    }

    private Object addressList(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        List<Object> l = new ArrayList<>();
        for (Address a : s.addresses) if (a.uid.equals(u.uid)) l.add(addressJson(a));
        return ok("datas", l);
    }

    private Object addAddress(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        String name = r.s("consignee_name"), phone = r.s("consignee_phone"), city = r.s("city"), addr = r.s("address");
        if (name == null || phone == null || addr == null) return err(201, "Please fill in the consignee, phone and address");
        Address a = null;
        for (Address x : s.addresses) if (x.uid.equals(u.uid) && x.address_id.equals(r.s("address_id"))) a = x;
        if (a == null) {
            a = new Address();
            a.address_id = String.valueOf(s.nextId());
            a.uid = u.uid;
            a.create_time = ShopServer.time(System.currentTimeMillis());
            a.def = s.defaultAddress(u) == null;
            s.addresses.add(a);
        }
        a.consignee_name = name;
        a.consignee_phone = phone;
        a.city = city == null ? "" : city;
        a.address = addr;
        return ok("datas", addressJson(a));
    }

    private Object delAddress(Req r) {
        String id = r.s("address_id");
        for (Iterator<Address> it = s.addresses.iterator(); it.hasNext(); ) {
            Address a = it.next();
            if (a.address_id.equals(id)) {
                it.remove();
                User u = s.userBy(a.uid);
                Address next = u == null ? null : s.defaultAddress(u);
                if (a.def && next != null) next.def = true;
                return ok();
            }
        }
        return err(201, "No such address");
    }

    private Object setDefault(Req r) {
        User u = r.user();
        if (u == null) return relogin();
        String id = r.s("address_id");
        boolean found = false;
        for (Address a : s.addresses) found |= a.uid.equals(u.uid) && a.address_id.equals(id);
        if (!found) return err(201, "No such address");
        for (Address a : s.addresses) if (a.uid.equals(u.uid)) a.def = a.address_id.equals(id);
        return ok();
    }

    private Object feedback(Req r, String kind) {
        String content = r.s("content");
        if (content == null) return err(201, "Please write something");
        User u = r.user();
        s.feedback.add(m("kind", kind, "uid", u == null ? null : u.uid, "content", content,
                "contact_method", r.s("contact_method"), "store_name", r.s("store_name"), "time", ShopServer.time(System.currentTimeMillis())));
        return ok();
    }
}
