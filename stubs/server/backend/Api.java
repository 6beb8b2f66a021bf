// Stands in for the app's backend: what each path the app calls does,
// answered from and written to the state in Store. Field names are the app's data classes' ones.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Raw;
import backend.Store.Exchange;
import backend.Store.Feedback;
import backend.Store.GiftRecord;
import backend.Store.Live;
import backend.Store.Order;
import backend.Store.User;
import backend.Store.Withdrawal;

class Api {

    static final int TOP = 3;                    // lives in /live/topList
    static final int BEKE_PER_YUAN = 10;         // a free amount buys 10 beke per yuan
    static final String PARTNER = "1900000109";  // WeChat pay partner id of the stand-in

    interface Route {
        Object serve(Call c) throws Exception;
    }

    final Store store;
    final Map<String, Route> routes = new HashMap<>();

    Api(Store store) {
        this.store = store;
        // account
        routes.put("/get_verified_code", this::verifyCode);
        routes.put("/reg", this::register);
        routes.put("/forgetPwd", this::forgetPassword);
        routes.put("/login", this::login);
        routes.put("/bind_account", this::bind);
        routes.put("/unbind_account", this::unbind);
        routes.put("/userInfo", this::userInfo);
        routes.put("/updateUserInfo", this::updateUserInfo);
        routes.put("/uploadAvatar", this::uploadAvatar);
        routes.put("/updateNotifyConfig", this::updateNotify);
        routes.put("/report", this::report);
        // people
        routes.put("/follow_user", this::follow);
        routes.put("/follow_list", c -> map("list", new ArrayList<>(c.me().follows)));
        routes.put("/user_follow_list", this::followees);
        routes.put("/user_fans_list", this::fans);
        routes.put("/search_user", this::search);
        routes.put("/black/black", this::block);
        routes.put("/black/list", c -> page(people(c.me().blacklist), c));
        routes.put("/admin/list", c -> page(people(c.me().admins), c));
        routes.put("/admin/remove", this::removeAdmin);
        routes.put("/rank/defenderList", this::defenders);
        // lives
        routes.put("/live/list", this::liveList);
        routes.put("/live/topList", c -> map("expire", store.expire, "list", views(top(open()), c, TOP)));
        routes.put("/live/listInfo", this::listInfo);
        routes.put("/my_follow_user_video_list", this::followedLives);
        routes.put("/historyLiveList", this::history);
        routes.put("/live/delete_history", this::deleteHistory);
        routes.put("/live/init", this::initLive);
        routes.put("/live/status", this::liveStatus);
        routes.put("/live/getUserList", this::roomUsers);
        routes.put("/live/streamStart", c -> stream(c, 1));
        routes.put("/live/streamStop", c -> stream(c, 0));
        routes.put("/live/publisherClose", this::closeLive);
        routes.put("/stat/like", c -> map("liked", ++live(c.p("liveId")).liked));
        routes.put("/stat/play", this::play);
        routes.put("/stat/share", c -> map("shared", ++live(c.p("liveId")).shared));
        // catalogue, money and records
        routes.put("/config", c -> store.config);
        routes.put("/gift_list", c -> map("gift_list", store.gifts));
        routes.put("/exchange", this::exchange);
        routes.put("/order/create", this::createOrder);
        routes.put("/order/check", this::checkOrder);
        routes.put("/bill/chargeList", this::charges);
        routes.put("/bill/exchangeList", this::exchanges);
        routes.put("/bill/receiveGiftList", c -> giftRecords(c, true));
        routes.put("/bill/sendGiftList", c -> giftRecords(c, false));
        routes.put("/bill/extractRmbList", this::withdrawals);
        // pay host
        routes.put("/balance", c -> map("uid", c.me().beke_userid, "beikeNum", c.me().beikeNum, "zhenzhuNum", c.me().zhenzhuNum));
        routes.put("/pay/request", this::createOrder);
        routes.put("/pay", this::checkOrder);
        // version host and download
        routes.put("/version_control", c -> store.version);
        routes.put("/android/download", this::download);
        // third-party hosts
        routes.put("/sns/oauth2/access_token", this::weixinToken);
        routes.put("/sns/userinfo", this::weixinUser);
        routes.put("/user/get_user_info", this::qqUser);
        routes.put("/2/users/show.json", this::weiboUser);
    }

