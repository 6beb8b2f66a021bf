/*
 * Stands in for a hot-topic endpoint by making a fixed page of seven topics. It reports them
 * through onFinish one second later. startRequest ignores its parameters and fills hotTopics. A
 * background thread then sleeps and posts to handler, whose callback delivers hotTopics as a
 * successful result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POHotTopic;

public abstract class HotTopicListRequest extends BaseRequest<POListData<POHotTopic>> {
    @Override
    public String getPath() {
        return null;
    }

    @Override
    public void onRequestResult(String result) {
        Type listType = new TypeToken<POCommonResp<POHotTopic>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, listType);
    }

    /**
     * Written by startRequest and read later by the handler callback.
     */
    POListData<POHotTopic> hotTopics;

    // Serves fixed sample topics after a one-second delay instead of a real request.
    @Override
    public void startRequest(Map<String, String> params) {
        hotTopics = new POListData<POHotTopic>();
        // A fixed next cursor of 10 is returned, so loaders store the same cursor after every
        // call.
        hotTopics.setNext_cursor(10);
        ArrayList<POHotTopic> list = new ArrayList<>();
        POHotTopic firstTopic = new POHotTopic();
        firstTopic.setTopic("#中了宋仲基的度#");
        firstTopic.setNum(888);
        list.add(firstTopic);
        POHotTopic secondTopic = new POHotTopic();
        secondTopic.setTopic("#我卡卡卡卡卡卡#");
        secondTopic.setNum(666);
        list.add(secondTopic);
        // The same two topic objects are added again in turn, giving seven entries that alternate
        // first, second, first and so on.
        list.add(firstTopic);
        list.add(secondTopic);
        list.add(firstTopic);
        list.add(secondTopic);
        list.add(firstTopic);
        hotTopics.setList(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only prints the stack trace, and the result is still posted
                    // afterwards.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread creating this request. So
     * onFinish runs on that thread, not on the sleeping worker thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            onFinish(true, "", hotTopics);
            return false;
        }
    });
}
