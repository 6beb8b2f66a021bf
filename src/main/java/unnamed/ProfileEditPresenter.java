/*
 * Handles profile editing: it builds the localized names of the twelve zodiac signs, uploads a new
 * avatar behind a loading dialog, and sends edited profile fields. Every result goes to the
 * StringListCallback view. The context it uses is the inherited one from BasePresenter.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.privonex.R;

/**
 * 处理用户资料相关逻辑
 */
public class ProfileEditPresenter extends BasePresenter {

    StringListCallback view;

    public ProfileEditPresenter(StringListCallback view) {
        attachView(view);
        this.view = view;
    }

    public void loadZodiacSigns() {
        // The order of this array is the order of the names in the list, starting with the aries
        // resource.
        int[] ids = {
                R.string.aries, R.string.taurus, R.string.gemini, R.string.cancer, R.string.leo,
                R.string.virgo, R.string.libra, R.string.scorpio, R.string.sagittarius,
                R.string.capricorn, R.string.aquarius, R.string.pisces,
        };
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            list.add(context.getString(ids[i]));
        }
        view.onNamesLoaded(list);
    }

    public void uploadAvatar(String path) {
        final LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .create()
                .showDialog();
        new UploadAvatarRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String url) {
                handleResult(isSuccess, msg, url);
            }

            public void handleResult(boolean isSuccess, String msg, String url) {
                // The dialog is dismissed before the view is told, on both success and failure.
                // url is whatever UploadAvatarRequest extracted from the reply.
                loadingDialog.dismiss();
                view.onAvatarUploaded(isSuccess, url);
            }

            // Progress is delivered through the inherited context cast to an Activity, so that
            // context must be an Activity.
            @Override
            public void onProgress(int percent) {
                ((Activity) ProfileEditPresenter.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.upload(path);
    }

    public void updateUserInfo(Map<String, String> params) {
        new UpdateUserInfoRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                // The params map is forwarded unchanged; only the success flag and the server
                // message reach the view.
                view.onUserInfoUpdated(isSuccess, msg);
            }
        }.startRequest(params);
    }

}