    Object serve(String path, Call c) throws Exception {
        Route r = routes.get(path);
        if (r != null) {
            return r.serve(c);
        }
        if (path.startsWith("/files/")) {
            return file(path.substring(7));
        }
        if (path.startsWith("/page/") && store.pages.containsKey(path.substring(6))) {
            return new Raw(HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", store.pages.get(path.substring(6)).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = Raw.json(Backend.envelope(1, "unknown path " + path, null));
        return new Raw(HttpURLConnection.HTTP_NOT_FOUND, raw.type, raw.body);
    }

    // ---- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static int num(String v, int fallback) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of rows: cursor (blank or 0 = first) is the offset, count defaults to 10. */
    static Map<String, Object> page(List<?> rows, Call c) {
        int from = Math.min(Math.max(num(c.p("cursor"), 0), 0), rows.size());
        int count = num(c.p("count"), 10);
        int to = Math.min(from + (count > 0 ? count : 10), rows.size());
        return map("list", new ArrayList<>(rows.subList(from, to)), "next_cursor", to, "hasMore", to < rows.size());
    }

    User user(String id) {
        User u = store.users.get(id);
        if (u == null) {
            throw new Fail("no such user");
        }
        return u;
    }

    Live live(String id) {
        Live l = store.lives.get(id);
        if (l == null || l.deleted) {
            throw new Fail("no such live");
        }
        return l;
    }

    /** The user named by the parameter key, or the caller when it is blank. */
    User target(Call c, String key) {
        return c.p(key).isEmpty() ? c.me() : user(c.p(key));
    }

    static <T> List<T> newestFirst(List<T> rows, java.util.function.Function<T, String> date) {
        List<T> list = new ArrayList<>(rows);
        Collections.reverse(list);
        list.sort(Comparator.comparing(date).reversed());
        return list;
    }

    String followState(Call c, String uid) {
        return store.following(c.caller, uid) ? "1" : "0";
    }

    List<String> binds(User u) {
        List<String> list = new ArrayList<>();
        if (!u.phoneNumber.isEmpty()) {
            list.add("phone");
        }
        list.addAll(u.third.keySet());
        return list;
    }

    List<Live> replays(String uid) {
        List<Live> list = new ArrayList<>();
        for (Live l : store.lives.values()) {
            if (l.uid.equals(uid) && l.is_live == 0 && !l.deleted) {
                list.add(l);
            }
        }
        return list;
    }

    // ---- views (the data classes' JSON names)

    Map<String, Object> member(User u, Call c) {
        Live live = store.openLive(u.beke_userid);
        List<String> defendImgs = new ArrayList<>();
        long received = 0;
        for (Map.Entry<String, Integer> e : store.defenders(u.beke_userid)) {
            received += e.getValue();
            if (defendImgs.size() < 3) {
                defendImgs.add(store.users.get(e.getKey()).profileImg);
            }
        }
        return map("beke_userid", u.beke_userid, "beke_nickname", u.beke_nickname, "profileImg", u.profileImg,
                "popularNo", u.popularNo, "phoneNumber", u.phoneNumber, "gender", u.gender, "city", u.city,
                "constellation", u.constellation, "description", u.description,
                "fanLevel", u.fanLevel, "masterLevel", u.masterLevel, "totalExp", u.totalExp,
                "toNextLevel", u.toNextLevel, "is_vip", u.is_vip, "enable_tx", u.enable_tx,
                "fans", store.fansOf(u.beke_userid).size(), "follow", u.follows.size(),
                "videos", replays(u.beke_userid).size(), "receive", received, "defendUserImgs", defendImgs,
                "isFollowed", store.following(c.caller, u.beke_userid),
                "isBlack", c.caller != null && c.caller.blacklist.contains(u.beke_userid) ? 1 : 0,
                "islive", live != null ? 1 : 0, "liveView", live != null ? live(live, c) : null,
                "beikeNum", u.beikeNum, "zhenzhuNum", u.zhenzhuNum, "notifyConfig", u.notifyConfig,
                "thirdBinds", binds(u));
    }

    Map<String, Object> live(Live l, Call c) {
        User master = store.users.get(l.uid);
        return map("id", l.id, "vid", l.id, "room_id", l.id, "title", l.title, "topic", l.topic,
                "cover", l.cover, "city", l.city, "stream_addr", streamAddr(l), "share_addr", store.host + "/share/" + l.id,
                "is_live", l.is_live, "is_vip", master.is_vip,
                "room_admin", c.caller != null && master.admins.contains(c.caller.beke_userid) ? 1 : 0,
                "follow_state", followState(c, l.uid), "online_users", l.users.size(), "receive", l.receive,
                "master", map("uid", master.beke_userid, "nick_name", master.beke_nickname, "birth", master.birth,
                        "fan_level", master.fanLevel, "description", master.description, "master_level", master.masterLevel,
                        "gender", master.gender, "avatar", master.profileImg, "pid", master.popularNo));
    }

    String streamAddr(Live l) {
        return store.host + "/stream/" + l.stream_name + ".flv";
    }

    List<Object> views(List<Live> lives, Call c, int max) {
        List<Object> list = new ArrayList<>();
        for (Live l : lives.subList(0, Math.min(max, lives.size()))) {
            list.add(live(l, c));
        }
        return list;
    }

    /** Rows of blacklist / admin lists. */
    List<Object> people(Iterable<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            User u = store.users.get(id);
            list.add(map("uid", u.beke_userid, "avatar", u.profileImg, "nickName", u.beke_nickname));
        }
        Collections.reverse(list);
        return list;
    }

    /** Rows of follow and fan lists. */
    List<Object> focusRows(List<User> users, Call c) {
        List<Object> list = new ArrayList<>();
        for (User u : users) {
            list.add(map("user_id", u.beke_userid, "avatar_url", u.profileImg, "nickname", u.beke_nickname,
                    "signature", u.description, "is_vip", u.is_vip, "follow_state", followState(c, u.beke_userid)));
        }
        return list;
    }

    Map<String, Object> login(User u) {
        String token = Store.hex(16);
        store.tokens.put(token, u.beke_userid);
        Call self = new Call();
        self.caller = u;
        self.token = token;
        return userInfo(self);
    }

    // ---- account

    Object verifyCode(Call c) {
        String phone = c.p("phone_number");
        String type = c.p("type");
        if (!phone.matches("\\d{6,15}")) {
            throw new Fail("wrong phone number");
        }
        if (!type.equals("reg") && !type.equals("forget") && !type.equals("bind")) {
            throw new Fail("unknown code type");
        }
        User owner = store.user(phone);
        if (("reg".equals(type) || "bind".equals(type)) && owner != null) {
            throw new Fail("this phone number is already registered");
        }
        if ("forget".equals(type) && owner == null) {
            throw new Fail("this phone number is not registered");
        }
        store.issueCode(phone, type);
        return map();
    }

    Object register(Call c) {
        String password = c.p("");
        if (password.isEmpty()) {
            throw new Fail("please enter a password");
        }
        String phone = store.useCode("reg", c.p("verify_code"));
        if (phone == null) {
            throw new Fail("wrong verification code");
        }
        if (store.user(phone) != null) {
            throw new Fail("this phone number is already registered");
        }
        User u = store.newUser("user" + phone.substring(phone.length() - 4));
        u.phoneNumber = phone;
        u.password = password;
        return login(u);
    }

    Object forgetPassword(Call c) {
        String phone = c.p("phoneNumber");
        String code = store.codes.get(phone + "|forget");
        User u = store.user(phone);
        if (code == null || !code.equals(c.p("verify_code")) || u == null) {
            throw new Fail("wrong verification code");
        }
        if (c.p("").isEmpty()) {
            throw new Fail("please enter a password");
        }
        store.codes.remove(phone + "|forget");
        u.password = c.p("");
        return login(u);
    }

    Object login(Call c) {
        String type = c.p("third_type");
        if (type.equals("phone") || type.equals("email")) {
            String account = c.p(type);
            User u = account.isEmpty() ? null : store.user(account);
            if (u == null || u.password.isEmpty() || !u.password.equals(c.p(""))
                    || !(account.equals(u.phoneNumber) || account.equalsIgnoreCase(u.email))) {
                throw new Fail("wrong account or password");
            }
            return login(u);
        }
        if (!type.equals("weixin") && !type.equals("qq") && !type.equals("sina")) {
            throw new Fail("unknown login type");
        }
        String id = c.p("third_id");
        if (id.isEmpty()) {
            throw new Fail("missing third_id");
        }
        User u = store.byThird(type, id);
        if (u == null) {
            u = store.newUser(c.p("third_nickname").isEmpty() ? type + id : c.p("third_nickname"));
            u.gender = num(c.p("third_sex"), 0);
            if (!c.p("third_headimage").isEmpty()) {
                u.profileImg = c.p("third_headimage");
            }
            u.third.put(type, id);
        }
        return login(u);
    }

    Object bind(Call c) {
        User me = c.me();
        String type = c.p("third_type");
        String id = c.p("third_id");
        if (id.isEmpty()) {
            throw new Fail("missing third_id");
        }
        if (type.equals("phone")) {
            String code = store.codes.get(id + "|bind");
            if (code == null || !code.equals(c.p("verification_code"))) {
                throw new Fail("wrong verification code");
            }
            if (store.user(id) != null) {
                throw new Fail("this phone number is already registered");
            }
            store.codes.remove(id + "|bind");
            me.phoneNumber = id;
            me.password = c.p("passwd");
            return map();
        }
        User other = store.byThird(type, id);
        if (other != null && other != me) {
            throw new Fail("this account is bound to another user");
        }
        me.third.put(type, id);
        return map();
    }

    Object unbind(Call c) {
        User me = c.me();
        String type = c.p("third_type");
        if (type.equals("phone") && !me.phoneNumber.isEmpty()) {
            me.phoneNumber = "";
        } else if (me.third.remove(type) == null) {
            throw new Fail("not bound");
        }
        return map();
    }

    Map<String, Object> userInfo(Call c) {
        User u = target(c, "user_id");
        Map<String, Object> m = member(u, c);
        if (u == c.caller) {
            m.put("beke_token", c.token);
            m.put("ry_token", "rong-token-" + u.beke_userid);
        }
        return m;
    }

    Object updateUserInfo(Call c) {
        User me = c.me();
        Map<String, String> params = c.params;
        if (params.containsKey("nickname")) {
            if (c.p("nickname").isEmpty()) {
                throw new Fail("nickname is empty");
            }
            me.beke_nickname = c.p("nickname");
        }
        if (params.containsKey("gender")) {
            me.gender = num(c.p("gender"), me.gender);
        }
        if (params.containsKey("constellation")) {
            me.constellation = c.p("constellation");
        }
        if (params.containsKey("description")) {
            me.description = c.p("description");
        }
        if (params.containsKey("city")) {
            me.city = c.p("city");
        }
        if (params.containsKey("profileImg")) {
            me.profileImg = c.p("profileImg");
        }
        return map();
    }

    Object uploadAvatar(Call c) {
        User me = c.me();
        byte[] bytes = c.files.get("avatar_file");
        if (bytes == null || bytes.length == 0) {
            throw new Fail("no avatar_file");
        }
        String given = c.fileNames.get("avatar_file").toLowerCase();
        String ext = given.endsWith(".png") ? ".png" : given.endsWith(".gif") ? ".gif" : ".jpg";
        String name = "avatar_" + me.beke_userid + "_" + (store.files.size() + 1) + ext;
        store.files.put(name, bytes);
        String url = store.host + "/files/" + name;
        if ("1".equals(c.p("is_update"))) {
            me.profileImg = url;
        }
        return map("profileImg", url);
    }

    Object updateNotify(Call c) {
        User me = c.me();
        int bits = num(c.p("notify_config"), -1);
        if (bits < 0) {
            throw new Fail("wrong notify_config");
        }
        me.notifyConfig = bits;
        return map();
    }

    Object report(Call c) {
        if (c.p("content").isEmpty()) {
            throw new Fail("feedback is empty");
        }
        Feedback f = new Feedback();
        f.uid = c.caller == null ? null : c.caller.beke_userid;
        f.contact = c.p("contact");
        f.content = c.p("content");
        f.date = Store.now();
        store.feedback.add(f);
        return map();
    }

    // ---- people

    Object follow(Call c) {
        User me = c.me();
        User to = user(c.p("to_user_id"));
        if (to == me) {
            throw new Fail("you cannot follow yourself");
        }
        if ("add".equals(c.p("type"))) {
            me.follows.add(to.beke_userid);
        } else if ("delete".equals(c.p("type"))) {
            me.follows.remove(to.beke_userid);
        } else {
            throw new Fail("unknown follow type");
        }
        return map();
    }

    Object followees(Call c) {
        List<User> list = new ArrayList<>();
        for (String id : target(c, "").follows) {
            list.add(store.users.get(id));
        }
        Collections.reverse(list);
        return page(focusRows(list, c), c);
    }

    Object fans(Call c) {
        List<User> list = store.fansOf(target(c, "").beke_userid);
        return page(focusRows(list, c), c);
    }

    Object search(Call c) {
        String key = c.p("keyword").toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (User u : store.users.values()) {
            if (!key.isEmpty() && (u.beke_nickname.toLowerCase().contains(key)
                    || key.equals(u.beke_userid) || key.equals(u.popularNo))) {
                rows.add(map("uid", u.beke_userid, "avatar", u.profileImg, "fan_level", u.fanLevel,
                        "nick_name", u.beke_nickname, "intro", u.description, "is_vip", u.is_vip,
                        "follow_state", followState(c, u.beke_userid)));
            }
        }
        return page(rows, c);
    }

    Object block(Call c) {
        User me = c.me();
        User u = user(c.p(""));
        if (u == me) {
            throw new Fail("you cannot block yourself");
        }
        if ("1".equals(c.p("action"))) {
            me.blacklist.add(u.beke_userid);
        } else {
            me.blacklist.remove(u.beke_userid);
        }
        return map();
    }

    Object removeAdmin(Call c) {
        if (!c.me().admins.remove(c.p(""))) {
            throw new Fail("not a room admin");
        }
        return map();
    }

    Object defenders(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : store.defenders(target(c, "").beke_userid)) {
            User u = store.users.get(e.getKey());
            rows.add(map("uid", u.beke_userid, "profileImg", u.profileImg, "nickName", u.beke_nickname,
                    "total", e.getValue(), "follow_state", followState(c, u.beke_userid)));
        }
        return page(rows, c);
    }

