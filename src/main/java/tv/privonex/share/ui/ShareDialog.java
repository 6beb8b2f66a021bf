/*
 * Bottom-anchored dialog fragment that offers to share a live to WeChat Moments, WeChat, Weibo, QQ
 * or Qzone and shows how the share ended. newInstance stores the POLive in the arguments, and
 * onCreate reads it back, applies the dialog style and registers for EventBus. onViewCreated wires
 * the six clickable views to ShareClickListener, which hands a title, an image and a link to
 * ShareLauncher. It also hides the WeChat or QQ entries when those apps are not installed. Results
 * arrive as POEventBus events from the share activities; onEventMainThread toasts success or
 * failure, reports each success with the live's code, and closes the dialog after a success.
 */
package tv.privonex.share.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;
import tv.privonex.live.po.POInitLive;
import tv.privonex.po.POShareMode;

import unnamed.AppUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ShareHelper;
import unnamed.ShareLauncher;
import unnamed.ShareStatReporter;
import unnamed.ToastUtil;

public class ShareDialog extends DialogFragment {

    LinearLayout momentLayout;
    LinearLayout wechatLayout;
    LinearLayout weiboLayout;
    LinearLayout qqLayout;
    LinearLayout qzoneLayout;
    TextView cancelView;
    private ShareHelper shareHelper;
    /**
     * Read from the arguments, so a dialog the system restores has its live too.
     */
    private POLive live;
    /**
     * Records each successful share with its channel and the live's code; it is created in
     * onViewCreated.
     */
    private ShareStatReporter shareReporter;
    ShareLauncher shareLauncher;

    /**
     * Use this factory instead of the constructor: the live travels in the arguments Bundle as a
     * Parcelable.
     */
    public static ShareDialog newInstance(POLive live) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("live", live);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = getArguments().getParcelable("live");
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogStyle);
        // Registration happens here, before any view exists; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sharedialog_dialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the platform dialog and reshapes its window: no title bar, pinned to the bottom,
        // full width, as tall as its content, with a transparent background and the AnimBottom
        // window animations.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(layoutParams);
        // Back is consumed here and routed to this class's dismiss, so it gets the same delayed
        // close as the cancel button. Other keys return false and keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    result = true;
                }
                return result;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        shareHelper = new ShareHelper(this.getActivity());
        shareReporter = new ShareStatReporter();
        bindViews(view);
        // Must run after bindViews, because it reads the layout fields that bindViews assigns.
        updateShareVisibility();
    }

    public void bindViews(View view) {
        shareLauncher = new ShareLauncher(this.getActivity());
        momentLayout = (LinearLayout) view.findViewById(R.id.share_dialog_moment);
        wechatLayout = (LinearLayout) view.findViewById(R.id.share_dialog_wechat);
        weiboLayout = (LinearLayout) view.findViewById(R.id.share_dialog_weibo);
        qqLayout = (LinearLayout) view.findViewById(R.id.share_dialog_qq);
        qzoneLayout = (LinearLayout) view.findViewById(R.id.share_dialog_qzone);
        cancelView = (TextView) view.findViewById(R.id.share_dialog_cancel);

        momentLayout.setOnClickListener(new ShareClickListener());
        wechatLayout.setOnClickListener(new ShareClickListener());
        weiboLayout.setOnClickListener(new ShareClickListener());
        qqLayout.setOnClickListener(new ShareClickListener());
        qzoneLayout.setOnClickListener(new ShareClickListener());
        cancelView.setOnClickListener(new ShareClickListener());
    }

    public void updateShareVisibility() {
        // The WeChat package gates both WeChat entries, and the QQ package gates both the QQ and
        // Qzone entries. Entries stay as inflated when their app is present, and nothing here
        // makes a hidden entry visible again.
        if (!AppUtil.isPackageInstalled("com.tencent.mm")) {
            momentLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
        }
        if (!AppUtil.isPackageInstalled("com.tencent.mobileqq")) {
            qqLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Overrides the fragment's dismiss so the real close waits 500 ms on a Handler bound to
        // the calling thread's looper. dismissAllowingStateLoss lets that close go through even if
        // the state has been saved by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // The code reported with a share is the live's vid, or the live id from the POInitLive
        // singleton when vid is null.
        String shareCode = null;
        if (live.getVid() != null) shareCode = live.getVid();
        else shareCode = POInitLive.getInstance().getLiveId();
        // Event ids map to channels: 290 and 291 are Weibo success and failure, 292 and 293 are
        // QQ, 294 and 295 are Qzone, and 275 is WeChat success with no failure case here.
        // Successes toast, report and dismiss; failures only toast, which leaves the dialog open
        // for another try. Any other id is ignored.
        switch (event.getId()) {
            case 290:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.WB,shareCode);
                dismiss();
                break;
            case 291:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;
            case 292:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.QQ, shareCode);
                dismiss();
                break;
            case 293:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;
            case 294:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.QZ, shareCode);
                dismiss();
                break;
            case 295:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_failed);
                break;
            case 275:
                ToastUtil.show(R.string.weibosdk_demo_toast_share_success);
                shareReporter.report(POShareMode.WX, shareCode);
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One listener class serves all six views and branches on the clicked view's id.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.share_dialog_moment:
                    // A live with a cover shares its title and cover. Without one, the current
                    // member's nickname and profile image are used instead. The link is the live's
                    // share address either way, and the other channels below follow the same rule.
                    if (live.getCover() != null)
                        shareLauncher.shareToWeixinMoments(live.getTitle(), live.getCover(), live.getShare_addr());
                    else
                        shareLauncher.shareToWeixinMoments(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                    break;
                case R.id.share_dialog_wechat:
                    if (live.getCover() != null)
                        shareLauncher.shareToWeixin(live.getTitle(), live.getCover(), live.getShare_addr());
                    else
                        shareLauncher.shareToWeixin(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                    break;
                case R.id.share_dialog_weibo:
                    if (live.getCover() != null)
                        shareLauncher.shareToWeibo(live.getTitle(), live.getCover(), live.getShare_addr());
                    else
                        shareLauncher.shareToWeibo(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                    break;
                case R.id.share_dialog_qq:
                    if (live.getCover() != null)
                        shareLauncher.shareToQq(live.getTitle(), live.getCover(), live.getShare_addr());
                    else
                        shareLauncher.shareToQq(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                    break;
                case R.id.share_dialog_qzone:
                    if (live.getCover() != null)
                        shareLauncher.shareToQzone(live.getTitle(), live.getMaster().getAvatar(), live.getShare_addr());
                    else
                        shareLauncher.shareToQzone(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                    break;
                case R.id.share_dialog_cancel:
                    // Cancel goes through the same delayed dismiss as a successful share.
                    dismiss();
                    break;
            }
        }
    }
}
