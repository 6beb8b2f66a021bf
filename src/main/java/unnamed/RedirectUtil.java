package unnamed;

import android.content.Context;
import android.net.Uri;

import tv.privonex.home.ui.ProcessRedirectActivity;
import tv.privonex.po.PORedirectType;

/**
 * 跳转处理: a link "...?type=..&data=..&title=.." opens ProcessRedirectActivity.
 */
public class RedirectUtil {

    public static void startRedirect(Context context, Uri uri) {
        PORedirectType redirect = new PORedirectType();
        redirect.type = uri.getQueryParameter("type");
        redirect.data = uri.getQueryParameter("data");
        redirect.title = uri.getQueryParameter("title");
        context.startActivity(ProcessRedirectActivity.createIntent(context, redirect));
    }
}
