/*
 * Inline row of five share icons for a live, using the same share rules as the dialog plus a
 * selected-state highlight. The constructor calls init, which inflates the row, binds the icon
 * fields with ButterKnife and adds the row as this layout's only child. init then creates the
 * ShareLauncher and hides icons whose apps are not installed. A click marks the tapped icon
 * selected and passes a title, an image and a link to ShareLauncher. No result events are received
 * here, so the selection stays until another icon is tapped.
 */
package tv.privonex.share.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;

import unnamed.AppUtil;
import unnamed.ShareLauncher;

public class ShareLayout extends LinearLayout {

    Context context;
    POLive live;
    public ShareLauncher shareLauncher;
    @BindView(R.id.share_wxfriends)
    ImageView shareWxfriends;
    @BindView(R.id.share_wx)
    ImageView shareWx;
    @BindView(R.id.share_weibo)
    ImageView shareWeibo;
    @BindView(R.id.share_qq)
    ImageView shareQq;
    @BindView(R.id.share_qqzone)
    ImageView shareQqzone;

    public ShareLayout(Context context, POLive live) {
        super(context);
        init(context, live);
    }

    public void init(Context context, POLive live) {
        this.context = context;
        this.live = live;
        // Inflated with no parent and then added, so this layout gains one nesting level that
        // holds the icons. Binding must happen before updateShareVisibility reads the fields.
        View view = inflate(context, R.layout.sharelayout_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        shareLauncher = new ShareLauncher(context);
        updateShareVisibility();
    }

    /**
     * Same rule as the dialog: WeChat gates both WeChat icons and QQ gates the QQ and Qzone icons.
     * A hidden icon is never shown again here.
     */
    public void updateShareVisibility() {
        if (!AppUtil.isPackageInstalled("com.tencent.mm")) {
            shareWxfriends.setVisibility(GONE);
            shareWx.setVisibility(GONE);
        }
        if (!AppUtil.isPackageInstalled("com.tencent.mobileqq")) {
            shareQq.setVisibility(GONE);
            shareQqzone.setVisibility(GONE);
        }
    }

    /**
     * The annotation maps all five icon ids to this method. Each case first sets the selection
     * index, 1 to 5, in icon order.
     */
    @OnClick({R.id.share_wxfriends, R.id.share_wx, R.id.share_weibo, R.id.share_qq, R.id.share_qqzone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wxfriends:
                setSelectedIndex(1);
                // With a cover, the live's title and cover are shared; without one, the current
                // member's nickname and profile image are shared. The link is the live's share
                // address in both cases.
                if (live.getCover() != null)
                    shareLauncher.shareToWeixinMoments(live.getTitle(), live.getCover(), live.getShare_addr());
                else
                    shareLauncher.shareToWeixinMoments(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                break;
            case R.id.share_wx:
                setSelectedIndex(2);
                if (live.getCover() != null)
                    shareLauncher.shareToWeixin(live.getTitle(), live.getCover(), live.getShare_addr());
                else
                    shareLauncher.shareToWeixin(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                break;
            case R.id.share_weibo:
                setSelectedIndex(3);
                if (live.getCover() != null)
                    shareLauncher.shareToWeibo(live.getTitle(), live.getCover(), live.getShare_addr());
                else
                    shareLauncher.shareToWeibo(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                break;
            case R.id.share_qq:
                setSelectedIndex(4);
                if (live.getCover() != null)
                    shareLauncher.shareToQq(live.getTitle(), live.getCover(), live.getShare_addr());
                else
                    shareLauncher.shareToQq(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                break;
            case R.id.share_qqzone:
                setSelectedIndex(5);
                if (live.getCover() != null)
                    shareLauncher.shareToQzone(live.getTitle(), live.getCover(), live.getShare_addr());
                else
                    shareLauncher.shareToQzone(POMember.getInstance().getBeke_nickname(), POMember.getInstance().getProfileImg(), live.getShare_addr());
                break;
        }
    }

    /**
     * Exactly one icon is selected for indexes 1 to 5, and any other index, such as 0, clears all
     * five. For example, index 3 selects only the Weibo icon.
     */
    public void setSelectedIndex(int index) {
        shareWxfriends.setSelected(index == 1 ? true : false);
        shareWx.setSelected(index == 2 ? true : false);
        shareWeibo.setSelected(index == 3 ? true : false);
        shareQq.setSelected(index == 4 ? true : false);
        shareQqzone.setSelected(index == 5 ? true : false);
    }
}
