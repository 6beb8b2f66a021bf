/*
 * Shows an about screen: the app version read through AppInfo, followed by four text rows that
 * each open a web page whose URL comes from the shared POConfig. onCreate binds the views before
 * it builds the rows, because setupItems appends into aboutbekeLin and that field is empty until
 * ButterKnife.bind runs. One LineItemBuilder per activity writes the dividers and rows straight
 * into that container.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.po.POConfig;

import unnamed.AppInfo;
import unnamed.LineItemBuilder;

public class AboutBeKeActivity extends BaseFragmentActivity {
    @BindView(R.id.aboutbeke_version)
    TextView aboutbekeVersion;
    @BindView(R.id.aboutbeke_lin)
    LinearLayout aboutbekeLin;
    LineItemBuilder settingsItems;

    /**
     * The returned intent carries no extras, since the screen needs nothing from its caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutBeKeActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.aboutbeke_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.aboutbeke));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);

        // The builder must exist before setupItems, which uses it for every divider and row.
        settingsItems = new LineItemBuilder(this);
        setupItems();

        AppInfo appVersion = new AppInfo(this);
        // Prefixes the version name, so a version name of 2.1.0 is shown as "V 2.1.0".
        aboutbekeVersion.setText("V " + appVersion.getVersionName());
    }

    /**
     * Appends views in a fixed order, divider then row, four times, plus a closing divider, so
     * every row has a divider above and below it. Calling this again would add a second set under
     * the first rather than replace it.
     */
    public void setupItems() {
        settingsItems.addGrayDivider(aboutbekeLin);

        settingsItems.addTextLine(aboutbekeLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from POConfig when the row is tapped, not when it is built, so a
                // config change after onCreate is used on the next tap.
                startActivity(OneWebViewActivity.createIntent(AboutBeKeActivity.this, getString(R.string.community), POConfig.getInstance().getConvention_page()));
            }
        }, getString(R.string.community));

        settingsItems.addGrayDivider(aboutbekeLin);

        settingsItems.addTextLine(aboutbekeLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OneWebViewActivity.createIntent(AboutBeKeActivity.this, getString(R.string.privacy), POConfig.getInstance().getPrivacy_page()));
            }
        }, getString(R.string.privacy));

        settingsItems.addGrayDivider(aboutbekeLin);

        settingsItems.addTextLine(aboutbekeLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OneWebViewActivity.createIntent(AboutBeKeActivity.this, getString(R.string.terms_of_service), POConfig.getInstance().getService_page()));
            }
        }, getString(R.string.terms_of_service));

        settingsItems.addGrayDivider(aboutbekeLin);

        settingsItems.addTextLine(aboutbekeLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OneWebViewActivity.createIntent(AboutBeKeActivity.this, getString(R.string.contact_us), POConfig.getInstance().getContact_page()));
            }
        }, getString(R.string.contact_us));


        // This closing divider sits below the last row; without it the list would end on a row.
        settingsItems.addGrayDivider(aboutbekeLin);
    }
}
