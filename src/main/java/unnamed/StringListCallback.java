/*
 * Receives a loaded name list, an avatar upload result with its URL, and a user info update
 * result.
 */
package unnamed;

import java.util.List;

public interface StringListCallback<T> {

    void onNamesLoaded(List<String> names);

    void onAvatarUploaded(boolean success, String imageUrl);

    void onUserInfoUpdated(boolean success, String msg);
}
