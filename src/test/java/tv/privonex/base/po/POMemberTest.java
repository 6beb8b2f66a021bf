/*
 * Checks that the member record survives in storage across a simulated restart and is cleared by
 * logout. Each test starts with the static cache empty, as a fresh process would. A member parsed
 * from JSON is logged in, and the raw preferences entry is read to confirm it was written. The
 * cache is then cleared again so that getInstance has to rebuild the member from that stored text.
 */
package tv.privonex.base.po;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The current member is kept in the app's storage: a log-in is read back after a restart (the
 * cache dropped, so getInstance parses the stored JSON again), and after logout nobody is.
 */
@RunWith(RobolectricTestRunner.class)
public class POMemberTest {

    @Before
    public void dropCache() {
        // The static cache outlives a test; a process start has none.
        POMember.bean = null;
    }

    @Test
    public void loginIsReadBackFromStorageAndLogoutLeavesNone() {
        assertFalse(POMember.isLogin());

        POMember member = new Gson().fromJson("{\"beke_userid\":\"10001\",\"beke_nickname\":\"Ann\","
                + "\"beke_token\":\"t-10001\",\"ry_token\":\"ry-10001\"}", POMember.class);
        // The login type is stored with the member, and is read back later as its enum name.
        POMember.login(member, POMember.LoginType.weixin);

        // Reads the preferences file directly rather than through POMember, so the check does not
        // depend on the cache.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_store", Context.MODE_PRIVATE).getString("member", null);
        assertNotNull(stored);
        assertTrue(stored.contains("10001"));

        POMember.bean = null;   // as after a restart of the app
        POMember restored = POMember.getInstance();
        // A different object proves the member was parsed again from storage, not handed back from
        // memory.
        assertNotSame(member, restored);
        assertTrue(POMember.isLogin());
        assertEquals("10001", restored.getBeke_userid());
        assertEquals("Ann", restored.getBeke_nickname());
        assertEquals("t-10001", restored.getBeke_token());
        assertEquals("ry-10001", restored.getRy_token());
        assertEquals("weixin", restored.getLastLoginType());

        POMember.logout();
        assertFalse(POMember.isLogin());

        // With the cache cleared after logout, getInstance still returns an object whose id and
        // token are null, so the getter calls below do not throw.
        POMember.bean = null;
        assertFalse(POMember.isLogin());
        assertNull(POMember.getInstance().getBeke_userid());
        assertNull(POMember.getInstance().getBeke_token());
    }
}
