/*
 * List helpers for conversations: an emptiness check that treats null as empty, and a sum of
 * unread counts written to UnreadStore as a decimal string.
 */
package unnamed;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * 会话列表工具
 */
public class ConversationUtil {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Stores the total of the conversations' unread counts in UnreadStore under "UNREAD_COUNT".
     */
    public static void saveUnread(List<Conversation> conversations) {
        int unread = 0;
        // A null list throws here; an empty one stores "0".
        for (Conversation conversation : conversations) {
            unread += conversation.getUnreadMessageCount();
        }
        UnreadStore.putString("UNREAD_COUNT", String.valueOf(unread));
    }
}
