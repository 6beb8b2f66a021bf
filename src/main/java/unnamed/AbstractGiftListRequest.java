/*
 * Gift-list request for the fixed "/gift_list" path: the reply is printed, then parsed into
 * POCommonResp<POGiftList> by a Gson instance built to skip public fields.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.live.po.POGiftList;

public abstract class AbstractGiftListRequest extends BaseRequest<POGiftList> {


    @Override
    public String getPath() {
        return "/gift_list";
    }

    @Override
    public void onRequestResult(String jsonString) {
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<POGiftList>>() {
        }.getType();
        // The exclusion covers every class in the parse, the response wrapper included, so only
        // non-public fields receive JSON values.
        final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PUBLIC).create();
        responseBean = gson.fromJson(jsonString, type);

    }


}