    // ---- lives

    List<Live> open() {
        List<Live> list = new ArrayList<>();
        for (Live l : store.lives.values()) {
            if (l.is_live == 1 && !l.deleted) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((Live l) -> l.create_time).reversed());
        return list;
    }

    static List<Live> top(List<Live> lives) {
        lives.sort(Comparator.comparingInt((Live l) -> l.users.size()).thenComparingLong(l -> l.receive).reversed());
        return lives;
    }

    Object liveList(Call c) {
        List<Live> lives = "top".equals(c.p("sort")) ? top(open()) : open();
        Map<String, Object> page = page(views(lives, c, lives.size()), c);
        page.put("adv_list", store.banners);
        return page;
    }

    Object listInfo(Call c) {
        List<Object> list = new ArrayList<>();
        for (String id : c.p("ids").split(",")) {
            Live l = store.lives.get(id.trim());
            if (l != null && !l.deleted) {
                list.add(live(l, c));
            }
        }
        return map("expire", store.expire, "list", list);
    }

    Object followedLives(Call c) {
        List<Live> lives = open();
        lives.removeIf(l -> !c.me().follows.contains(l.uid));
        return page(views(lives, c, lives.size()), c);
    }

    Object history(Call c) {
        User u = target(c, "uid");
        List<Live> lives = replays(u.beke_userid);
        Comparator<Live> order = "1".equals(c.p("sort"))
                ? Comparator.comparingInt((Live l) -> l.viewed) : Comparator.comparing((Live l) -> l.create_time);
        lives.sort(order.reversed());
        List<Object> rows = new ArrayList<>();
        for (Live l : lives) {
            String record = store.host + "/record/" + l.id + ".mp4";
            rows.add(map("id", l.id, "vid", l.id, "title", l.title, "cover", l.cover, "city", l.city,
                    "stream_addr", record, "record_url", record, "share_addr", store.host + "/share/" + l.id,
                    "create_time", LocalDateTime.parse(l.create_time, Store.TIME).atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli(), "viewed", l.viewed));
        }
        Map<String, Object> page = page(rows, c);
        page.put("master", map("uid", u.beke_userid, "nick_name", u.beke_nickname, "avatar", u.profileImg));
        return page;
    }

