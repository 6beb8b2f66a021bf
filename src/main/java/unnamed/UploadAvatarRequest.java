/*
 * Uploads an avatar image file under the field avatar_file, with is_update set to 0. The reply's
 * data is parsed as a map, and only its profileImg entry is kept as the String result. Percentage
 * progress comes from byte counts that the listener accumulates.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

/**
 * 上传头像
 * <p>
 * {$host}/uploadAvatar
 */
public abstract class UploadAvatarRequest extends BaseRequest<String> {

    @Override
    public String getPath() {
        return "/uploadAvatar";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<Map<String, String>>>() {}.getType();
        POCommonResp<Map<String, String>> reply = new Gson().fromJson(result, type);
        // A null reply, or a success without data, leaves responseBean as it was, so no result is
        // set here in those cases.
        if (reply != null && reply.isSuccess() && reply.getData() != null) {
            responseBean = new POCommonResp<>();
            responseBean.setState(reply.getState());
            responseBean.setMsg(reply.getMsg());
            // Any other keys in the reply data are dropped; a missing profileImg gives a null URL.
            responseBean.setData(reply.getData().get("profileImg"));
        } else if (reply != null && !reply.isSuccess()) {
            // the server's refusal and its message reach the caller
            responseBean = new POCommonResp<>();
            responseBean.setState(reply.getState());
            responseBean.setMsg(reply.getMsg());
        }
    }

    public abstract void onProgress(int percent);

    public void upload(String path) {
        Map<String, String> files = new HashMap<>();
        files.put("avatar_file", path);
        Map<String, String> params = new HashMap<>();
        params.put("is_update", "0");
        startRequest(params, files, new UploadProgressListener() {

            private long length = 0;
            private long writtenLength = 0;

            @Override
            public void onTotalLength(long length) {
                this.length = length;
            }

            @Override
            public void onWritten(long writelen) {
                writtenLength += writelen;
                // The division is done in double before truncating: 512 of 2048 bytes gives 25.
                // Any overshoot past the total is capped at 100.
                int progress = (int) ((double) writtenLength / (double) this.length * 100);
                if (progress > 100) {
                    progress = 100;
                }
                onProgress(progress);
            }

        });
    }

}
