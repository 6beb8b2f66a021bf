/*
 * Plays one POLive's stream on a SurfaceView and shows a label with the master's pid and the
 * current time. A share button opens a dialog for the same item. The player is a static LivePlayer
 * set up in onCreate. Its events are wrapped into Messages and passed through messageHandler,
 * which maps event codes to status updates on the presenter. initView reads the bound views, so it
 * relies on ButterKnife.bind in onCreateView having run first. onDestroy stops the player on a
 * background thread.
 */
package tv.privonex.live.play.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nodemedia.LivePlayer;
import cn.nodemedia.LivePlayerDelegate;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.share.ui.ShareDialog;

import unnamed.CallbackHandler;
import android.support.v4.app.FragmentTransaction;
import unnamed.StringUtil;
import unnamed.DateUtil;

public class PlayVideo extends PlayFragment{

    @BindView(R.id.video_bekenum)
    TextView videoBekenum;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.surfaceview)
    SurfaceView liveSurface;
    @BindView(R.id.btn_share)
    ImageView shareBtn;
    private POLive live;
    private String streamAddr;
    DisplayMetrics displayMetrics;
    /**
     * Stores the item directly on the new instance. A null item leaves streamAddr null, so
     * initView starts no playback.
     */
    public static PlayVideo newInstance(POLive live){
        PlayVideo playVideo = new PlayVideo();
        playVideo.live = live;
        return playVideo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        initPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initPlayer() {
        // Configures only the shared player's event delegate and buffer limits here. Playback
        // itself starts later, in initView, once the surface view is bound.
        LivePlayer.init(getActivity());
        // Player events are forwarded to messageHandler
        LivePlayer.setDelegate(new LivePlayerDelegate() {
            @Override
            public void onEventCallback(int event, String msg) {
                // Each event becomes a Message whose what is the event code and whose data carries
                // the text under the key "msg", so the handler can switch on the code.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                message.setData(bundle);
                message.what = event;
                messageHandler.send(message);
            }
        });
        LivePlayer.setBufferTime(300);
        LivePlayer.setMaxBufferTime(1000);
    }

    @Override
    protected void initView() {
        super.initView();
        if(live!=null){
            streamAddr = live.getStream_addr();
            videoBekenum.setText("贝壳号："+ live.getMaster().getPid());
        }
        // An empty or missing address detaches the player from the surface instead of starting
        // playback.
        if (StringUtil.isNotEmpty(streamAddr)) {
            LivePlayer.setUIVIew(liveSurface);
            LivePlayer.startPlay(streamAddr);
        }else{
            LivePlayer.setUIVIew(null);
        }
        // The time label shows the moment the view was set up, formatted by DateUtil.
        videoTime.setText(DateUtil.formatDate(System.currentTimeMillis()));
    }

    @Override
    protected int getContentView() {
        return R.layout.play_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.btn_share)
    protected void onClick() {
        share();
    }

    /**
     * The dialog is added with no container and a null tag. It therefore shows as a floating
     * dialog, and the commit is carried out asynchronously by the fragment manager.
     */
    protected void share() {
        ShareDialog shareDialog = ShareDialog.newInstance(live);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(shareDialog,null);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the player and clearing the delegate run on a new thread, so onDestroy returns
        // without waiting for them. Once the delegate is cleared, later player events no longer
        // reach messageHandler.
        new Thread(){
            @Override
            public void run() {
                LivePlayer.stopPlay();
                LivePlayer.setDelegate(null);
            }
        }.start();
    }

    /**
     * Maps player event codes to presenter statuses. For example, 1102 becomes updateStatus(18)
     * and 1104 becomes updateStatus(23). Codes 1000, 1100 and 1101 all give 19, and unlisted codes
     * change nothing.
     */
    CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    presenter.updateStatus(19);
                    break;
                case 1001:
                    presenter.updateStatus(17);
                    break;
                case 1100:
                    presenter.updateStatus(19);
                    break;
                case 1101:
                    presenter.updateStatus(19);
                    break;
                case 1102:
                    presenter.updateStatus(18);
                    break;
                case 1104:
                    presenter.updateStatus(23);
                    break;
                // Restarts playback: the current stream is stopped before startPlay is called
                // again.
                case 17:
                    LivePlayer.stopPlay();
                    LivePlayer.startPlay(title);
                    break;
            }
            return false;
        }
    });
}