    Object deleteHistory(Call c) {
        Live l = live(c.p("liveId"));
        if (!l.uid.equals(c.me().beke_userid) || l.is_live == 1) {
            throw new Fail("not your replay");
        }
        l.deleted = true;
        return map();
    }

    Object initLive(Call c) {
        User me = c.me();
        if (c.p("title").isEmpty()) {
            throw new Fail("please enter a title");
        }
        Live l = new Live();
        l.id = String.valueOf(store.nextLive++);
        l.uid = me.beke_userid;
        l.title = c.p("title");
        l.city = me.city;
        l.cover = me.profileImg;
        l.stream_name = "live_" + l.id;
        l.create_time = Store.now();
        l.is_live = 1;
        store.lives.put(l.id, l);
        return map("liveId", l.id, "streamName", l.stream_name);
    }

    /** The caller's own live: by liveId, by streamName, or the one now open. */
    Live ownLive(Call c) {
        String uid = c.me().beke_userid;
        for (Live l : store.lives.values()) {
            if (l.uid.equals(uid) && !l.deleted && (l.id.equals(c.p("liveId")) || c.p("streamName").equals(l.stream_name)
                    || c.p("liveId").isEmpty() && c.p("streamName").isEmpty() && l.is_live == 1)) {
                return l;
            }
        }
        throw new Fail("no such live of yours");
    }

