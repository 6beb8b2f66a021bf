/*
 * Server configuration cached in one static field and mirrored as JSON in the key-value store.
 * getInstance parses the stored JSON only on first use, and save swaps the cache and rewrites the
 * stored copy, so later getInstance calls see the new object without reparsing. Gson fills the
 * private fields by name, so each field name must match its JSON key exactly. The nested beans
 * describe top-up choices and pearl-to-shell exchange choices.
 */
package tv.privonex.po;

import com.google.gson.Gson;

import java.util.List;

import unnamed.KeyValueStore;

/**
 * 服务端配置 ("/config"). The last config is kept as JSON under "config" in the local store, the
 * way POApplicationConfig keeps its own. Missing int keys read as 0, missing strings and lists as
 * null.
 */
public class POConfig {

    /**
     * The process-wide cache. getInstance fills it once, and only save replaces it afterwards.
     */
    public static POConfig bean;

    private int show_qq_login;              // 0 不显示QQ登录
    private int show_ad;                    // 1 显示启动页广告
    private String start_ad_image;          // 启动页广告图片
    private String start_ad_url;            // 启动页广告链接
    private int show_exchange;              // 非0 显示收益
    private String convention_page;         // 社区公约
    private String privacy_page;            // 隐私政策
    private String service_page;            // 服务条款
    private String contact_page;            // 联系我们
    private List<String> levelRightsList;   // 等级特权
    private List<String> levelHelpList;     // 等级说明
    private List<ExchangeConfigBean> exchangeConfig;    // 珍珠兑换贝壳
    private List<PayConfigBean> payConfig;              // 充值

    /**
     * 获取配置参数. With nothing stored the config parses from "{}".
     */
    public static POConfig getInstance() {
        // After the first call the same object is returned every time, so every caller shares it,
        // and a change made through a PayConfigBean setter on a listed bean is seen by all.
        if (bean == null) {
            Gson gson = new Gson();
            // Because an empty config leaves getPayConfig and getExchangeConfig null, callers must
            // null-check those lists before iterating them.
            bean = gson.fromJson(KeyValueStore.get().getString("config", "{}"), POConfig.class);
        }
        return bean;
    }

    /**
     * The cache is replaced before the JSON is written.
     */
    public static void save(POConfig config) {
        // Assigning first means readers in this process already see the new config even if the
        // store write below throws.
        bean = config;
        Gson gson = new Gson();
        // The whole object, nested lists included, is serialized, so the stored JSON parses back
        // into an equal config in getInstance.
        KeyValueStore.get().putString("config", gson.toJson(config));
    }

    public int getShow_qq_login() {
        return show_qq_login;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public String getStart_ad_image() {
        return start_ad_image;
    }

    public String getStart_ad_url() {
        return start_ad_url;
    }

    public int getShow_exchange() {
        return show_exchange;
    }

    public String getConvention_page() {
        return convention_page;
    }

    public String getPrivacy_page() {
        return privacy_page;
    }

    public String getService_page() {
        return service_page;
    }

    public String getContact_page() {
        return contact_page;
    }

    public List<String> getLevelRightsList() {
        return levelRightsList;
    }

    public List<String> getLevelHelpList() {
        return levelHelpList;
    }

    public List<ExchangeConfigBean> getExchangeConfig() {
        return exchangeConfig;
    }

    public List<PayConfigBean> getPayConfig() {
        return payConfig;
    }

    /**
     * 充值选项. A preset has an id; a typed amount is a new bean with moneyNum and chargeCount set.
     */
    public static class PayConfigBean {

        /**
         * Nothing sets id, so a bean built for a typed amount reports 0.
         */
        private int id;
        /**
         * No setter either, so a typed-amount bean reports 0 shells.
         */
        private int beke;           // 得到的贝壳数
        private int chargeCount;    // 价格 (元)
        private int moneyNum;       // 自定义金额 (元)

        public int getId() {
            return id;
        }

        public int getBeke() {
            return beke;
        }

        public int getChargeCount() {
            return chargeCount;
        }

        public void setChargeCount(int chargeCount) {
            this.chargeCount = chargeCount;
        }

        public int getMoneyNum() {
            return moneyNum;
        }

        public void setMoneyNum(int moneyNum) {
            this.moneyNum = moneyNum;
        }
    }

    /**
     * 兑换选项: zhenzhu pearls buy beke shells.
     */
    public static class ExchangeConfigBean {

        /**
         * With no setters on this bean, every exchange option comes only from the server config.
         */
        private int exchangeId;
        private int beke;       // 得到的贝壳数
        private int zhenzhu;    // 需要的珍珠数

        public int getExchangeId() {
            return exchangeId;
        }

        public int getBeke() {
            return beke;
        }

        public int getZhenzhu() {
            return zhenzhu;
        }
    }
}
