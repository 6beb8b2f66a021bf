/*
 * Hosts the player for one live and reacts to its status codes. PlayVideo is added to the frame
 * with this activity as its presenter and reports through updateStatus. Codes 17 and 19 put the
 * waiting cover over the player, 18 removes it, and 23 loads the totals and swaps in the end page;
 * other codes are ignored. waitFragment tracks the cover, so repeated codes add or remove it at
 * most once.
 */
package tv.privonex.live.play.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.live.po.POIMEnd;
import tv.privonex.live.po.POLiveStatus;

import unnamed.AbstractLiveStatusRequest;
import unnamed.PlayPresenter;
import unnamed.ToastUtil;

/**
 * Plays the live or replay in the "bean" extra. WaitAnchorFragment covers the player until the
 * stream plays; when the stream stops, the live's figures are read and PlayEndFragment takes the
 * player's place.
 */
public class LiveShowActivity extends BaseFragmentActivity implements PlayPresenter {

    /**
     * Read from the intent and used by the player, the status request and the end page.
     */
    private POLive live;
    /**
     * Non-null exactly while the waiting cover is added.
     */
    private WaitAnchorFragment waitFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = getIntent().getParcelableExtra("bean");
        PlayVideo playVideo = PlayVideo.newInstance(live);
        playVideo.setPresenter(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.live_show_frame, playVideo);
        transaction.commit();
    }

    /**
     * The player's events arrive at any time, so the screen changes allow state loss. A stop
     * that comes once the activity is finishing (PlayVideo stops the player as it goes) is
     * ignored.
     */
    @Override
    public void updateStatus(int status) {
        if (!isActivityAlive()) {
            return;
        }
        switch (status) {
            case 17:
            case 19:
                showWaiting();
                break;
            case 18:
                hideWaiting();
                break;
            case 23:
                loadEnd();
                break;
        }
    }

    private void showWaiting() {
        // The guard keeps a second cover from being stacked on the first.
        if (waitFragment == null) {
            waitFragment = new WaitAnchorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.live_show_wait, waitFragment).commitAllowingStateLoss();
        }
    }

    private void hideWaiting() {
        if (waitFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(waitFragment).commitAllowingStateLoss();
            // Cleared at once rather than when the transaction runs, so a later show creates a
            // fresh cover.
            waitFragment = null;
        }
    }

    /**
     * Reads the ended live's viewers, pearls received and likes for the end page.
     */
    private void loadEnd() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The status request is keyed by the live's id.
        params.put("liveId", live.getId());
        new AbstractLiveStatusRequest() {
            @Override
            public void onFinish(boolean success, String message, POLiveStatus status) {
                // The request may finish after the activity has left, and then nothing is shown.
                if (!isActivityAlive()) {
                    return;
                }
                if (success) {
                    // The reason text is fixed here, and viewed, receive and liked are copied
                    // straight from the status in that order.
                    showEnd(new POIMEnd(live.getId(), "直播已结束", status.getViewed(), status.getReceive(), status.getLiked()));
                } else {
                    // On failure only a toast shows, and the player keeps its place in the frame.
                    ToastUtil.show(message);
                }
            }
        }.startRequest(params);
    }

    private void showEnd(POIMEnd end) {
        // Any cover is dropped first so it does not sit over the end page.
        hideWaiting();
        // replace takes PlayVideo out of the frame and puts the end page in its place.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_show_frame, PlayEndFragment.newInstance(end, live))
                .commitAllowingStateLoss();
    }
}
