/*
 * Holds the current member's profile, session tokens and counters, with one shared instance cached
 * in bean. getInstance parses the stored JSON on first use. Every static updater either takes a
 * new member or changes fields of that cached one, then calls save. save swaps the cache and
 * rewrites the whole JSON, so memory and store stay in step. Changes made through the plain
 * setters reach the store only with a later save.
 */
package tv.privonex.base.po;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore;

/**
 * 用户信息. The current member is kept as JSON under "member" in the local store, the way
 * POApplicationConfig keeps its config, so a log-in outlives a restart of the app. Gson maps JSON
 * keys to these field names.
 */
public class POMember implements Serializable {

    /**
     * The current member. getInstance fills it once from the store; every static change below
     * writes it back.
     */
    public static POMember bean;

    private String beke_userid;         // 用户id
    private String beke_nickname;       // 用户昵称
    private String profileImg;          // 用户头像
    private String popularNo;           // 贝壳号
    private String phoneNumber;
    private String beke_token;          // 登录token, sent as request header "token"
    private String ry_token;            // 融云的token
    private String lastLoginType;       // 最后一次登录方式, a LoginType's type
    private int gender;                 // 0 未知, 1 男, 其他 女
    private String city;
    private String constellation;       // 星座
    private String description;         // 个性签名
    private int fanLevel;               // 粉丝等级
    private int masterLevel;            // 主播等级
    private int totalExp;
    private int toNextLevel;
    private int is_vip;
    private int enable_tx;              // 0 不能提现
    private int fans;                   // 粉丝数
    private int follow;                 // 关注数
    private int videos;                 // 回放数
    private long receive;               // 收到的珍珠
    private List<String> defendUserImgs;    // 守护者头像
    private boolean isFollowed;         // 是否已关注
    private int isBlack;                // 1 已拉黑
    private int islive;                 // 1 直播中
    private LiveViewBean liveView;      // 正在进行的直播
    private int beikeNum;               // 贝壳数
    private int zhenzhuNum;             // 珍珠数
    private int notifyConfig;           // 消息提醒设置 (bits)
    private List<String> thirdBinds;    // 已绑定的账号类型

    /**
     * 登录方式. type is the name the server and the stored lastLoginType use.
     */
    public enum LoginType {
        phone("phone"), weixin("weixin"), sina("sina"), qq("qq");

        /**
         * login writes this value into lastLoginType; for every constant it equals the constant's
         * own name.
         */
        public final String type;

        LoginType(String type) {
            this.type = type;
        }
    }

    /**
     * The member's live in progress, with POLive's JSON names. Serializable like the member that
     * holds it (POLive itself is only Parcelable).
     */
    public static class LiveViewBean implements Serializable {

        private String id;              // 直播id
        private String room_id;         // 房间id
        private String title;
        private String topic;           // 直播主题
        private String cover;           // 封面
        private String city;            // 城市
        private String stream_addr;     // 直播流地址
        private String share_addr;      // 分享地址
        private int room_admin;         // 是否是房管
        private int online_users;       // 在线用户数

        public String getId() {
            return id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public String getCover() {
            return cover;
        }

        public String getCity() {
            return city;
        }

        public String getStream_addr() {
            return stream_addr;
        }

        public String getShare_addr() {
            return share_addr;
        }

        public int getRoom_admin() {
            return room_admin;
        }

        public int getOnline_users() {
            return online_users;
        }
    }

    /**
     * Never null: with nothing stored the member parses from "{}" and is not logged in.
     */
    public static POMember getInstance() {
        // Only the first call reads the store; later calls return the same cached object.
        if (bean == null) {
            Gson gson = new Gson();
            // Stored "{}" or JSON without beke_userid gives a member whose isLogin is false, with
            // every field null or zero.
            bean = gson.fromJson(KeyValueStore.get().getString("member", "{}"), POMember.class);
        }
        return bean;
    }

    /**
     * The cache is replaced before the JSON is written.
     */
    private static void save(POMember member) {
        // Setting bean first means getInstance already returns the new member while the JSON is
        // being written.
        bean = member;
        Gson gson = new Gson();
        // The whole object is written, liveView and both lists included; bean itself is not, as
        // Gson skips static fields.
        KeyValueStore.get().putString("member", gson.toJson(member));
    }

    /**
     * A member with a user id is logged in.
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty treats an empty id like null, so both count as logged out.
        return !TextUtils.isEmpty(getInstance().beke_userid);
    }

    /**
     * Stores member as the current one and remembers how it logged in.
     */
    public static void login(POMember member, LoginType type) {
        // Written onto the passed object, so the caller's member is changed and becomes the cached
        // instance.
        member.lastLoginType = type.type;
        save(member);
    }

