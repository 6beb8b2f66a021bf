/*
 * Binds the follow-list endpoint path to parsing that turns its JSON reply into a POCommonResp
 * wrapping a POAttentionList.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POAttentionList;

public abstract class AttentionListRequest extends BaseRequest<POAttentionList> {
    @Override
    public String getPath() {
        return "/follow_list";
    }

    @Override
    public void onRequestResult(String result) {
        // The anonymous TypeToken subclass keeps the full nested generic type, which Gson needs to
        // build the inner object.
        Type listType = new TypeToken<POCommonResp<POAttentionList>>() {
        }.getType();
        // The parsed envelope goes into the inherited responseBean field.
        responseBean = new Gson().fromJson(result, listType);
    }
}