    Object liveStatus(Call c) {
        Live l = c.p("liveId").isEmpty() ? ownLive(c) : live(c.p("liveId"));
        return map("viewed", l.viewed, "receive", l.receive, "liked", l.liked);
    }

    Object roomUsers(Call c) {
        List<Object> rows = new ArrayList<>();
        for (String id : live(c.p("roomId")).users) {
            User u = store.users.get(id);
            rows.add(map("uid", u.beke_userid, "nick_name", u.beke_nickname, "avatar", u.profileImg,
                    "fan_level", u.fanLevel));
        }
        return page(rows, c);
    }

    Object stream(Call c, int on) {
        Live l = ownLive(c);
        if (l.is_live == 0) {
            throw new Fail("the live has ended");
        }
        l.streaming = on;
        return map("liveId", l.id, "streaming", on);
    }

    Object closeLive(Call c) {
        Live l = ownLive(c);
        if (l.is_live == 0) {
            throw new Fail("the live has ended");
        }
        l.is_live = 0;
        l.streaming = 0;
        l.end_time = Store.now();
        l.users.clear();
        return map("viewed", l.viewed, "receive", l.receive, "liked", l.liked);
    }

    Object play(Call c) {
        Live l = live(c.p("liveId"));
        l.viewed++;
        if (c.caller != null && l.is_live == 1 && !l.users.contains(c.caller.beke_userid)) {
            l.users.add(c.caller.beke_userid);
        }
        return map("viewed", l.viewed);
    }

