/*
 * Reads type, data and title from the link's query into a PORedirectType and starts the activity
 * that handles it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tv.privonex.base.po.POMember;
import tv.privonex.home.ui.ProcessRedirectActivity;
import tv.privonex.home.ui.WebActivity;
import tv.privonex.po.PORedirectType;

/**
 * 跳转处理: a link "...?type=..&data=..&title=.." opens ProcessRedirectActivity; a web page (type 0)
 * needs no member, so before log-in (the splash ad) it opens in WebActivity directly.
 */
public class RedirectUtil {

    public static void startRedirect(Context context, Uri uri) {
        PORedirectType redirect = new PORedirectType();
        // A missing parameter comes back as null; a null type goes on to ProcessRedirectActivity.
        redirect.type = uri.getQueryParameter("type");
        redirect.data = uri.getQueryParameter("data");
        redirect.title = uri.getQueryParameter("title");
        // Example: type=0 with no member logged in opens WebActivity with data as the "url" extra;
        // the same link after log-in goes to ProcessRedirectActivity.
        if ("0".equals(redirect.type) && !POMember.isLogin()) {
            context.startActivity(new Intent(context, WebActivity.class)
                    .putExtra("url", redirect.data).putExtra("title", redirect.title));
            return;
        }
        context.startActivity(ProcessRedirectActivity.createIntent(context, redirect));
    }
}
