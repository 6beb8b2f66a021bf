// Stands in for the app's backend: the state it keeps in memory (members, follow graph, lives,
// orders and records), loaded at start from seed.json in this folder.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    public static class User {
        public String beke_userid, beke_nickname, profileImg = "", popularNo;
        public String phoneNumber = "", email = "", password = "";
        public String city = "", constellation = "", description = "", birth = "";
        public int gender, fanLevel, masterLevel, totalExp, toNextLevel, is_vip, enable_tx;
        public int notifyConfig = 63;
        public int beikeNum, zhenzhuNum;
        public Map<String, String> third = new LinkedHashMap<>();   // platform -> third id
        public Set<String> follows = new LinkedHashSet<>();
        public Set<String> blacklist = new LinkedHashSet<>();
        public Set<String> admins = new LinkedHashSet<>();
    }

    public static class Live {
        public String id, uid, title = "", topic = "", cover = "", city = "", stream_name;
        public String create_time, end_time;
        public int is_live, streaming, viewed, liked, shared;
        public long receive;
        public boolean deleted;
        public List<String> users = new ArrayList<>();
    }

    public static class Order {
        public String orderId, uid, money, date;
        public int payType, beke;
        public boolean paid;
    }

    public static class GiftRecord {
        public String from, to, liveId, date;
        public int number;
    }

    public static class Exchange {
        public String uid, date;
        public int beke_number, zhenzhu_number;
    }

    public static class Withdrawal {
        public String uid, createTime, status;
        public int zhenzhuNum;
        public String rmbNumber;
    }

    public static class Feedback {
        public String uid, contact, content, date;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Live> lives = new ArrayList<>();
        List<GiftRecord> giftRecords = new ArrayList<>();
        List<Exchange> exchanges = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        JsonObject config, version;
        JsonArray gifts, banners;
        Map<String, String> pages = new LinkedHashMap<>();
        int expire;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Live> lives = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<GiftRecord> giftRecords;
    final List<Exchange> exchanges;
    final List<Withdrawal> withdrawals;
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, String> tokens = new LinkedHashMap<>();      // token -> user id
    final Map<String, String> codes = new LinkedHashMap<>();       // phone + "|" + type -> code
    final Map<String, String> lastCodes = new LinkedHashMap<>();   // phone -> last code issued
    final Map<String, byte[]> files = new LinkedHashMap<>();       // uploaded file name -> bytes
    final JsonObject config, version;
    final JsonArray gifts, banners;
    final Map<String, String> pages;
    final int expire;
    final String host;
    int nextUser = 10001, nextLive = 501, nextOrder = 70001;

    /** Reads seed.json, with every "{host}" in it replaced by this server's URL. */
    Store(String host) throws IOException {
        this.host = host;
        String text;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            text = out.toString(StandardCharsets.UTF_8).replace("{host}", host);
        }
        Seed seed = new Gson().fromJson(text, Seed.class);
        for (User u : seed.users) {
            users.put(u.beke_userid, u);
            nextUser = Math.max(nextUser, Integer.parseInt(u.beke_userid) + 1);
        }
        for (Live l : seed.lives) {
            lives.put(l.id, l);
            nextLive = Math.max(nextLive, Integer.parseInt(l.id) + 1);
        }
        giftRecords = seed.giftRecords;
        exchanges = seed.exchanges;
        withdrawals = seed.withdrawals;
        config = seed.config;
        version = seed.version;
        gifts = seed.gifts;
        banners = seed.banners;
        pages = seed.pages;
        expire = seed.expire;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A member by id, phone number or e-mail; null when none matches. */
    User user(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        User u = users.get(key);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (key.equals(x.phoneNumber) || key.equalsIgnoreCase(x.email)) {
                return x;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    User byThird(String type, String id) {
        for (User x : users.values()) {
            if (id != null && id.equals(x.third.get(type))) {
                return x;
            }
        }
        return null;
    }

    User newUser(String nickname) {
        User u = new User();
        u.beke_userid = String.valueOf(nextUser++);
        u.popularNo = u.beke_userid;
        u.beke_nickname = nickname;
        u.profileImg = host + "/files/avatar_" + u.beke_userid + ".png";
        u.fanLevel = 1;
        u.masterLevel = 1;
        u.toNextLevel = 100;
        users.put(u.beke_userid, u);
        return u;
    }

    /** Issues a 6-digit code for (phone, type), unique among the codes now open. */
    String issueCode(String phone, String type) {
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1000000));
        } while (codes.containsValue(code));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[backend] verify code " + code + " for " + phone + " (" + type + ")");
        return code;
    }

    /** The phone whose open code of this type is the given one; the code is used up. */
    String useCode(String type, String code) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getValue().equals(code) && e.getKey().endsWith("|" + type)) {
                codes.remove(e.getKey());
                return e.getKey().substring(0, e.getKey().length() - type.length() - 1);
            }
        }
        return null;
    }

    boolean following(User from, String to) {
        return from != null && from.follows.contains(to);
    }

    List<User> fansOf(String uid) {
        List<User> fans = new ArrayList<>();
        for (User x : users.values()) {
            if (x.follows.contains(uid)) {
                fans.add(x);
            }
        }
        return fans;
    }

    Live openLive(String uid) {
        for (Live l : lives.values()) {
            if (uid.equals(l.uid) && l.is_live == 1) {
                return l;
            }
        }
        return null;
    }

    /** The zhenzhu each sender gave uid, largest first. */
    List<Map.Entry<String, Integer>> defenders(String uid) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (GiftRecord g : giftRecords) {
            if (uid.equals(g.to)) {
                totals.merge(g.from, g.number, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    /** Credits a paid order once and returns true; false for an unknown or already paid one. */
    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        o.date = now();
        users.get(o.uid).beikeNum += o.beke;
        return true;
    }
}
