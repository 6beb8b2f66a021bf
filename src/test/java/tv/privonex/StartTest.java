package tv.privonex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.privonex.home.ui.HomePageActivity;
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
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        app.launch();
        app.until(HomePageActivity.class, 20000);
    }
}
