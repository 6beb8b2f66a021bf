package unnamed;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.AppDriver;
import tv.privonex.base.po.POMember;
import tv.privonex.po.POWeixinInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The request layer against the backend stand-in, which the setting points every URL at. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** What onFinish was called with, and on which thread. */
    private static class Outcome {
        /**
         * Outcome is filled inside onFinish and read only after app.until has seen done become
         * true.
         */
        boolean done, success;
        String message;
        Object data;
        Looper looper;
    }

    /**
     * userInfo starts a UserInfoRequest with user_id set and waits up to 5000 ms for onFinish to
     * fill the Outcome.
     */
    private Outcome userInfo(AppDriver app, String userId) {
        final Outcome outcome = new Outcome();
        UserInfoRequest request = new UserInfoRequest() {
            @Override
            public void onFinish(boolean success, String message, POMember data) {
                outcome.done = true;
                outcome.success = success;
                outcome.message = message;
                outcome.data = data;
                // myLooper is captured inside the callback, so the test can compare the thread
                // onFinish ran on with the main Looper.
                outcome.looper = Looper.myLooper();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        request.startRequest(params);
        app.until(() -> outcome.done, 5000);
        return outcome;
    }

    @Test
    public void resultReachesOnFinishOnTheMainThread() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        Outcome outcome = userInfo(app, "10002");
        assertTrue(outcome.success);
        assertSame(Looper.getMainLooper(), outcome.looper);
        assertEquals("Bo", ((POMember) outcome.data).getBeke_nickname());
    }

    @Test
    public void failuresReachOnFinishWithTheirMessage() {
        AppDriver app = new AppDriver();
        // A member the stand-in doesn't know: refused, with its message.
        Outcome refused = userInfo(app, "99999");
        assertFalse(refused.success);
        // A refusal must still carry a message, which shows it came from the backend's answer and
        // not from a bare failure.
        assertFalse(refused.message.isEmpty());

        // No server behind the host: the layer's own failure, state -1.
        String host = System.getProperty("privonex.host");
        System.setProperty("privonex.host", "http://127.0.0.1:9");
        try {
            // state starts at 0 so the wait can tell "no answer yet" apart from the layer's -1
            // failure state.
            final int[] state = {0};
            UserInfoRequest request = new UserInfoRequest() {
                @Override
                public void onFinish(boolean success, String message, POMember data) {
                    // responseBean is the request's own field, read here inside onFinish.
                    state[0] = responseBean.getState();
                }
            };
            request.startRequest(null);
            app.until(() -> state[0] != 0, 5000);
            assertEquals(-1, state[0]);
        } finally {
            System.setProperty("privonex.host", host);
        }
    }

    @Test
    public void thirdPartyProfilesGiveTheMembersGender() {
        AppDriver app = new AppDriver();
        // The stand-in's answers: id "2" is a man (男, m, sex 1), id "1" a woman (女, f, sex 2).
        for (String id : new String[] {"2", "1"}) {
            // One-element arrays let both the anonymous helpers and the wait lambda write and read
            // the results.
            final POMember[] qq = {null}, weibo = {null}, weixin = {null};
            new QqLoginHelper() {
                @Override
                public void onLoginResult(POMember member) {
                    qq[0] = member;
                }
            }.login("qq-token-" + id, id);
            new WeiboLoginHelper() {
                @Override
                public void onLoginResult(POMember member) {
                    weibo[0] = member;
                }
            }.login("weibo-token-" + id, id);
            new WeixinLoginHelper() {
                @Override
                public void onLoginResult(POMember member) {
                    weixin[0] = member;
                }
            }.login("weixin-token-" + id, id);
            // All three logins are started before this single wait, so their answers may arrive in
            // any order.
            app.until(() -> qq[0] != null && weibo[0] != null && weixin[0] != null, 5000);
            // id "2" maps to gender 1 and id "1" to gender 2. This checks that all three helpers
            // map each site's own gender value to the same member gender.
            int gender = id.equals("2") ? 1 : 2;
            assertEquals(gender, qq[0].getGender());
            assertEquals(gender, weibo[0].getGender());
            assertEquals(gender, weixin[0].getGender());
        }
    }

    @Test
    public void settingSendsAHardCodedHostToThisMachine() {
        AppDriver app = new AppDriver();
        final POWeixinInfo[] answer = {null};
        new WeixinAuthRequest() {
            @Override
            public void onAuthResult(boolean success, POWeixinInfo info) {
                answer[0] = info;
            }
        }.fetchAccessToken("wechat-code-5e1f");
        app.until(() -> answer[0] != null, 5000);
        assertNotEquals(null, answer[0].getAccess_token());
        assertEquals("5e1f", answer[0].getUnionid());
    }
}