    // ---- money and records

    JsonObject configItem(String list, String key, int id) {
        for (JsonElement e : store.config.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("no such item");
    }

    Object exchange(Call c) {
        User me = c.me();
        JsonObject item = configItem("exchangeConfig", "exchangeId", num(c.p("exchangeId"), -1));
        int zhenzhu = item.get("zhenzhu").getAsInt();
        int beke = item.get("beke").getAsInt();
        if (me.zhenzhuNum < zhenzhu) {
            throw new Fail("not enough pearls");
        }
        me.zhenzhuNum -= zhenzhu;
        me.beikeNum += beke;
        Exchange x = new Exchange();
        x.uid = me.beke_userid;
        x.beke_number = beke;
        x.zhenzhu_number = zhenzhu;
        x.date = Store.now();
        store.exchanges.add(x);
        return map("beike", me.beikeNum, "zhenzhu", me.zhenzhuNum);
    }

    Object createOrder(Call c) throws Exception {
        User me = c.me();
        Order o = new Order();
        double money = c.p("money").isEmpty() ? 0 : Double.parseDouble(c.p("money"));
        if (money > 0) {
            o.beke = (int) Math.round(money * BEKE_PER_YUAN);
        } else {
            JsonObject item = configItem("payConfig", "id", num(c.p("id"), -1));
            money = item.get("moneyNum").getAsDouble() > 0 ? item.get("moneyNum").getAsDouble() : item.get("chargeCount").getAsDouble();
            o.beke = item.get("beke").getAsInt();
        }
        o.orderId = String.valueOf(store.nextOrder++);
        o.uid = me.beke_userid;
        o.payType = num(c.p("payType"), 0);
        o.money = String.format(Locale.ROOT, "%.2f", money);
        o.date = Store.now();
        store.orders.put(o.orderId, o);
        if (o.payType == 1) {
            // A real prepay id comes back from WeChat Pay's unified-order call; this stub makes up
            // a random one that WeChat would not recognise.
            String prepay = "wx" + Store.hex(14);
            String nonce = Store.hex(8);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay signs these fields together with appid and package, sorted by name, and
            // appends the merchant key before hashing; this stub hashes only these four and no
            // key, so its sign differs from one WeChat computes.
            String signed = "noncestr=" + nonce + "&partnerid=" + PARTNER + "&prepayid=" + prepay + "&timestamp=" + time;
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            // The reply lacks appid and package (Sign=WXPay), which WeChat's app payment request
            // also carries.
            return map("orderId", o.orderId, "partnerid", PARTNER, "prepayid", prepay, "noncestr", nonce,
                    "timestamp", time, "sign", sign.toString());
        }
        return map("orderId", o.orderId, "payInfo", "out_trade_no=\"" + o.orderId + "\"&subject=\"" + o.beke
                + " beke\"&total_fee=\"" + o.money + "\"&notify_url=\"" + store.host + "/pay\"");
    }

    Object checkOrder(Call c) {
        User me = c.me();
        Order o = store.orders.get(c.p("orderId"));
        if (o == null || !o.uid.equals(me.beke_userid)) {
            throw new Fail("no such order");
        }
        Map<String, Object> status = map("payStatus", o.paid ? 1 : 0, "payType", o.payType, "beike", me.beikeNum, "zhenzhu", me.zhenzhuNum);
        return o.paid ? status : Raw.json(Backend.envelope(0, "order not paid", status));
    }

    Object charges(Call c) {
        String uid = c.me().beke_userid;
        List<Order> paid = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if (o.uid.equals(uid) && o.paid) {
                paid.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : newestFirst(paid, o -> o.date)) {
            rows.add(map("date", o.date, "number", o.beke, "money", o.money, "status", "1"));
        }
        return page(rows, c);
    }

    Object exchanges(Call c) {
        String uid = c.me().beke_userid;
        List<Object> rows = new ArrayList<>();
        for (Exchange x : newestFirst(store.exchanges, x -> x.date)) {
            if (x.uid.equals(uid)) {
                rows.add(map("beke_number", x.beke_number, "date", x.date));
            }
        }
        return page(rows, c);
    }

    Object giftRecords(Call c, boolean received) {
        String uid = c.me().beke_userid;
        List<Object> rows = new ArrayList<>();
        for (GiftRecord g : newestFirst(store.giftRecords, g -> g.date)) {
            if (uid.equals(received ? g.to : g.from)) {
                User other = store.users.get(received ? g.from : g.to);
                rows.add(map("profieImg", other.profileImg, "nickName", other.beke_nickname, "number", g.number,
                        "date", g.date));
            }
        }
        return page(rows, c);
    }

    Object withdrawals(Call c) {
        String uid = c.me().beke_userid;
        List<Object> rows = new ArrayList<>();
        for (Withdrawal w : newestFirst(store.withdrawals, w -> w.createTime)) {
            if (w.uid.equals(uid)) {
                rows.add(map("createTime", w.createTime, "zhenzhuNum", w.zhenzhuNum, "rmbNumber", w.rmbNumber,
                        "status", w.status));
            }
        }
        return page(rows, c);
    }

    // ---- files, version download, third-party user info

    /** An uploaded file, or a generated picture for any other .png / .jpg name. */
    Object file(String name) throws Exception {
        byte[] bytes = store.files.get(name);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        if (bytes == null && (name.endsWith(".png") || name.endsWith(".jpg"))) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() | 0x404040));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
            bytes = out.toByteArray();
        }
        if (bytes == null) {
            return new Raw(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(HttpURLConnection.HTTP_OK, type, bytes);
    }

    Object download(Call c) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(store.version.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Raw(HttpURLConnection.HTTP_OK, "application/vnd.android.package-archive", out.toByteArray());
    }

    /** The id a sign-in stand-in put in its token or code: the text after the marker, else fallback. */
    static String idIn(String token, String marker, String fallback) {
        int at = token.lastIndexOf(marker);
        return at >= 0 ? token.substring(at + marker.length()) : fallback.isEmpty() ? token : fallback;
    }

    /**
     * WeChat's token endpoint also requires appid, secret and grant_type and accepts each code
     * only once and only for a few minutes; this stub ignores those parameters, never expires a
     * code and accepts any non-empty one.
     */
    Object weixinToken(Call c) {
        String code = c.p("code");
        if (code.isEmpty()) {
            return Raw.json(map("errcode", 40029, "errmsg", "invalid code"));
        }
        String id = idIn(code, "-code-", "");
        // WeChat returns unionid only when the app is bound to an open platform account; this stub
        // always includes it, equal to openid.
        return Raw.json(map("access_token", "weixin-token-" + id, "expires_in", 7200,
                "refresh_token", "weixin-refresh-" + id, "openid", id, "scope", "snsapi_userinfo", "unionid", id));
    }

    Object weixinUser(Call c) {
        if (c.p("access_token").isEmpty()) {
            return Raw.json(map("errcode", 41001, "errmsg", "access_token missing"));
        }
        // WeChat checks the token against the openid it is given; this stub uses the openid
        // parameter only when the token has no "-token-" marker and never checks that the two
        // match.
        String id = idIn(c.p("access_token"), "-token-", c.p("openid"));
        // WeChat's reply also has province, city, country and privilege, and sex may be 0 for
        // unknown; this stub omits those fields and gives only 1 or 2.
        return Raw.json(map("openid", id, "nickname", "WeChat user " + id, "sex", id.hashCode() % 2 == 0 ? 1 : 2,
                "headimgurl", store.host + "/files/weixin_" + id + ".png", "unionid", id));
    }

    Object qqUser(Call c) {
        if (c.p("access_token").isEmpty()) {
            return Raw.json(map("ret", 100016, "msg", "access token check failed"));
        }
        // QQ's get_user_info also requires oauth_consumer_key and openid and checks them against
        // the token; this stub ignores the key and reads openid only as a fallback for the id.
        String id = idIn(c.p("access_token"), "-token-", c.p("openid"));
        // QQ's reply also carries figureurl, figureurl_1, figureurl_2 and other profile fields;
        // this stub sends only the nickname, the gender and the two QQ avatar links.
        return Raw.json(map("ret", 0, "msg", "", "nickname", "QQ user " + id,
                "gender", id.hashCode() % 2 == 0 ? "男" : "女",
                "figureurl_qq_1", store.host + "/files/qq_" + id + "_40.png",
                "figureurl_qq_2", store.host + "/files/qq_" + id + ".png"));
    }

    Object weiboUser(Call c) {
        if (c.p("access_token").isEmpty()) {
            return Raw.json(map("error", "missing appkey", "error_code", 21323));
        }
        // Weibo's users/show also accepts screen_name in place of uid; this stub reads only uid,
        // and only when the token has no "-token-" marker.
        String id = idIn(c.p("access_token"), "-token-", c.p("uid"));
        // Weibo's reply also has screen_name, profile_image_url and many other fields, and gender
        // can be "n" for unknown; this stub sends only these five fields and only m or f.
        return Raw.json(map("id", id, "idstr", id, "name", "Weibo user " + id,
                "gender", id.hashCode() % 2 == 0 ? "m" : "f", "avatar_large", store.host + "/files/sina_" + id + ".png"));
    }
}
