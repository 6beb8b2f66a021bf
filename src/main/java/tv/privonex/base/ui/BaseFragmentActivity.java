/*
 * Base for portrait activities. onCreate sets the subclass's layout, binds ButterKnife views, lets
 * subclasses fill an optional header and registers on EventBus; onDestroy unregisters it. It also
 * tracks one session across all activities through the static POLaunch.startTime. The first resume
 * with no start time reports a launch and stamps the time. A stop while the app is in the
 * background reports the elapsed seconds and clears the stamp, so the next resume opens a new
 * session.
 */
package tv.privonex.base.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POLaunch;
import tv.privonex.base.view.HeaderView;
import tv.privonex.common.R;

import com.umeng.analytics.MobclickAgent;
import unnamed.AppStateUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LaunchStatistics;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 公共Activity
 */
public abstract class BaseFragmentActivity extends CustomFragmentActivity {
    public Activity activity;
    public HeaderView headerView;
     LaunchStatistics statistics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The content must exist before ButterKnife.bind and findViewById, which look views up in
        // it.
        setContentView(getContentLayout());

        super.onCreate(savedInstanceState);

        activity = this;
        ButterKnife.bind(this);

        // A HeaderView gives itself this id when it has none, so a header with no id in the layout
        // is still found.
        headerView = (HeaderView) findViewById(R.id.header_view);
        if (headerView != null) {
            initHeaderView();
        }

        statistics = new LaunchStatistics();

        EventBus.getDefault().register(this);
    }
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.BLACK);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintColor(Color.TRANSPARENT);
            tintManager.setNavigationBarTintEnabled(false);
        }
    }
    protected abstract int getContentLayout();

    /**
     * Empty by default, and called only when the layout contains a header_view.
     */
    protected void initHeaderView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        // A null start time means no session is open. Resuming another activity within the same
        // session does nothing here.
        if (POLaunch.startTime == null) {
            statistics.onLaunch();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            POLaunch.startTime = dateFormat.format(new Date());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Moving between the app's own activities does not report. Only leaving the app does.
        if (AppStateUtils.isAppInBackground(this)) {
            reportStayDuration();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 监听EventBus
     * @param event POEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // Either of these two ids finishes the activity, and any other event is ignored.
        if (event.getId() == 4003) {
            finish();
        } else if(event.getId() == 512) {
            finish();
        }
    }

    public boolean isActivityAlive() {
        // False before onCreate has assigned activity, and once finish has been called.
        return activity != null && !activity.isFinishing();
    }

    /**
     * Both times are formatted to whole seconds and parsed back, so the difference is a multiple
     * of 1000 ms. For example, stamps 330000 ms apart report "330". If parsing fails, duration
     * stays 0 and "0" is sent.
     */
    public void reportStayDuration() {
        if (POLaunch.startTime != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String end = dateFormat.format(new Date());

            long duration = 0;
            try {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = dateFormat.parse(end);
                Date startDate = dateFormat.parse(POLaunch.startTime);
                duration = endDate.getTime() - startDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            statistics.reportDuration(String.valueOf(duration / 1000));

            // Cleared so the next onResume starts and reports a new launch.
            POLaunch.startTime = null;
        }
    }
}
