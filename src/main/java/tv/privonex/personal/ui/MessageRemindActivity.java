/*
 * Shows five notification switches and saves them as one integer. Each switch's listener records
 * "1" or "0" in its value field. The not-disturb and official switches also push the change to
 * RongIM at once. applyNotifyConfig sets the switches from the member's stored notifyConfig. On
 * back, the five values become a binary number. If it differs from the stored one, ReportPresenter
 * saves it and onSaveSuccess or onSaveFailed closes the screen; otherwise the screen closes
 * directly.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.ReportPresenter;
import unnamed.SimpleActionCallback;
import unnamed.SwitchItemBuilder;

public class MessageRemindActivity extends BaseFragmentActivity  implements SimpleActionCallback {

    @BindView(R.id.messageremind_lin1)
    LinearLayout messageremindLin1;
    @BindView(R.id.messageremind_lin2)
    LinearLayout messageremindLin2;
    @BindView(R.id.messageremind_lin3)
    LinearLayout messageremindLin3;
    @BindView(R.id.messageremind_lin4)
    LinearLayout messageremindLin4;

    /**
     * Computed in onBackPressed and kept so onSaveSuccess can store the same value that was sent.
     */
    int notifyBits;
    private SwitchItemBuilder switchBuilder;

    private ReportPresenter configPresenter;

    private CheckBox notDisturbBox;
    private CheckBox noticeBox;
    private CheckBox commentBox;
    private CheckBox attentionBox;
    private CheckBox officialBox;

    /**
     * Each value must stay "0" or "1", because onBackPressed joins them as binary digits and
     * parses the result in base 2.
     */
    private String notDisturbValue = "0";
    private String noticeValue = "0";
    private String commentValue = "0";
    private String attentionValue = "0";
    private String officialValue = "0";


    /**
     * The private conversation whose notification status the official switch turns on or off.
     */
    String conversationId = "742956176924360704";


    @Override
    protected int getContentLayout() {
        return R.layout.messageremind_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTranslucentStatusBar();
        switchBuilder = new SwitchItemBuilder(this);
        configPresenter = new ReportPresenter(this);

        // Rows go into four containers: not-disturb; notice; comment plus attention; and official.
        // Gray dividers surround each group, and indented dividers separate the comment and
        // attention rows.
        switchBuilder.addGrayDivider(messageremindLin1);
        notDisturbBox = switchBuilder.addSwitchLine(messageremindLin1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setQuietHours();
                    notDisturbValue = "1";
                } else {
                    removeQuietHours();
                    notDisturbValue = "0";
                }

            }
        }, this.getString(R.string.not_disturb));
        switchBuilder.addGrayDivider(messageremindLin1);

        switchBuilder.addGrayDivider(messageremindLin2);
        noticeBox = switchBuilder.addSwitchLine(messageremindLin2, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noticeValue = "1";
                } else {
                    noticeValue = "0";
                }
            }
        }, this.getString(R.string.notice));
        switchBuilder.addGrayDivider(messageremindLin2);

        switchBuilder.addGrayDivider(messageremindLin3);
        commentBox = switchBuilder.addSwitchLine(messageremindLin3, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentValue = "1";
                } else {
                    commentValue = "0";
                }
            }
        }, this.getString(R.string.comment_to_remind));
        switchBuilder.addIndentedDivider(messageremindLin3);
        attentionBox = switchBuilder.addSwitchLine(messageremindLin3, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    attentionValue = "1";
                } else {

                    attentionValue = "0";
                }
            }
        }, this.getString(R.string.pay_attention_to_my));
        switchBuilder.addIndentedDivider(messageremindLin3);

        switchBuilder.addGrayDivider(messageremindLin4);
        officialBox = switchBuilder.addSwitchLine(messageremindLin4, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    officialValue = "1";
                    enableOfficialNotify();
                } else {
                    officialValue = "0";
                    disableOfficialNotify();
                }
            }
        }, this.getString(R.string.official_news));
        switchBuilder.addGrayDivider(messageremindLin4);

        // Runs after all five boxes exist, since it sets each of them.
        applyNotifyConfig();

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headerView.setTitle(this.getString(R.string.message_to_remind));
    }

    public void applyNotifyConfig() {
        // Bit string: a leading 1, then official, attention, comment, notice and not-disturb flags
        CheckBox[] boxes = new CheckBox[]{officialBox, attentionBox, commentBox, noticeBox, notDisturbBox};
        String[] values = new String[]{officialValue, attentionValue, commentValue, noticeValue, notDisturbValue};
        try {
            // Index 0 holds the leading 1 and is skipped; indexes 1 to 5 map to official,
            // attention, comment, notice and not-disturb. For example, a config of 48 gives
            // "110000", which turns official on and the other four off. A binary string shorter
            // than six digits makes substring throw, and the empty catch leaves the remaining
            // boxes as they were.
            String binary = Integer.toBinaryString(POMember.getInstance().getNotifyConfig());
            for (int i = 5; i > 0; i--) {
                String digit = binary.substring(i, i + 1);
                values[i - 1] = digit;
                if (digit.equals("0")) {
                    boxes[i - 1].setChecked(false);
                } else {
                    boxes[i - 1].setChecked(true);
                }
                // Not-disturb and official also reapply their RongIM setting, so the client
                // matches the stored config and not only the box.
                if (i == 5) {
                    if (digit.equals("0")) {
                        removeQuietHours();
                    } else {
                        setQuietHours();
                    }
                }
                if (i == 1) {
                    if (digit.equals("0")) {
                        disableOfficialNotify();
                    } else {
                        enableOfficialNotify();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The leading "1" keeps six digits even when every flag is off. All off gives "100000" =
        // 32; official alone gives "110000" = 48.
        notifyBits = Integer.valueOf("1" + officialValue + attentionValue + commentValue + noticeValue + notDisturbValue, 2);

        // When the value changed, super.onBackPressed is not called here; the save callbacks
        // finish the activity instead.
        if (notifyBits != POMember.getInstance().getNotifyConfig()) {
            configPresenter.saveNotifyConfig(String.valueOf(notifyBits));
        } else {
            super.onBackPressed();
        }
    }
    
    private void removeQuietHours() {
        // Does nothing when RongIM has no instance, and both results of the call are ignored.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }


    private void setQuietHours() {
        if (RongIM.getInstance() == null || "23:00:00" == null || "".equals("23:00:00")) {

        } else {
            // Quiet hours start at 23:00:00 and span 9 * 60 = 540 minutes, ending at 08:00; the
            // result is only logged.
            RongIM.getInstance().setNotificationQuietHours("23:00:00", 9 * 60, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.d("设置", "成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("设置", "失败" + errorCode.getValue());
                }
            });
        }
    }


    private void enableOfficialNotify() {
        // Sets the fixed private conversation to NOTIFY. The outcome is only logged, and the
        // switch is not reverted on error.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, conversationId, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                Log.d("设置", "开启官方消息成功");
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("设置", "开启官方消息失败");
            }
        });
    }


    private void disableOfficialNotify() {
        // Same call as enableOfficialNotify, but with DO_NOT_DISTURB.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, conversationId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                Log.d("设置", "关闭官方消息成功");
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("设置", "关闭官方消息失败");
            }
        });
    }


    @Override
    public void onSaveSuccess() {
        // Passes the bits that were just saved to POMember.fixNotifyConfig, then closes.
        POMember.fixNotifyConfig(notifyBits);
        this.finish();
    }

    @Override
    public void onSaveFailed() {
        // A failed save still closes the screen without updating the stored config. RongIM
        // settings already changed by the switches stay as they are.
        this.finish();
    }
}
