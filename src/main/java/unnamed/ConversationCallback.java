/*
 * Callback receiving the chosen conversation's target id, nickname and type.
 */
package unnamed;

import io.rong.imlib.model.Conversation;

public interface ConversationCallback {
    public void onConversationSelected(String targetid, String nickename, Conversation.ConversationType type);
}