    /**
     * Replaces the current member with an empty one.
     */
    public static void logout() {
        // The empty member has null tokens and a null user id, so isLogin turns false at once.
        save(new POMember());
    }

    /**
     * Stores a fresh copy of the current member's data; its session (tokens, login type) stays.
     */
    public static void loginData(POMember member) {
        POMember current = getInstance();
        // Copied before save so that replacing the whole object keeps the session; any tokens the
        // incoming member carried are overwritten.
        member.beke_token = current.beke_token;
        member.ry_token = current.ry_token;
        member.lastLoginType = current.lastLoginType;
        save(member);
    }

    /**
     * Takes the edited profile fields of member into the current member.
     */
    public static void loginModify(POMember member) {
        POMember current = getInstance();
        // Only these five fields are taken; profileImg, counters and tokens of member are ignored,
        // and the cached object itself is kept.
        current.beke_nickname = member.beke_nickname;
        current.gender = member.gender;
        current.constellation = member.constellation;
        current.city = member.city;
        current.description = member.description;
        save(current);
    }

    /**
     * Like the single-field updaters below: change one field of the cached member, then save the
     * whole object.
     */
    public static void loginProfileImg(String profileImg) {
        POMember current = getInstance();
        current.profileImg = profileImg;
        save(current);
    }

    public static void bindingThird(String type) {
        POMember current = getInstance();
        // A member parsed without thirdBinds has a null list, so it is made here before adding.
        if (current.thirdBinds == null) {
            current.thirdBinds = new ArrayList<String>();
        }
        // Binding the same type twice leaves a single entry.
        if (!current.thirdBinds.contains(type)) {
            current.thirdBinds.add(type);
        }
        save(current);
    }

    public static void unBindingThird(String type) {
        POMember current = getInstance();
        // With no list there is nothing to remove; remove drops the first equal entry, and the
        // member is saved either way.
        if (current.thirdBinds != null) {
            current.thirdBinds.remove(type);
        }
        save(current);
    }

    /**
     * Stores the new number on the cached member; no other field is touched.
     */
    public static void addPhoneNum(String phoneNumber) {
        POMember current = getInstance();
        current.phoneNumber = phoneNumber;
        save(current);
    }

    /**
     * The whole int is replaced, so the caller passes every bit, not only the one that changed.
     */
    public static void fixNotifyConfig(int notifyConfig) {
        POMember current = getInstance();
        current.notifyConfig = notifyConfig;
        save(current);
    }

    /**
     * Replaces the stored count of videos with the value given; it is not added to the old one.
     */
    public static void fixWork(int videos) {
        POMember current = getInstance();
        current.videos = videos;
        save(current);
    }

    /**
     * The balance is set to the value given, not added to it.
     */
    public static void updateBeike(int beikeNum) {
        POMember current = getInstance();
        current.beikeNum = beikeNum;
        save(current);
    }

    /**
     * Same as updateBeike, for zhenzhuNum.
     */
    public static void updateZhenzhu(int zhenzhuNum) {
        POMember current = getInstance();
        current.zhenzhuNum = zhenzhuNum;
        save(current);
    }

    public String getBeke_userid() {
        return beke_userid;
    }

    public void setBeke_userid(String beke_userid) {
        this.beke_userid = beke_userid;
    }

    public String getBeke_nickname() {
        return beke_nickname;
    }

    public void setBeke_nickname(String beke_nickname) {
        this.beke_nickname = beke_nickname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getPopularNo() {
        return popularNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBeke_token() {
        return beke_token;
    }

    public String getRy_token() {
        return ry_token;
    }

    public String getLastLoginType() {
        return lastLoginType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFanLevel() {
        return fanLevel;
    }

    public int getMasterLevel() {
        return masterLevel;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public int getToNextLevel() {
        return toNextLevel;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getEnable_tx() {
        return enable_tx;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getVideos() {
        return videos;
    }

    public long getReceive() {
        return receive;
    }

    public List<String> getDefendUserImgs() {
        return defendUserImgs;
    }

    /**
     * Gson fills isFollowed by field name; the getter's name does not matter for parsing.
     */
    public boolean getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIslive() {
        return islive;
    }

    /**
     * Null when the JSON has no liveView object.
     */
    public LiveViewBean getLiveView() {
        return liveView;
    }

    public int getBeikeNum() {
        return beikeNum;
    }

    public int getZhenzhuNum() {
        return zhenzhuNum;
    }

    public int getNotifyConfig() {
        return notifyConfig;
    }

    public List<String> getThirdBinds() {
        return thirdBinds;
    }
}
