/*
 * Broadcaster start screen driven by two callback sets: LiveStarter answers through
 * LiveStartCallback and LiveStreamPresenter through LiveStreamView. The steps run in order: start
 * the live, start the stream, stop the stream, close the publisher. Each step runs only after the
 * previous one succeeds. A button is disabled while its request runs and enabled again only on
 * failure. UI changes check isContextAlive, so callbacks that arrive after the fragment is gone
 * leave the views alone.
 */
package tv.privonex.live.record.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.live.po.POInitLive;
import tv.privonex.po.POPublisherEnd;

import unnamed.LiveStartCallback;
import unnamed.LiveStarter;
import unnamed.LiveStreamPresenter;
import unnamed.LiveStreamView;
import unnamed.ToastUtil;

/**
 * The broadcaster's start: a title and whether to show the position open a live, whose stream is
 * then marked started. Ending stops the stream, closes the live and shows its summary.
 */
public class ReadyToLiveFragment extends BaseFragment implements LiveStartCallback, LiveStreamView {

    private EditText titleEdit;
    private CheckBox posCheck;
    private Button startButton;
    private Button closeButton;
    private TextView stateText;
    /**
     * Created in initView with this fragment as its view, and used to start, stop and close.
     */
    private LiveStreamPresenter streamPresenter;

    public static ReadyToLiveFragment newInstance() {
        return new ReadyToLiveFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ready_to_live;
    }

    @Override
    protected void initView() {
        super.initView();
        titleEdit = (EditText) rootView.findViewById(R.id.ready_live_title);
        posCheck = (CheckBox) rootView.findViewById(R.id.ready_live_pos);
        startButton = (Button) rootView.findViewById(R.id.ready_live_start);
        closeButton = (Button) rootView.findViewById(R.id.ready_live_close);
        stateText = (TextView) rootView.findViewById(R.id.ready_live_state);
        streamPresenter = new LiveStreamPresenter(this);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays off unless the start fails.
                startButton.setEnabled(false);
                // The position flag is sent as 1 when checked, else 0; the title is trimmed first,
                // so a title of spaces only becomes empty.
                new LiveStarter(ReadyToLiveFragment.this).startLive(titleEdit.getText().toString().trim(), posCheck.isChecked() ? 1 : 0);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButton.setEnabled(false);
                // The stream name comes from the live saved in onSuccess; the close button only
                // becomes visible once the stream has started.
                streamPresenter.stopStream(POInitLive.getInstance().getStreamName());
            }
        });
    }

    /**
     * The new live becomes the one this device broadcasts, which the share screens fall back to.
     */
    @Override
    public void onSuccess(POInitLive response) {
        POInitLive.bean = response;
        // bean is set even if the fragment has gone, but the stream is started only while it is
        // alive.
        if (isContextAlive()) {
            streamPresenter.startStream(response.getStreamName());
        }
    }

    @Override
    public void onFailure(String message) {
        if (isContextAlive()) {
            ToastUtil.show(message);
            // Enabled again so the broadcaster can retry the start.
            startButton.setEnabled(true);
        }
    }

    @Override
    public void onStarted() {
        if (isContextAlive()) {
            stateText.setText("直播中");
            // The start button is hidden, not just disabled, so while live only close is offered.
            startButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setEnabled(true);
        }
    }

    @Override
    public void onStartFailed(String msg) {
        if (isContextAlive()) {
            ToastUtil.show(msg);
            startButton.setEnabled(true);
        }
    }

    /**
     * Once the stream is stopped the live itself is closed.
     */
    @Override
    public void onStopped() {
        // There is no isContextAlive check, so the live is closed even if the fragment has gone;
        // the id comes from the same saved live.
        streamPresenter.closePublisher(POInitLive.getInstance().getLiveId());
    }

    @Override
    public void onStopFailed(String msg) {
        if (isContextAlive()) {
            ToastUtil.show(msg);
            // Enabled again so that stopping can be retried.
            closeButton.setEnabled(true);
        }
    }

    /**
     * Shows the closed live's viewers, pearls received and likes.
     */
    @Override
    public void onPublisherClosed(POPublisherEnd end) {
        if (isContextAlive()) {
            // Each line formats one total into its string resource; for example, 12 viewers, 300
            // received and 45 likes fill the three lines in that order.
            stateText.setText(getString(R.string.play_end_audience, end.getViewed()) + "\n"
                    + getString(R.string.play_end_goldcoins, end.getReceive()) + "\n"
                    + getString(R.string.play_end_like, end.getLiked()));
            // With start already gone and close now hidden, the screen offers no further action.
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseFailed(String msg) {
        if (isContextAlive()) {
            ToastUtil.show(msg);
            // A retry tap runs the whole stop-then-close sequence again, since the button calls
            // stopStream.
            closeButton.setEnabled(true);
        }
    }
}
