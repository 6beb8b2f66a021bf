/*
 * Hosts IM's ConversationFragment under the app's header bar. The title comes from the intent
 * Uri's title parameter, and the fragment gets the whole Uri as its "uri" argument.
 */
package tv.privonex.conversation.ui;

import android.os.Bundle;

import io.rong.imkit.fragment.ConversationFragment;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

/**
 * 会话: the chat that IM opens (RongIM.startConversation), by the conversation Uri of its intent
 * ("rong://tv.privonex/conversation/private?targetId=..&title=.."), in IM's conversation view.
 */
public class ConversationActivity extends BaseFragmentActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        // The intent must carry a Uri; a Uri without a title parameter gives a null title.
        headerView.setTitle(getIntent().getData().getQueryParameter("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable("uri", getIntent().getData());
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.conversation_frame, fragment).commit();
        }
    }
}
