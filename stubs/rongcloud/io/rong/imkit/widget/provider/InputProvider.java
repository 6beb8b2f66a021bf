// Stand-in for RongCloud IMKit's InputProvider (io.rong.imkit.widget.provider): a chat input
// extension, shown in the chat view's plugin panel, working on the conversation that is open.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {
    private RongContext context;
    private ConversationFragment fragment;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    public Conversation getCurrentConversation() {
        return context.getCurrentConversation();
    }

    /**
     * The chat view that shows this extension hands itself over.
     */
    public void onAttached(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts the activity from the chat view, which hands its result to onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * An extension shown in the chat's plugin panel: an icon and a title, and a click.
     */
    public static abstract class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }
}
