/*
 * Shows a splash screen, optionally with a startup ad, then routes to login or the home page.
 * onCreate starts loading config and gifts and schedules message 1 on mainHandler after 2000 ms.
 * showSplashAd is reached from that message or from a successful config load; it proceeds once and
 * arms a 5000 ms fallback as message 2. The ad callbacks, a failed config load and the no-ad
 * branch post the timeout message through delayHandler. Its callback retries in 100 ms steps until
 * onAllLoaded marks the network ready, then calls goNext. goNext opens login for a result when no
 * member is logged in; otherwise it sets the push alias, opens the home page and finishes.
 */
package tv.privonex.login.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Set;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.util.IMClientUtils;
import tv.privonex.login.widget.TasksCompletedView;
import tv.privonex.po.POConfig;

import unnamed.DelayHandler;
import unnamed.HomeDataLoader;
import unnamed.HomeView;
import unnamed.ImageDownloader;
import unnamed.RedirectUtil;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class SplashActivity extends BaseFragmentActivity implements HomeView{
    @BindView(R.id.checkloginstatus_activity_image)
    SimpleDraweeView checkloginstatusActivityImage;
    HomeDataLoader presenter;
    /**
     * ProgressTask counts progress from 0 up to progressMax; resetProgress sets both before any
     * ProgressTask starts.
     */
    private int progressMax;
    private int progress;
    /**
     * Set only by onAllLoaded; the timeout callback does not leave the splash until it is true.
     */
    private boolean networkReady;
    @BindView(R.id.tasks_view)
    TasksCompletedView tasksView;
    /**
     * Set by a tap on the progress view; once it is true, neither the timeout message nor the
     * fallback message calls goNext.
     */
    private boolean skipRequested;
    private final int timeoutWhat = 11;
    private boolean shouldLoadAd = true;
    /**
     * Set when an ad image or intermediate image arrives, when the load fails, or when no ad is
     * shown; it suppresses the 5000 ms fallback.
     */
    private boolean splashDone = false;
    Handler.Callback timeoutCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == timeoutWhat) {
                if(!skipRequested) {
                    // Example: if the timeout fires while loads are still running, the message is
                    // re-posted every 100 ms, and goNext runs on the first check after
                    // onAllLoaded.
                    if (networkReady) {
                        Log.d("splash", "网络");
                        goNext();
                    } else {
                        delayHandler.sendDelayed(timeoutWhat, 100);
                    }
                }
            }
            return false;
        }
    };
    /**
     * Created with the activity, so messages run on the main thread. What 1 shows the ad. What 2
     * forces goNext if no image callback has set splashDone and the user has not skipped.
     */
    Handler mainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showSplashAd();//显示启动页
                    break;
                case 2:
                    if(!splashDone && !skipRequested){
                        Log.d("Splash", "不可抗拒因素！！！！！！");
                        goNext();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private DelayHandler delayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayHandler = new DelayHandler(timeoutCallback);
        presenter = new HomeDataLoader(this);
        presenter.loadConfig();
        presenter.loadGifts();
        IMClientUtils.checkConect(new IMClientUtils.OnConnectListener() {
            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFailed() {

            }
        });

        resetProgress();
        // The thread only posts message 1 with a 2000 ms delay; mainHandler then shows the ad on
        // the main thread.
        new Thread(new ShowAdTask()).start();
    }

    private void resetProgress(){
        progressMax = 99;
        progress = 0;
    }
    public class ShowAdTask implements Runnable{
        @Override
        public void run() {
            mainHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }


    @OnClick(R.id.tasks_view)
    public void onClick() {
        skipRequested = true;
        goNext();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.checkloginstatus_activity;
    }

    private void goNext(){
        // With no member logged in, the splash stays open under the login screen with request code
        // 1, and onActivityResult decides what follows.
        if(!POMember.isLogin()) {
            startActivityForResult(LoginActivity.createIntent(this, true), 1);
            overridePendingTransition(0,0);
        }else{
            // Registers the member's user id as the push alias; the result code is only logged.
            JPushInterface.setAlias(this, POMember.getInstance().getBeke_userid(), new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    Log.d("极光", ""+responseCode);
                }
            });
            startActivity(HomePageActivity.createIntent(this));
            overridePendingTransition(0,0);
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result re-runs goNext, which checks login again; any other result, such as backing
        // out of login, closes the splash.
        if(resultCode==RESULT_OK){
            goNext();
        }else{
            finish();
        }
    }

    private void showSplashAd(){
        // Requires a live activity and loaded config. shouldLoadAd is cleared first, so whichever
        // of the 2000 ms message and onConfigLoaded comes second returns at once.
        if(isActivityAlive()&&POConfig.getInstance()!=null&&shouldLoadAd){
            shouldLoadAd = false;
            // Arms the 5000 ms fallback on every path below, including the no-ad branch.
            new Thread(new AdTimeoutTask()).start();
            if(POConfig.getInstance().getShow_ad() == 1) {
                ImageDownloader.display(checkloginstatusActivityImage, POConfig.getInstance().getStart_ad_image(), new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        handleIntermediateImage(id, (ImageInfo) imageInfo);
                    }

                    public void handleFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // With no image info, the timeout is posted after 100 ms and splashDone
                        // stays unset.
                        if(imageInfo == null){
                            delayHandler.sendDelayed(timeoutWhat, 100);
                            return;
                        }
                        //隐藏标题栏
                        checkloginstatusActivityImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        // The ad stays up for 3150 ms before the timeout message tries goNext;
                        // ProgressTask fills the view in about the same time.
                        delayHandler.sendDelayed(timeoutWhat, 3150);
                        checkloginstatusActivityImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps do nothing when the ad URL is empty. Otherwise the URL is
                                // repeated as the data parameter alongside type 0 and a title, and
                                // any exception while building or opening it is only printed.
                                if (!POConfig.getInstance().getStart_ad_url().isEmpty()) {
                                    try {
                                        Uri url = ImageDownloader.toUri(POConfig.getInstance().getStart_ad_url() + "?type=0&data=" + POConfig.getInstance().getStart_ad_url() + "&title=贝壳直播");
                                        if (url != null) {
                                            RedirectUtil.startRedirect(SplashActivity.this, url);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        new Thread(new ProgressTask()).start();
                        splashDone = true;
                    }

                    public void handleIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
                        // An intermediate image counts as shown, which stops the 5000 ms fallback,
                        // but it posts no timeout; leaving then waits for the final image or a
                        // failure.
                        splashDone = true;
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load moves on after 100 ms, still gated by networkReady.
                        delayHandler.sendDelayed(timeoutWhat, 100);
                        splashDone = true;
                    }
                });
            }else{
                //如果不显示图片，1秒后跳转
                splashDone = true;
                delayHandler.sendDelayed(timeoutWhat, 1000);
            }
        }
    }

    class ProgressTask implements Runnable{
        @Override
        public void run() {
            // Adds 3 every 100 ms, so 0, 3, …, 99 takes 33 steps, about 3.3 s, and the loop stops
            // once progress reaches progressMax.
            while(progress<progressMax) {
                progress += 3;
                tasksView.setProgress(progress);
                try {
                    Thread.sleep(50*2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class AdTimeoutTask implements Runnable{
        @Override
        public void run() {
            mainHandler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    @Override
    public void onConfigLoaded(boolean success) {
        if(isActivityAlive()){
            if(success){
                showSplashAd();
            }else {
                // A failed config load skips the ad entirely and relies on the timeout path after
                // 1000 ms.
                delayHandler.sendDelayed(timeoutWhat, 1000);
            }
        }
    }

    @Override
    public void onGiftsLoaded(boolean success) {

    }

    @Override
    public void onAllLoaded() {
        networkReady = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        // a splash left by back moves nobody on afterwards
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.cancel();
    }
}
