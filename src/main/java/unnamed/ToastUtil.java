/*
 * Shows short toasts, either through a given Context or through the BaseApplication instance when
 * none is passed. Every overload ends in Toast.makeText with LENGTH_SHORT, and two fixed Chinese
 * messages cover the error and success cases.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import tv.privonex.base.ui.BaseApplication;

/**
 * Toast 工具: without a Context argument the application context is used.
 */
public class ToastUtil {

    public static void show(String text) {
        show(BaseApplication.getInstance(), text);
    }

    public static void show(int resId) {
        show(BaseApplication.getInstance(), resId);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The text for the client's own failure code -1 (no answer from the server).
     */
    public static void showDefaultError() {
        show("网络异常，请稍后重试");
    }

    public static void showSuccess() {
        show("操作成功");
    }
}
