/*
 * Builds the settings screen at runtime. LineItemBuilder appends clickable text rows and dividers
 * to two containers, and each row starts another screen or runs an action such as clearing the
 * cache or checking for a new version. The cache and version rows return their TextView so their
 * value text can be written after the rows exist. Tapping the header title more than six times
 * shows a dialog of device and app details. The logout row asks for confirmation, then clears the
 * push alias, member data, IM connection and session before posting an event and opening login.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import io.rong.imlib.RongIMClient;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import tv.privonex.BekeApplication;
import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.login.ui.LoginActivity;

import unnamed.AppInfo;
import unnamed.DeviceInfo;
import unnamed.DeviceStatusUtil;
import unnamed.CommonDialog;
import unnamed.GenericMarker;
import unnamed.LineItemBuilder;
import unnamed.NetworkUtil;
import unnamed.NotificationPresenter;
import unnamed.SessionManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UnreadStore;
import unnamed.VersionCheckTask;
import unnamed.ScreenUtil;
import unnamed.CacheUtil;

public class SetActivity extends BaseFragmentActivity  implements View.OnClickListener, GenericMarker {


    @BindView(R.id.set_personalsettings)
    LinearLayout setPersonalsettings;
    @BindView(R.id.set_systemsettings)
    LinearLayout setSystemsettings;
    LineItemBuilder lineItemBuilder;
    NotificationPresenter notificationPresenter;

    /**
     * Value text of the version row, set in onCreate to either a new-version notice or the
     * installed version name.
     */
    TextView versionText;
    /**
     * Value text of the cache row; shows the size from getCacheSize and is emptied after a clear.
     */
    TextView cacheText;
    AppInfo appInfo;
    /**
     * Channel read from the app's metadata, falling back to a fixed default when empty; shown in
     * the device info dialog.
     */
    String channel;
    /**
     * Counts taps on the title; reset to zero each time it passes six.
     */
    int clickCount;
    @BindView(R.id.set_out_lin)
    LinearLayout setOutLin;

    public static Intent newIntent(Context context) {
        return new Intent(context, SetActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.set_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        appInfo = new AppInfo(this);
        lineItemBuilder = new LineItemBuilder(this);
        notificationPresenter = new NotificationPresenter(this);

        // Rows appear on screen in the order these calls run; gray dividers bound each group and
        // indented dividers separate rows within it.
        lineItemBuilder.addGrayDivider(setPersonalsettings);
        lineItemBuilder.addTextLine(setPersonalsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, EditDataActivity.class);
                startActivity(intent);
            }
        }, getString(R.string.editdata));
        lineItemBuilder.addIndentedDivider(setPersonalsettings);
        lineItemBuilder.addTextLine(setPersonalsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        }, getString(R.string.accountsecurity));
        lineItemBuilder.addIndentedDivider(setPersonalsettings);

        lineItemBuilder.addTextLine(setPersonalsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the logged-in member's own user id to the list screen.
                startActivity(AdministratorListActivity.createIntent(SetActivity.this, POMember.getInstance().getBeke_userid(), 1));
            }
        }, getString(R.string.blacklistmanagement));
        lineItemBuilder.addGrayDivider(setPersonalsettings);


        lineItemBuilder.addGrayDivider(setSystemsettings);

        lineItemBuilder.addTextLine(setSystemsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        }, getString(R.string.problem_of_feedback));
        lineItemBuilder.addIndentedDivider(setSystemsettings);
        lineItemBuilder.addTextLine(setSystemsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, MessageRemindActivity.class);
                startActivity(intent);
            }
        }, getString(R.string.message_to_remind));
        lineItemBuilder.addIndentedDivider(setSystemsettings);


        // addTextLine returns the row's TextView, which is kept so the click handler and onCreate
        // can set its text.
        cacheText = lineItemBuilder.addTextLine(setSystemsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty size string means there is nothing to clear; getCacheSize also returns
                // it when reading the size fails.
                if (!getCacheSize().equals("")) {
                    // Clearing runs on a new thread so the file work stays off the UI thread; the
                    // label is emptied right away without waiting for the thread to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CacheUtil.clearCache(SetActivity.this);
                            CacheUtil.clearCookies(SetActivity.this);
                        }
                    }).start();
                    cacheText.setText("");
                } else {
                    ToastUtil.show("暂不需要清理！");
                }

            }
        }, getString(R.string.clean));

        lineItemBuilder.addIndentedDivider(setSystemsettings);
        lineItemBuilder.addTextLine(setSystemsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AboutBeKeActivity.createIntent(SetActivity.this));
            }
        }, getString(R.string.about_us));

        lineItemBuilder.addIndentedDivider(setSystemsettings);

        versionText = lineItemBuilder.addTextLine(setSystemsettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BekeApplication.enabled decides both this row's tap and its label below. When
                // set, a tap starts a VersionCheckTask and the label shows the new-version text;
                // when unset, the row shows the installed version and a tap does nothing.
                if (BekeApplication.enabled) {
                    new VersionCheckTask(SetActivity.this, true, false).execute();
                }
            }
        }, getString(R.string.version));
        lineItemBuilder.addGrayDivider(setSystemsettings);

        lineItemBuilder.addGrayDivider(setSystemsettings);
        setOutLin.setOnClickListener(this);
        if (BekeApplication.enabled) {
            versionText.setText(getString(R.string.newversion));
        } else {
            versionText.setText(new AppInfo(this).getVersionName());

        }
        // The cache size is read once at creation; afterwards it only changes when a clear blanks
        // it.
        cacheText.setText(getCacheSize());

        channel = appInfo.getMetaData("UMENG_CHANNEL");
        // An empty metadata value falls back to a fixed default channel name.
        if (StringUtil.isEmpty(channel))
            channel = "vexo";
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.addTitleView(getString(R.string.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // repeated taps on the title show a device info dialog
                clickCount++;
                // The seventh tap opens the dialog, because clickCount goes 1 through 6 without
                // effect and reaches 7 > 6. The counter then restarts, so another seven taps are
                // needed.
                if (clickCount > 6) {
                    try {
                        // Values are joined one per line; nonNull guards the values that may be
                        // missing, and the time is Unix seconds.
                        String deviceInfo = StringUtil.nonNull(new DeviceInfo(getApplication()).getDeviceId().toString()) + "\n"
                                + StringUtil.nonNull(android.os.Build.BRAND) + "\n"
                                + StringUtil.nonNull(android.os.Build.VERSION.RELEASE) + "\n"
                                + SetActivity.this.appInfo.getVersionName() + "\n"
                                + StringUtil.nonNull(android.os.Build.MODEL) + "\n"
                                + NetworkUtil.getNetworkType(getApplication()) + "\n"
                                + System.currentTimeMillis() / 1000 + "\n"
                                + channel + "\n"
                                + ScreenUtil.getScreenWidth(getApplication()) + "\n"
                                + DeviceStatusUtil.getScreenHeight(getApplication()) + "\n"
                                + StringUtil.nonNull(DeviceStatusUtil.getCarrierName(getApplication())) + "\n"
                                + StringUtil.nonNull(SetActivity.this.appInfo.getMetaData("UMENG_CHANNEL")) + "\n"
                                + SetActivity.this.appInfo.getVersionCode();

                        new CommonDialog.Builder(v.getContext())
                                .setTitle("Device Info")
                                .setMessage(deviceInfo)
                                .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } catch (Exception e) {
                    }
                    // The reset runs even when building the dialog throws, since the catch above
                    // ignores the exception.
                    clickCount = 0;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only set_out_lin is registered with this listener, in onCreate.
        switch (v.getId()) {
            case R.id.set_out_lin:
                new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.whether_to_log_out))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Replaces the push alias with an empty string before member data
                                // is cleared; the callback only logs the response code.
                                JPushInterface.setAlias(SetActivity.this, "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                                        Log.d("", "" + responseCode);
                                    }
                                });
                                // Member data, IM connection, stored IM token and session are all
                                // cleared before the event is posted, so screens reacting to it
                                // already see a logged-out state.
                                POMember.logout();
                                RongIMClient.getInstance().disconnect();
                                RongIMClient.getInstance().logout();
                                UnreadStore.putString("RONGYUN_TOKEN", null);
                                SessionManager.clear();
                                // closes every screen of the member (this one too)
                                EventBus.getDefault().post(new POEventBus(4003, null));
                                // Login is started after the event; overridePendingTransition(0,
                                // 0) turns off the switch animation.
                                startActivity(LoginActivity.createIntent(SetActivity.this, false));
                                overridePendingTransition(0, 0);
                            }
                        }).create().show();

                break;
            default:
                break;
        }
    }

    /**
     * Returns the cache size text, or an empty string when CacheUtil throws; the cache row treats
     * empty as nothing to clear.
     */
    public String getCacheSize() {
        String size = "";
        try {
            size = CacheUtil.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
