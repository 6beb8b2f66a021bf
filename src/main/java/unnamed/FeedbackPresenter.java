/*
 * Submits feedback: the contact and content strings become the two parameters of a ReportRequest.
 * The server message is passed unchanged to the view's success or failure callback, so the view
 * shows whatever text the server returns.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈意见
 */
public class FeedbackPresenter extends BasePresenter {

    TextActionCallback view;

    public FeedbackPresenter(TextActionCallback view) {
        this.view = view;
        attachView(view);
    }

    public void submitFeedback(String contact, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("contact", contact);
        params.put("content", content);
        new ReportRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onSuccess(msg);
                } else {
                    view.onFailure(msg);
                }
            }
        }.startRequest(params);
    }

}
