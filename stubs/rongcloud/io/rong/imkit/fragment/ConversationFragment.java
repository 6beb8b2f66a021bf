// Stand-in for RongCloud IMKit's ConversationFragment (io.rong.imkit.fragment): the chat view of
// the conversation that its Uri names ("rong://<package>/conversation/private?targetId=.."). It
// shows the conversation's messages (a tap goes to the app's ConversationBehaviorListener), a text
// box that sends a text message, and the plugin panel of the extensions set for the type.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends UriFragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<Message> adapter;
    // the extension waiting for the result of the activity it started
    private InputProvider waiting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongContext.getInstance().getEventBus().register(this);
    }

    @Override
    protected void initFragment(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = new ArrayAdapter<Message>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(describe(getItem(position).getContent()));
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    // The listener's return value is ignored: no default tap handling follows
                    // either way, unlike IMKit, which handles the tap itself when the listener
                    // returns false.
                    listener.onMessageClick(getActivity(), view, adapter.getItem(position));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(context);
        final EditText text = new EditText(context);
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.length() > 0) {
                    RongIM.getInstance().sendMessage(type, targetId, new TextMessage(text.getText().toString()),
                            null, null, null, null);
                    text.setText("");
                }
            }
        });
        input.addView(send);
        root.addView(input);

        LinearLayout plugins = new LinearLayout(context);
        InputProvider.ExtendProvider[] providers = RongContext.getInstance().getExtendProviders(type);
        for (final InputProvider.ExtendProvider provider : providers == null ? new InputProvider.ExtendProvider[0] : providers) {
            provider.onAttached(this);
            TextView plugin = new TextView(context);
            plugin.setText(provider.obtainPluginTitle(context));
            plugin.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(context), null, null);
            plugin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onPluginClick(v);
                }
            });
            plugins.addView(plugin);
        }
        root.addView(plugins);

        showMessages();
        return root;
    }

    /**
     * Starts the activity for the extension, which gets its result.
     */
    public void startActivityForResult(InputProvider provider, Intent intent, int requestCode) {
        waiting = provider;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (waiting != null) {
            InputProvider provider = waiting;
            waiting = null;
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A message kept by the kit: shown when it belongs to this conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        if (message.getConversationType() == type && targetId.equals(message.getTargetId())) {
            showMessages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RongContext.getInstance().getEventBus().unregister(this);
    }

    private void showMessages() {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(RongIM.getInstance().getMessages(type, targetId));
        }
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        // Content types other than text and image show as an empty row here, while IMKit draws
        // each registered type with its own template.
        return content instanceof ImageMessage ? "[图片]" : "";
    }
}
