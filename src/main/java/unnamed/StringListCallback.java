package unnamed;

import java.util.List;

public interface StringListCallback<T> {

    void onNamesLoaded(List<String> names);

    void onFollowChanged(boolean success, String msg);

    void onUnfollowChanged(boolean success, String msg);
}
