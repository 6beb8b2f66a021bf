/*
 * Carries one live stream's data through Android Parcels, with the host's profile in the nested
 * MasterBean. Both classes write their fields in a fixed order in writeToParcel and read them back
 * in the same order in their Parcel constructor. The CREATOR fields let the platform rebuild them
 * from a parcel. Several int or string flags have boolean helpers that treat only the value 1 (or
 * "1") as true.
 */
package tv.privonex.base.po;

import android.os.Parcel;
import android.os.Parcelable;

public class POLive implements Parcelable {

    /**
     * Parceled with writeLong and readLong, after follow_state.
     */
    private long receive;
    private String title;
    private String vid;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    private String follow_state;

    public String getFollow_state() {
        return follow_state;
    }

    /**
     * True only when follow_state is exactly "1". Null, "0" or any other text, even " 1", gives
     * false, and the null check comes first so a missing value cannot throw.
     */
    public boolean isFollow() {
        return (follow_state != null && follow_state.equals("1"));
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }


    private String topic;               // 直播主题
    private String stream_addr;         // 直播流地址
    private String id;                  // 直播id
    private String cover;               // 封面
    private int is_vip;                 // 是否VIP
    private int room_admin;            // 是否是房管
    private String room_id;             // 房间id
    private int is_live;                // 是否播放中
    private String share_addr;          // 分享地址
    private MasterBean master;          // 主播个人信息
    private int online_users;           // 在线用户数
    private String city;                // 城市


    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getStream_addr() {
        return stream_addr;
    }

    public void setStream_addr(String stream_addr) {
        this.stream_addr = stream_addr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * Only is_vip == 1 counts as VIP; 0, 2 or any other number returns false.
     */
    public boolean isVip() {
        if (is_vip == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;

    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getIs_live() {
        return is_live;
    }

    public long getReceive() {
        return receive;
    }

    public void setReceive(long receive) {
        this.receive = receive;
    }

    /**
     * Only is_live == 1 is true; any other number gives false.
     */
    public boolean isLive() {
        return is_live == 1 ? true : false;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public int getOnline_users() {
        return online_users;
    }

    public void setOnline_users(int online_users) {
        this.online_users = online_users;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRoom_admin() {
        return room_admin;
    }

    public void setRoom_admin(int room_admin) {
        this.room_admin = room_admin;
    }

    /**
     * Only room_admin == 1 means the user is a room admin.
     */
    public boolean getIsAdmin() {
        return room_admin == 1;
    }

    /**
     * Declared static so it can be built without a POLive instance and can hold its own static
     * CREATOR.
     */
    public static class MasterBean implements Parcelable {
        private String uid;
        private String nick_name;
        private String birth;
        private int fan_level;
        private String description;
        private int master_level;
        private int gender;
        private String avatar;
        private String pid;

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPid() {
            return pid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        /**
         * 粉丝等级
         */
        public int getFan_level() {
            return fan_level;
        }

        public void setFan_level(int fan_level) {
            this.fan_level = fan_level;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMaster_level() {
            return master_level;
        }

        public void setMaster_level(int master_level) {
            this.master_level = master_level;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in the order uid, nick_name, birth, fan_level, description,
         * master_level, gender, avatar, pid. The Parcel constructor below reads them in exactly
         * this order, so a new field must go at the same position in both, or every later value is
         * read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.nick_name);
            dest.writeString(this.birth);
            dest.writeInt(this.fan_level);
            dest.writeString(this.description);
            dest.writeInt(this.master_level);
            dest.writeInt(this.gender);
            dest.writeString(this.avatar);
            dest.writeString(this.pid);
        }

        public MasterBean() {
        }

        protected MasterBean(Parcel in) {
            this.uid = in.readString();
            this.nick_name = in.readString();
            this.birth = in.readString();
            this.fan_level = in.readInt();
            this.description = in.readString();
            this.master_level = in.readInt();
            this.gender = in.readInt();
            this.avatar = in.readString();
            this.pid = in.readString();
        }

        /**
         * The platform finds this static CREATOR by name when rebuilding a MasterBean, so it must
         * stay public static final and be named CREATOR.
         */
        public static final Parcelable.Creator<MasterBean> CREATOR = new Parcelable.Creator<MasterBean>() {
            @Override
            public MasterBean createFromParcel(Parcel source) {
                return new MasterBean(source);
            }

            @Override
            public MasterBean[] newArray(int size) {
                return new MasterBean[size];
            }
        };
    }

    /**
     * A value of 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is not the declaration order: follow_state, receive, title and vid come
     * last, after city. The constructor below mirrors this sequence, so the two must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic);
        dest.writeString(this.stream_addr);
        dest.writeString(this.id);
        dest.writeString(this.cover);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.room_admin);
        dest.writeString(this.room_id);
        dest.writeInt(this.is_live);
        dest.writeString(this.share_addr);
        // writeParcelable records the class name before the object's own fields. A null master is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.master, flags);
        dest.writeInt(this.online_users);
        dest.writeString(this.city);
        dest.writeString(this.follow_state);
        dest.writeLong(this.receive);
        dest.writeString(this.title);
        dest.writeString(this.vid);
    }

    public POLive() {
    }

    protected POLive(Parcel in) {
        this.topic = in.readString();
        this.stream_addr = in.readString();
        this.id = in.readString();
        this.cover = in.readString();
        this.is_vip = in.readInt();
        this.room_admin = in.readInt();
        this.room_id = in.readString();
        this.is_live = in.readInt();
        this.share_addr = in.readString();
        // MasterBean's class loader is used to resolve the class name stored by writeParcelable.
        this.master = in.readParcelable(MasterBean.class.getClassLoader());
        this.online_users = in.readInt();
        this.city = in.readString();
        this.follow_state = in.readString();
        this.receive = in.readLong();
        this.title = in.readString();
        this.vid = in.readString();
    }

    public static final Parcelable.Creator<POLive> CREATOR = new Parcelable.Creator<POLive>() {
        @Override
        public POLive createFromParcel(Parcel source) {
            return new POLive(source);
        }

        @Override
        public POLive[] newArray(int size) {
            // Used by the platform to allocate arrays when reading a typed array of POLive; the
            // entries start as null.
            return new POLive[size];
        }
    };
}
