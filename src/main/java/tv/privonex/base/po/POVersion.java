/*
 * Version check reply with getters only; values come only from parsing JSON with these field
 * names, and absent texts stay null.
 */
package tv.privonex.base.po;

/**
 * 版本检查结果.
 */
public class POVersion {

    private int version_state;          // 0 无更新, 2 强制更新, 其他 可选更新
    private String update_msg;          // 更新说明
    private String client_download_url; // 下载地址
    /**
     * The dialog's button captions come from the server, not from app resources.
     */
    private String update_cancel;       // 取消按钮文字
    private String update_upgrade;      // 更新按钮文字

    public int getVersion_state() {
        return version_state;
    }

    public String getUpdate_msg() {
        return update_msg;
    }

    public String getClient_download_url() {
        return client_download_url;
    }

    public String getUpdate_cancel() {
        return update_cancel;
    }

    public String getUpdate_upgrade() {
        return update_upgrade;
    }
}
