/*
 * Holds the app-wide configuration and keeps one cached copy in a static field, backed by JSON
 * stored in KeyValueStore under "app_config". getInstance loads and parses the stored JSON on
 * first use. save replaces the cached object and writes it back, so reads after a save return that
 * same object without touching storage. Gson matches JSON keys to the field names, so the
 * underscored names are the stored format, and ShareVideo and Launch are nested objects in the
 * same JSON.
 */
package tv.privonex.base.po;

import com.google.gson.Gson;

import unnamed.KeyValueStore;

public class POApplicationConfig {

    /**
     * Static cache shared by getInstance and save. Assigning it directly changes what getInstance
     * returns but writes nothing to storage.
     */
    public static POApplicationConfig bean;

    /**
     * Int settings default to 0 when their key is absent from the stored JSON, so callers read 0
     * rather than getting an error.
     */
    private int checkversioninterval;
    private int checkgradeappinterval;
    private int barrage_open;
    private int barrage_interval;
    private int readmsg_interval;
    private int update_follow_time;
    private int isonline;
    private String live_picture_url;
    private String live_play_url;   // 直播流url
    private String download_url;
    private Launch launch;
    private ShareVideo share_video;


    /**
     * 获取配置参数
     */
    public static POApplicationConfig getInstance() {
        // Parsing happens only while the cache is empty. With nothing stored, the default "{}"
        // yields an object whose int fields are all 0 and whose strings, launch and share_video
        // are null.
        if (bean == null) {
            Gson gson = new Gson();
            bean = gson.fromJson(KeyValueStore.get().getString("app_config", "{}"),
                    POApplicationConfig.class);
        }
        return bean;
    }

    public static void save(POApplicationConfig config) {
        // The cache is set before writing, so the stored JSON and the cached object match once
        // both lines have run.
        bean = config;
        Gson gson = new Gson();
        KeyValueStore.get().putString("app_config", gson.toJson(config));
    }

    public ShareVideo getShare_video() {
        return share_video;
    }

    public void setShare_video(ShareVideo share_video) {
        this.share_video = share_video;
    }

    /**
     * 获取启动页参数
     */
    public Launch getLaunch() {
        return launch;
    }

    public void setLaunch(Launch launch) {
        this.launch = launch;
    }

    public int getCheckversioninterval() {
        return checkversioninterval;
    }

    public void setCheckversioninterval(int checkversioninterval) {
        this.checkversioninterval = checkversioninterval;
    }

    public int getCheckgradeappinterval() {
        return checkgradeappinterval;
    }

    public void setCheckgradeappinterval(int checkgradeappinterval) {
        this.checkgradeappinterval = checkgradeappinterval;
    }

    /**
     * 获取弹幕开关，是否开启
     */
    public int getBarrage_open() {
        return barrage_open;
    }

    public void setBarrage_open(int barrage_open) {
        this.barrage_open = barrage_open;
    }

    /**
     * 获取弹幕频率
     */
    public int getBarrage_interval() {
        return barrage_interval;
    }

    public void setBarrage_interval(int barrage_interval) {
        this.barrage_interval = barrage_interval;
    }

    /**
     * 获取消息已读未读时间间隔
     */
    public int getReadmsg_interval() {
        return readmsg_interval;
    }

    public void setReadmsg_interval(int readmsg_interval) {
        this.readmsg_interval = readmsg_interval;
    }

    public int getUpdate_follow_time() {
        return update_follow_time;
    }

    public void setUpdate_follow_time(int update_follow_time) {
        this.update_follow_time = update_follow_time;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public String getLive_picture_url() {
        return live_picture_url;
    }

    public void setLive_picture_url(String live_picture_url) {
        this.live_picture_url = live_picture_url;
    }

    public String getLive_play_url() {
        return live_play_url;
    }

    public void setLive_play_url(String live_play_url) {
        this.live_play_url = live_play_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    /**
     * Holds one string per share channel, stored as a nested JSON object under share_video. A
     * missing key leaves its field null.
     */
    public class ShareVideo {

        private String weibo;
        private String weixin;
        private String weixinCircle;
        private String qq;
        private String qZone;

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeixinCircle() {
            return weixinCircle;
        }

        public void setWeixinCircle(String weixinCircle) {
            this.weixinCircle = weixinCircle;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getqZone() {
            return qZone;
        }

        public void setqZone(String qZone) {
            this.qZone = qZone;
        }
    }

    /**
     * Launch-page settings read from the launch JSON object. When absent, displaytime and type
     * default to 0, and cover and data to null.
     */
    public class Launch {

        private String cover;
        private int displaytime;
        private int type;
        private String data;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getDisplaytime() {
            return displaytime;
        }

        public void setDisplaytime(int displaytime) {
            this.displaytime = displaytime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
