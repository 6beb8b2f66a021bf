/*
 * Shows the summary after a broadcast ends: initView reads the end statistics and live info from
 * the arguments, fills the title, audience, coin and like texts, and places a share panel in the
 * layout. The back button finishes the activity. Delete asks for confirmation and then hands the
 * live id to the presenter, which reports back through onHistoryLiveDeleted. The fragment
 * subscribes to the default EventBus between onViewCreated and onDestroy, turning share result
 * events into toasts and, on success, into a report for that share mode. The click and event
 * handlers use endInfo and the objects created in onViewCreated.
 */
package tv.privonex.live.play.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POLive;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.live.po.POIMEnd;
import tv.privonex.po.POMaster;
import tv.privonex.po.POShareMode;
import tv.privonex.share.ui.ShareLayout;

import org.greenrobot.eventbus.EventBus;
import unnamed.CommonDialog;
import unnamed.ToastUtil;
import unnamed.MasterListPresenter;
import unnamed.MasterCallback;
import unnamed.ShareStatReporter;

/**
 * MasterCallback is implemented so replayPresenter, built with this as its callback, can report
 * the deletion result here.
 */
public class PlayEndFragment extends BaseFragment implements MasterCallback {
    @BindView(R.id.delete_replay)
    TextView deleteReplayVideo;
    @BindView(R.id.audience_number)
    TextView audienceNum;
    @BindView(R.id.goldcoins_number)
    TextView coinsNum;
    @BindView(R.id.like_number)
    TextView likeNumber;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.end_bg)
    SimpleDraweeView endBg;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.start_back)
    TextView startBack;
    @BindView(R.id.share_text)
    TextView shareText;
    /**
     * Created in onViewCreated and used only when a share-success event arrives.
     */
    private ShareStatReporter shareReporter;
    private MasterListPresenter replayPresenter;

    /**
     * Set in initView from the arguments. The delete confirmation and the share handlers read its
     * live id.
     */
    private POIMEnd endInfo;
    private POLive liveInfo;
    private ShareLayout shareView;

    /**
     * Both values go into the arguments, so a fragment the system recreates has them too. initView
     * dereferences endInfo, so end must be non-null, and info is handed to ShareLayout.
     */
    public static PlayEndFragment newInstance(POIMEnd end, POLive info){
        PlayEndFragment endFragment = new PlayEndFragment();
        Bundle args = new Bundle();
        args.putParcelable("live", info);
        args.putSerializable("end", end);
        endFragment.setArguments(args);
        return endFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater,container,savedInstanceState));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_end_layout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        shareReporter = new ShareStatReporter();
        replayPresenter = new MasterListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // These keys must match the ones newInstance writes, or the getters return null.
        liveInfo = getArguments().getParcelable("live");
        endInfo = (POIMEnd) getArguments().getSerializable("end");
        // The share panel gets the live info and is added as a child of the bound shareLayout
        // container.
        shareView = new ShareLayout(getContext(),liveInfo);
        shareLayout.addView(shareView);
        titleText.setText(endInfo.getMessageByReason());
        // Each count fills the format argument of its string resource, so the wording comes from
        // the resource and only the number comes from endInfo.
        audienceNum.setText(getString(R.string.play_end_audience, endInfo.getViewed()));
        coinsNum.setText(getString(R.string.play_end_goldcoins, endInfo.getReceive()));
        likeNumber.setText(getString(R.string.play_end_like, endInfo.getLiked()));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * end_bg is bound to this method too but has no case of its own, so taps on the background
     * fall through to default and do nothing.
     */
    @OnClick({R.id.start_back, R.id.delete_replay, R.id.end_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_back:
                // Finishing the host activity closes this screen along with it.
                getActivity().finish();
                break;
            case R.id.delete_replay:
                // Only the positive button triggers deletion. Cancel just dismisses the dialog.
                new CommonDialog.Builder(getContext())
                        .setMessage(getString(R.string.delete_playback))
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
                                // The request goes through the presenter. On success the presenter
                                // calls onHistoryLiveDeleted, which hides the delete button.
                                replayPresenter.deleteHistoryLive(endInfo.getLiveID());
                            }
                        }).create().show();

                break;
            default:
                break;
        }
    }

    // Share result events posted by the share SDK callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // Each success id shows the success toast and reports its own POShareMode with the live
        // id, each failure id only toasts, and any other id is ignored. For example, id 292 toasts
        // success and calls report(POShareMode.QQ, liveID).
        switch (event.getId()) {
            case 294:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.QZ,endInfo.getLiveID());
                break;
            case 295:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;
            case 292:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.QQ,endInfo.getLiveID());
                break;
            case 293:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;
            case 290:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.WB,endInfo.getLiveID());
                break;
            case 291:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;

            case 275:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.WX,endInfo.getLiveID());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshResult(boolean success, POMaster master) {

    }

    @Override
    public void onHistoryLiveDeleted() {
        // INVISIBLE, unlike GONE, keeps the button's space, so the surrounding layout does not
        // shift.
        deleteReplayVideo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMoreResult(boolean success, POMaster master) {

    }
}
