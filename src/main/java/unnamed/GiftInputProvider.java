/*
 * Adds a gift entry to the chat input panel. Tapping it opens GiftActivity for the current
 * conversation's target. When that activity returns OK, a text message describing the gift is sent
 * to the same conversation. The sender's id, nickname and fan level from the POMember singleton go
 * along as JSON extra data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.gson.Gson;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.conversation.ui.GiftActivity;
import tv.privonex.live.po.POIMTalkMsgExtra;

public class GiftInputProvider extends InputProvider.ExtendProvider {
    public GiftInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.convers_gift);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return context.getString(R.string.gift_provider_name);
    }

    @Override
    public void onPluginClick(View view) {
        Intent intent = new Intent();
        // GiftActivity receives the conversation target under the targetID extra key.
        intent.putExtra("targetID", getCurrentConversation().getTargetId());
        intent.setClass(view.getContext(), GiftActivity.class);
        // The request code here is not checked in onActivityResult.
        startActivityForResult(intent, 23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled, whatever its request code. If the result is OK but data is
        // null, getStringExtra throws.
        if (resultCode == Activity.RESULT_OK) {
            String giftDes = data.getStringExtra("giftDes");
            Conversation conversation = getCurrentConversation();
            String targetName = conversation.getConversationTitle();
            // The message body is a fixed sentence built from the conversation title and the gift
            // description returned by GiftActivity.
            sendGiftMessage(conversation.getConversationType(), conversation.getTargetId(), "送给了 " + targetName + " 一个 " + giftDes);
        }
    }

    /**
     * The sender's nickname is put in front of the content, and the sender details are serialized
     * into the message extra. The message is sent only when that JSON is non-empty. It goes with
     * two fixed strings and no callbacks, so the send result is not observed.
     */
    private void sendGiftMessage(Conversation.ConversationType conversationType, String targetId, String content) {
        POMember member = POMember.getInstance();
        String userName = member.getBeke_nickname();
        TextMessage textMessage = new TextMessage(userName + " " + content);
        POIMTalkMsgExtra extra = new POIMTalkMsgExtra(member.getBeke_userid(), member.getBeke_nickname(),member.getFanLevel());
        String extraJSONStr = new Gson().toJson(extra);
        if (StringUtil.isNotEmpty(extraJSONStr)) {
            textMessage.setExtra(extraJSONStr);
            RongIM.getInstance().sendMessage(conversationType, targetId, textMessage, "推送content", "推送Data", null, null);
        }
    }
}
