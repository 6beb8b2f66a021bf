/*
 * Wraps each server reply: state decides isSuccess, msg carries the text to show, and data holds
 * the typed payload. Gson fills these private fields by reflection and leaves data null when the
 * reply has no such key. The setters let code build a reply itself, as for the client's -1
 * failure.
 */
package tv.privonex.base.po;

/**
 * 接口返回的统一结构 {"state", "msg", "data"}. The JSON fields are not public: the gift list is
 * parsed by a Gson that skips public fields, and this class keeps no static field for that Gson
 * to take as a property.
 */
public class POCommonResp<T> {

    private int state;      // 0 为成功
    private String msg;     // 提示信息
    private T data;         // 返回数据

    /**
     * Only state 0 counts as success. Server errors use positive states, the client's own
     * network failure -1.
     */
    public boolean isSuccess() {
        return state == 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
