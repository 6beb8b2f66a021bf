// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): the answer to login and share.
package com.tencent.tauth;

public interface IUiListener {
    /**
     * response is an org.json.JSONObject.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
