/*
 * Shows a page in an in-app WebView. The caller passes "url" and an optional "title" as intent
 * extras; initWebView sets up the header and the WebView and then loads the URL. The header shows
 * the passed title or, when none was given, the loaded page's own title. Links clicked in the page
 * load in the same WebView, the back key walks its history before closing the activity, and the
 * WebView's pause, resume and destroy follow the activity's lifecycle.
 */
package tv.privonex.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.StringUtil;

/**
 *
 * Web页面
 */

public class WebActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    private String url;
    private String title;
    private Context context;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        initWebView();
    }

    protected void initWebView() {
        context = this;

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // The header is optional; when present it always gets the back button, and gets the title
        // only when one was passed in.
        if (headerView != null) {
            headerView.setLeftButton(R.drawable.nav_back);//返回键
            if (StringUtil.isNotEmpty(title)) {
                headerView.setTitle(title);//设置标题
            }
        }

        mWebView.setBackgroundColor(Color.TRANSPARENT);//显示背景透明
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        // Cached resources are used when available, even if expired, and the network is used
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title is used only when the caller gave none and the page has
                // one.
                if (StringUtil.isEmpty(title) && !StringUtil.isEmpty(view.getTitle())) {
                    headerView.setTitle(view.getTitle());
                }
                if (mWebView.canGoBack() && mWebView.canGoBack()) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**WebView立即加载链接*/
                String loadUrl;
                if (url.startsWith("www")) {
                    loadUrl = "http://" + url;
                } else {
                    loadUrl = url;
                }
                view.loadUrl(loadUrl);
                // Returning true tells the WebView the link was handled here, since it has already
                // been loaded into the same view.
                return true;
            }

        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so it never reaches the default handling that
        // would close the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        // Goes back one page while the WebView has history, and closes the activity only when
        // there is none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

}
