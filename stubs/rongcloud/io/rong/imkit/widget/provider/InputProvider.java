// Stand-in for RongCloud IMKit's InputProvider (io.rong.imkit.widget.provider): a chat input
// extension working on the conversation that is open (RongIM.startPrivateChat).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {
    private RongContext context;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    public Conversation getCurrentConversation() {
        return context.getCurrentConversation();
    }

    /**
     * Starts the activity from the kit's context. There is no chat screen here to hand its
     * result back: whoever holds the result passes it to onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
