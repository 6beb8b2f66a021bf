/*
 * Opens the screen a message points to. createIntent stores a PORedirectType under "data", and
 * onCreate reads it back, sends users who are not logged in to SplashActivity, and otherwise opens
 * a web page for type 0 or a user profile for type 3. The activity never shows its own content:
 * every path through onCreate ends in finish.
 */
package tv.privonex.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import tv.privonex.base.po.POMember;
import tv.privonex.login.ui.SplashActivity;
import tv.privonex.personal.ui.OthersDetailsActivity;
import tv.privonex.po.PORedirectType;

import unnamed.ToastUtil;

/**
 * 处理消息跳转
 */

public class ProcessRedirectActivity extends Activity {

    private Context context;
    PORedirectType redirect;

    /**
     * Stores the redirect as a Serializable under "data", the same key onCreate reads.
     */
    public static Intent createIntent(Context context, PORedirectType redirect) {
        Intent intent = new Intent(context, ProcessRedirectActivity.class);
        intent.putExtra("data", redirect);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        redirect = (PORedirectType) getIntent().getSerializableExtra("data");
        String type = redirect.type;
        String data = redirect.data;
        String title = redirect.title;

        // A missing type shows a failure toast and closes the activity before any login check or
        // navigation.
        if (type == null) {
            ToastUtil.show(context, "消息处理失败");
            finish();
            return;
        }
        if (!POMember.isLogin()) {
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // The type string is parsed as an integer; "0" opens data as a URL with title, "3" treats
        // data as a user id, and any other number just finishes.
        switch (Integer.valueOf(type)) {
            case 0:
                openWebPage(data, title);//打开Web页面
                break;
            case 3:
                openUserProfile(data);
                break;
        }
        finish();
    }

    private void openWebPage(String url, String title) {
        Intent webIntent = new Intent(context, WebActivity.class);
        webIntent.putExtra("url", url);
        webIntent.putExtra("title", title);
        startActivity(webIntent);
    }

    private void openUserProfile(String userid) {
        // data from the redirect is passed through unchanged as the user id.
        startActivity(OthersDetailsActivity.createIntent(context, userid, 1));
    }

}
