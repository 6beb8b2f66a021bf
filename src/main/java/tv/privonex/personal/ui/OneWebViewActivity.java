/*
 * Shows one web page in a WebView under a header bar. The title and URL both come from the
 * launching intent that createIntent builds.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

public class OneWebViewActivity extends BaseFragmentActivity {
    String title;
    String url;

    /**
     * The keys "title" and "url" must match the ones loadExtras reads.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, OneWebViewActivity.class);
        Bundle param = new Bundle();
        param.putString("title", title);
        param.putString("url", url);
        intent.putExtras(param);
        return intent;
    }

    public void loadExtras() {
        Bundle param = getIntent().getExtras();
        title = param.getString("title");
        url = param.getString("url");
    }

    @BindView(R.id.onewheel_web)
    WebView onewheelWeb;

    @Override
    protected int getContentLayout() {
        return R.layout.onewebview_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Reads the extras here as well, so the header gets the intent's title whenever this hook
        // runs.
        loadExtras();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        loadExtras();
        // Binding must come before loadUrl, which needs onewheelWeb to be set.
        ButterKnife.bind(this);
        onewheelWeb.loadUrl(url);
    }
}
