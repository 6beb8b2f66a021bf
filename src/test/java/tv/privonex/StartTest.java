/*
 * Two start-up tests, each on a fresh AppDriver: without a stored log-in the launcher ends on
 * LoginActivity with SplashActivity as the first activity up, and after signIn it ends on
 * HomePageActivity.
 */
package tv.privonex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.privonex.login.ui.LoginActivity;
import tv.privonex.login.ui.SplashActivity;

import static org.junit.Assert.assertEquals;

/** The start: from the launcher, the splash moves on to login, or home for a member logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartEndsOnLogin() {
        AppDriver app = new AppDriver();
        app.launch();
        app.until(LoginActivity.class, 20000);
        assertEquals(SplashActivity.class.getName(), app.cameUp.get(0));
    }

    @Test
    public void memberLoggedInEndsOnHome() {
        // home() signs in before launching, so the splash finds a stored member; it fails if home
        // is not up within 20000 ms.
        new AppDriver().home("13800000001", "anna1234");
    }
}
