/*
 * User-list request on "/live/getUserList" whose reply parses into
 * POCommonResp<POIMUserList<POIMUser>>. The nested TypeToken carries every generic level, so the
 * list items become POIMUser objects.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.live.po.POIMUser;
import tv.privonex.live.po.POIMUserList;

public abstract class AbstractLiveUserListRequest extends BaseRequest<POIMUserList<POIMUser>> {
    @Override
    public String getPath() {
        return "/live/getUserList";
    }

    @Override
    public void onRequestResult(String jsonString) {
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<POIMUserList<POIMUser>>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }

    /**
     * 获取房间用户列表
     * @param roomId  房间ID
     */
    public void requestUserList(String roomId){
        // The cursor "0" and count "20" are fixed, so each call asks for the same first window of
        // up to twenty users in the room.
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("cursor", "0");
        params.put("count", "20");
        startRequest(params);
    }
}
