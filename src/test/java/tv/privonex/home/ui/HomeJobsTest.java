/*
 * Exercises the home screen on Robolectric through AppDriver: the tab lists, paging and refresh,
 * the ranked list's poll, hot topics, banner links, redirects and the record button. Several tests
 * first change data on the backend with HTTP calls made under a member's token from `token`. They
 * then start the app and wait for the UI to show the change. Each finally block undoes those
 * changes, such as closing created lives, restoring `is_live` flags and restoring nicknames, so
 * later tests see the seeded data. The `tab`, `list` and `currentPage` helpers find the fragments
 * and views inside the home screen.
 */
package tv.privonex.home.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.home.widget.HomeBannerView;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.live.play.ui.ReadyToLiveActivity;
import tv.privonex.login.ui.SplashActivity;
import tv.privonex.personal.ui.OneWebViewActivity;
import tv.privonex.personal.ui.OthersDetailsActivity;
import tv.privonex.personal.ui.ProfileFragment;
import tv.privonex.personal.ui.SearchListActivity;
import tv.privonex.po.PORedirectType;

import unnamed.LiveListListener;
import unnamed.MyFollowVideoLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.privonex.AppDriver.find;

/** The home jobs: the tabs' lists, paging, the rank refresh, hot topics, links, web pages, recording. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set by each test. Some tests build their backend data before creating the driver, so it is
     * not made in a field initializer.
     */
    private AppDriver app;

    @Test
    public void splashGoesHomeWhereEachTabShowsItsList() {
        app = new AppDriver();
        HomePageActivity home = app.home("13800000001", "anna1234");
        // 最新: the grid of open lives, newest first
        app.until(() -> AppDriver.texts(home).containsAll(List.of("Chen", "Bo")), 10000);
        app.click(R.id.home_tab_rank);
        // The rank tab is ready once its banner exists and the Beijing text is on screen.
        app.until(() -> find(home, HomeBannerView.class) != null && AppDriver.texts(home).contains("Beijing"), 10000);
        app.click(R.id.home_tab_samecity);
        // the strip of same-city lives above the list
        app.until(() -> AppDriver.texts(home).containsAll(List.of("Bo", "Chen", "Beijing")), 10000);
        app.click(R.id.home_tab_convers);
        app.until(() -> tab(home, BaseConversListFragment.class) != null
                && tab(home, BaseConversListFragment.class).isVisible(), 5000);
        app.click(R.id.home_tab_profile);
        app.until(() -> AppDriver.texts(home).containsAll(List.of("Anna", "Singer and pianist")), 10000);
        // Switching tabs hides the other fragments while keeping them, so the latest tab's
        // fragment is still found but not visible.
        assertTrue(tab(home, ProfileFragment.class).isVisible());
        assertFalse(tab(home, LatestLiveFragment.class).isVisible());
    }

    @Test
    public void latestLivesPageRefreshOpenAndEmpty() {
        String dora = token("13800000004", "dora1234");
        List<String> made = new ArrayList<>();
        // Holds the two seeded open lives, 501 and 502, so their is_live flags can be reset in
        // finally.
        Store.Live bo = AppDriver.backend().live("501");
        Store.Live chen = AppDriver.backend().live("502");
        try {
            // Nine new lives plus the two seeded ones make eleven, one more than a page of ten.
            for (int i = 1; i <= 9; i++) {
                made.add(data(AppDriver.post("/live/init", dora, "title=Song" + i + "&pos=0")).get("liveId").getAsString());
            }
            app = new AppDriver();
            HomePageActivity home = app.home("13800000001", "anna1234");
            LatestLiveFragment latest = tab(home, LatestLiveFragment.class);
            // first page: 10 of the 11 open lives; the end of the list loads the 11th
            app.until(() -> latest.adapter.getItemCount() == 10, 10000);
            app.run(1500);
            // A very large scroll reaches the end of the list, which triggers the load of the
            // second page.
            list(latest).scrollBy(0, 100000);
            app.until(() -> latest.adapter.getItemCount() == 11, 10000);
            // a repeated tap on 最新 starts from the first page again (each time once the pull header has settled)
            app.run(1500);
            app.click(R.id.home_tab_latest);
            // The list drops back from eleven items to ten, showing that the tap reloaded the
            // first page instead of adding to it.
            app.until(() -> latest.adapter.getItemCount() == 10, 10000);

            list(latest).scrollToPosition(0);
            app.run(200);
            POLive first = (POLive) latest.adapter.getItem(0);
            // Adapter item 0 is clicked through view position 1 of the inner RecyclerView, which
            // has one header row before the items.
            list(latest).findViewHolderForAdapterPosition(1).itemView.performClick();
            LiveShowActivity show = app.until(LiveShowActivity.class, 5000);
            assertEquals(first.getId(), ((POLive) show.getIntent().getParcelableExtra("bean")).getId());
            app.back();
            app.until(HomePageActivity.class, 5000);
            // once a refresh still under way has ended and its header settled
            app.until(() -> !latest.recyclerView.isRefreshing(), 10000);
            app.run(1500);

            // no open lives: the empty text
            for (String id : made) {
                AppDriver.post("/live/publisherClose", dora, "liveId=" + id);
                AppDriver.post("/live/delete_history", dora, "liveId=" + id);
            }
            // Cleared so that finally does not close the same lives a second time.
            made.clear();
            bo.is_live = 0;
            chen.is_live = 0;
            app.click(R.id.home_tab_latest);
            app.until(() -> AppDriver.texts(home).contains("暂无数据"), 10000);
        } finally {
            // Runs even after a failure, restoring the seeded lives and closing any created live
            // that the body did not get to.
            bo.is_live = 1;
            chen.is_live = 1;
            for (String id : made) {
                AppDriver.post("/live/publisherClose", dora, "liveId=" + id);
                AppDriver.post("/live/delete_history", dora, "liveId=" + id);
            }
        }
    }

    @Test
    public void rankedLivesRefreshTheirRanksAndOpen() {
        String bo = token("13800000002", "bo123456");
        String dora = token("13800000004", "dora1234");
        // Stays null unless a live was created, so finally closes something only when there is
        // something to close.
        String song = null;
        try {
            app = new AppDriver();
            HomePageActivity home = app.home("13800000001", "anna1234");
            app.click(R.id.home_tab_rank);
            RankLiveFragment rank = tab(home, RankLiveFragment.class);
            app.until(() -> find(home, HomeBannerView.class) != null && AppDriver.texts(home).contains("Bo"), 10000);

            // a third live opens: the top list answers a row more than the list shows
            int rows = list(rank).getAdapter().getItemCount();
            song = data(AppDriver.post("/live/init", dora, "title=Song&pos=0")).get("liveId").getAsString();
            // The wait allows up to sixty seconds, since the new row appears only on a later poll,
            // not at once.
            app.until(() -> list(rank).getAdapter().getItemCount() == rows + 1, 60000);

            // at the top of the list the poll reads /live/topList, which also sets the next interval;
            // back from another screen the poll starts again at once
            AppDriver.post("/updateUserInfo", bo, "nickname=Bo+Live");
            app.click(R.id.home_search);
            app.until(SearchListActivity.class, 5000);
            app.back();
            app.until(HomePageActivity.class, 5000);
            app.until(() -> AppDriver.texts(home).contains("Bo Live"), 60000);
            // The interval taken from the /live/topList reply is thirty seconds.
            assertEquals(30000, rank.refreshIntervalMs);

            // scrolled off the top, the poll reads the shown rows by id (/live/listInfo)
            AppDriver.post("/updateUserInfo", bo, "nickname=Bo+Night");
            // A 60-pixel scroll is enough to leave the top. After that the poll asks for the shown
            // rows by id.
            list(rank).scrollBy(0, 60);
            list(rank).findViewHolderForAdapterPosition(1).itemView.performClick();
            LiveShowActivity show = app.until(LiveShowActivity.class, 5000);
            // View position 1, the first row after the header, is live 501.
            assertEquals("501", ((POLive) show.getIntent().getParcelableExtra("bean")).getId());
            app.back();
            app.until(HomePageActivity.class, 5000);
            app.until(() -> AppDriver.texts(home).contains("Bo Night"), 10000);
        } finally {
            // Restores the nickname whether or not the steps above passed.
            AppDriver.post("/updateUserInfo", bo, "nickname=Bo");
            if (song != null) {
                AppDriver.post("/live/publisherClose", dora, "liveId=" + song);
            }
        }
    }

    @Test
    public void hotTopicsFromTheLatestHeader() {
        app = new AppDriver();
        app.home("13800000001", "anna1234");
        // The header of the latest tab is built asynchronously, so the test waits for its view
        // before clicking.
        app.until(() -> app.screen().findViewById(R.id.latestlivehead_text1) != null, 10000);
        app.click(R.id.latestlivehead_text1);
        HotTopicActivity topics = app.until(HotTopicActivity.class, 5000);
        // The hot topics list holds seven entries.
        app.until(() -> topics.adapter.getItemCount() == 7, 10000);
        assertTrue(AppDriver.texts(topics).contains("#中了宋仲基的度#"));
    }

    @Test
    public void bannerLinkOpensTheWebPages() {
        app = new AppDriver();
        HomePageActivity home = app.home("13800000001", "anna1234");
        app.click(R.id.home_tab_rank);
        app.until(() -> find(home, HomeBannerView.class) != null, 10000);
        // Clicks the banner page that is on screen, not simply the pager's first child.
        currentPage(find(home, HomeBannerView.class)).performClick();
        // type 0: ProcessRedirectActivity opens the page in one web screen
        app.until(() -> app.cameUp.containsAll(List.of(ProcessRedirectActivity.class.getName(),
                WebActivity.class.getName())), 5000);
        assertFalse(app.cameUp.contains(OneWebViewActivity.class.getName()));
        String page = AppDriver.backend().url() + "/page/event";
        assertEquals(page, shadowOf(find(app.screen(), WebView.class)).getLastLoadedUrl());
        assertTrue(AppDriver.texts(app.screen()).contains("Summer songs"));
        // keys other than back, such as volume, are left to the system
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Returning false from onKeyDown leaves the volume key to the system.
        assertFalse(app.screen().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        app.back();
        assertEquals(home, app.screen());

        // type 3: a member's profile
        PORedirectType profile = new PORedirectType();
        // Type 3 takes a member id as its data and opens that member's profile.
        profile.type = "3";
        profile.data = "10002";
        app.start(ProcessRedirectActivity.createIntent(home, profile));
        app.until(OthersDetailsActivity.class, 5000);
        app.until("贝壳号:880002", 10000);
    }

    @Test
    public void sameCityTabShowsLivesAndRefreshes() {
        app = new AppDriver();
        HomePageActivity home = app.home("13800000001", "anna1234");
        app.click(R.id.home_tab_samecity);
        SameCityLiveFragment city = tab(home, SameCityLiveFragment.class);
        app.until(() -> home.findViewById(R.id.samecitylive_recyclerview) != null, 10000);
        RecyclerView head = home.findViewById(R.id.samecitylive_recyclerview);
        // Kept to compare with the header's adapter after the refresh.
        RecyclerView.Adapter<?> first = head.getAdapter();
        assertTrue(list(city).getAdapter().getItemCount() > 0);
        // a refresh builds the header again, with its one divider
        app.run(1500);
        city.recyclerView.autoRefresh(true);
        // A new adapter instance shows the header was built again.
        app.until(() -> head.getAdapter() != first, 10000);
        // Exactly one decoration, so building the header again does not add a second divider.
        assertEquals(1, head.getItemDecorationCount());
    }

    @Test
    public void linkWithoutTypeIsRefusedAndLoggedOutGoesToSplash() {
        app = new AppDriver();
        PORedirectType link = new PORedirectType();
        link.data = AppDriver.backend().url() + "/page/about";
        app.start(ProcessRedirectActivity.createIntent(RuntimeEnvironment.getApplication(), link));
        app.run(200);
        // A link with no type is refused with a toast, and no screen after the redirect screen
        // starts.
        assertEquals("消息处理失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(ProcessRedirectActivity.class.getName()), app.cameUp);

        // With type 0 set, this test still signs nobody in, so the redirect goes to the splash
        // screen instead of the web page.
        link.type = "0";
        app.start(ProcessRedirectActivity.createIntent(RuntimeEnvironment.getApplication(), link));
        app.until(SplashActivity.class, 5000);
        assertFalse(app.cameUp.contains(WebActivity.class.getName()));
    }

    @Test
    public void recordButtonOpensReadyToLive() {
        app = new AppDriver();
        app.home("13800000001", "anna1234");
        app.click(R.id.home_record_btn);
        app.until(ReadyToLiveActivity.class, 5000);
    }

    @Test
    public void followedAnchorsLives() {
        app = new AppDriver();
        // Dora follows Bo, whose live 501 is open; Bo follows Anna, who is not live
        List<POListData<POLive>> pages = new ArrayList<>();
        // Collects each refresh result in order, so that pages[0] is the first member's and
        // pages[1] the second's.
        LiveListListener listener = new LiveListListener() {
            @Override
            public void onRefreshResult(boolean success, POListData<POLive> data) {
                pages.add(data);
            }

            @Override
            public void onLoadMoreResult(boolean success, POListData<POLive> data) {
            }
        };
        AppDriver.signIn("13800000004", "dora1234");
        // Each loader refreshes as whoever is signed in at that moment, which is why signIn comes
        // just before it.
        new MyFollowVideoLoader(listener).refresh();
        app.until(() -> pages.size() == 1, 5000);
        assertEquals("501", pages.get(0).getList().get(0).getId());
        assertEquals(1, pages.get(0).getList().size());
        AppDriver.signIn("13800000002", "bo123456");
        new MyFollowVideoLoader(listener).refresh();
        app.until(() -> pages.size() == 2, 5000);
        // Member 10002's followed members have no open live, so the page is empty rather than
        // null.
        assertTrue(pages.get(1).getList().isEmpty());
    }

    // ---- helpers

    private static <T extends Fragment> T tab(HomePageActivity home, Class<T> cls) {
        // Returns null when the fragment is not there yet; the waits above test for that before
        // using it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The RecyclerView inside a list fragment's BRecyclerView. */
    private static RecyclerView list(BaseRecycleViewFragment fragment) {
        // The list fragment's recyclerView field is a wrapper, and the RecyclerView that holds
        // rows and positions is found inside it.
        return find(fragment.recyclerView, RecyclerView.class);
    }

    /** The banner page on show. */
    private static View currentPage(HomeBannerView banner) {
        android.support.v4.view.ViewPager pager = find(banner, android.support.v4.view.ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child whose left edge equals the pager's current horizontal
            // scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page on show");
    }

    /** A member's token, from a log-in at the backend stand-in that the app does not keep. */
    private static String token(String phone, String password) {
        return data(AppDriver.post("/login", null, "third_type=phone&phone=" + phone + "&=" + password))
                .get("beke_token").getAsString();
    }

    private static JsonObject data(String reply) {
        // Returns the data object of a JSON reply. It throws if the reply is not a JSON object.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }
}
