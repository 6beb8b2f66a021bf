/*
 * Drives the app's activities by hand under Robolectric. start() builds each activity with a
 * controller and keeps it on a private back stack; settle() idles the main looper, closes entries
 * whose activity is finishing and starts whatever the app asked to start; step(), run() and
 * until() repeat that in slices of 50 ms of looper time. Static state ties drivers to one test:
 * backend() notices a new Robolectric application, closes the previous test's drivers and starts a
 * new Backend whose URL goes into the privonex.host property. The text helpers texts, find and tap
 * walk the visible view tree of the top screen.
 */
package tv.privonex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;
import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POMember;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.po.POConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a user would: starts the activities that the app starts,
 * hands results back to the activity that asked for them, and lets the main looper and the app's
 * own threads run. Each test gets a fresh backend stand-in, with the setting (privonex.host)
 * pointing the app at it, and the screens of the test before are closed.
 */
public class AppDriver {

    /**
     * Shared by every driver of the current test; replaced by backend() only when the application
     * changes.
     */
    private static Backend backend;
    /** The application of the test that the backend serves: Robolectric makes one per test. */
    private static Application backendApp;
    /** The drivers of that test. */
    private static final List<AppDriver> drivers = new ArrayList<>();

    /** One activity on the back stack, with the intent and request code it was started with. */
    private static class Entry {
        /**
         * The controller owns the activity; after recreate() the same controller's get() returns
         * the rebuilt instance.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 for a plain start, 0 or more for a start for result; close() hands a result back only
         * in the second case.
         */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Back stack in start order: the last element is the top screen, and settle() removes entries
     * whose activity is finishing.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** Any activity's shadow reads the starts of the whole app; this one's stays when all closed. */
    private Activity lastStarted;
    /** The class name of each activity that came up, in order. */
    public final List<String> cameUp = new ArrayList<>();
    /** Intents that no activity of the app answers (web pages, camera, other apps). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Compares application identity because Robolectric makes a new Application per test, so the
     * first call of a new test tears down the previous test's screens and server before starting a
     * new Backend.
     */
    public static Backend backend() {
        if (backendApp != RuntimeEnvironment.getApplication()) {
            for (AppDriver driver : drivers) {
                // Old drivers are closed and forgotten before the backend is swapped, so drivers
                // only ever holds the current test's drivers.
                driver.closeAll();
            }
            drivers.clear();
            if (backend != null) {
                backend.stop();
            }
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            backendApp = RuntimeEnvironment.getApplication();
            // Set after the new backend is up, so the property always holds the URL of the backend
            // that is running.
            System.setProperty("privonex.host", backend.url());
        }
        return backend;
    }

    /** Closes every screen, as leaving the app does (a list's poll stops when it pauses). */
    private void closeAll() {
        // Top to bottom, as screens close when the app is left; each goes through pause, stop and
        // destroy.
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen of a finished test whose app is gone
            }
        }
        stack.clear();
    }

    /** A fresh start of the app's process: the stored state is new, so are the caches of it. */
    public AppDriver() {
        // Makes sure this test's backend exists first, then registers the driver so the next
        // test's backend() closes its screens.
        backend();
        drivers.add(this);
        // The cached member and config are static, so without this they would carry over from an
        // earlier test in the same JVM.
        POMember.bean = null;
        POConfig.bean = null;
        // The default EventBus is new too: no screen of an earlier test hears this one's events.
        try {
            // Nulling EventBus's static defaultInstance by reflection makes the next
            // EventBus.getDefault() build a new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the seed member with this phone and password in at the backend stand-in and keeps the
     * answer as the app keeps a log-in (POMember.login), as if the user had logged in before.
     */
    public static POMember signIn(String phone, String password) {
        // Sent without a token, as a log-in is; the reply is a POCommonResp whose data is the
        // member.
        String reply = post("/login", null, "third_type=phone&phone=" + phone + "&=" + password);
        // TypeToken keeps the generic POMember type, which Gson would otherwise lose to erasure.
        POCommonResp<POMember> resp = new Gson().fromJson(reply,
                new TypeToken<POCommonResp<POMember>>() {}.getType());
        POMember.login(resp.getData(), POMember.LoginType.phone);
        return resp.getData();
    }

    /** A request to the backend stand-in as the app of the member with this token (or none) sends it. */
    public static String post(String path, String token, String form) {
        try {
            // Each call resolves backend() first, so posting also starts the test's backend if
            // none is running yet.
            HttpURLConnection connection = (HttpURLConnection) new URL(backend().url() + path).openConnection();
            // setDoOutput makes HttpURLConnection send a POST with the form as its body.
            connection.setDoOutput(true);
            if (token != null) {
                // The app's requests carry the member's token in a header named token.
                connection.setRequestProperty("token", token);
            }
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // Reading the input stream completes the exchange; an error status throws IOException,
            // which surfaces as IllegalStateException.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the seed member in (signIn), starts the launcher and runs until the home screen is up. */
    public HomePageActivity home(String phone, String password) {
        signIn(phone, password);
        launch();
        // Waits up to 20000 ms of looper time, that is 400 steps, for HomePageActivity to be the
        // top screen.
        return until(HomePageActivity.class, 20000);
    }

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // getLaunchIntentForPackage resolves the manifest's MAIN and LAUNCHER activity into an
        // explicit intent that start() can load.
        return start(pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the activity that the intent names, on top of the stack. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        // Request code -1 marks a plain start, for which close() hands no result back.
        return (T) start(intent, -1);
    }

    private Activity start(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            // The intent must name a component; its class is loaded by name and must be an
            // Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A live instance of the same class is reused only when the intent's flags or the
        // manifest's launch mode say so.
        Entry existing = entry(cls);
        if (existing != null && reusesInstance(intent, cls)) {
            // Everything above the reused entry is finished and settled away one at a time; each
            // close resumes the entry that becomes top.
            while (top() != existing) {
                top().controller.get().finish();
                settle();
            }
            // The reused activity gets onNewIntent and resumes; no new entry and no cameUp record
            // are made.
            existing.controller.newIntent(intent).resume();
            return existing.controller.get();
        }
        if (!stack.isEmpty()) {
            // The old top pauses before the new one is created, the order a device uses.
            top().controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), intent, requestCode);
        stack.add(entry);
        cameUp.add(cls.getName());
        // lastStarted follows the newest activity, whose shadow settle() reads for
        // started-for-result intents.
        lastStarted = entry.controller.get();
        // setup() runs create, start, postCreate, resume and visible in that order.
        entry.controller.setup();
        shown(entry.controller.get());
        return entry.controller.get();
    }

    /** The window manager tells a device's window that it is shown once the activity is up. */
    private static void shown(Activity activity) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
    }

    /** Recreates the screen on top as a configuration change does, its saved state handed on. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate() {
        // The controller destroys the top activity and builds a new one from its saved instance
        // state; the entry keeps the same controller.
        top().controller.recreate();
        // The rebuilt window needs the visibility signal again.
        shown(top().controller.get());
        settle();
        return (T) top().controller.get();
    }

    private boolean reusesInstance(Intent intent, Class<?> cls) {
        // Either flag alone counts, and both are handled alike: everything above the existing
        // instance is cleared.
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            return true;
        }
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            // singleTop, singleTask and singleInstance all count as reuse; only standard
            // (LAUNCH_MULTIPLE) makes a new instance, and an activity the package manager doesn't
            // know never reuses.
            return info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Entry entry(Class<?> cls) {
        for (Entry entry : stack) {
            // Exact class match, searched from the bottom, so the oldest live instance wins;
            // finishing ones are skipped because settle() is about to remove them.
            if (entry.controller.get().getClass() == cls && !entry.controller.get().isFinishing()) {
                return entry;
            }
        }
        return null;
    }

    private Entry top() {
        // Callers must have a screen up; an empty stack throws IndexOutOfBoundsException.
        return stack.get(stack.size() - 1);
    }

    /** The activity the user sees. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T screen() {
        // Null once every screen has closed, for example after back() on the last one.
        return stack.isEmpty() ? null : (T) top().controller.get();
    }

    /** Lets the app run for about ms of its time, following what it starts and finishes. */
    public void run(long ms) {
        // Each pass is one step of 50 ms looper time, so run(1000) takes 20 steps, run(50) one
        // step and run(0) none.
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    /** Runs the app until the condition holds, failing after ms of its time. */
    public void until(BooleanSupplier condition, long ms) {
        // Checks before each step, so a condition that already holds returns without stepping.
        for (long t = 0; t < ms; t += 50) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        // One last check after the final step, so a condition met by that step still passes.
        if (!condition.getAsBoolean()) {
            // The message lists every activity that came up and the top screen's visible texts, to
            // show where the app stopped.
            throw new AssertionError("timed out; activities: " + cameUp + ", screen: "
                    + (screen() == null ? null : screen().getClass().getSimpleName() + " " + texts(screen())));
        }
    }

    /** Runs until the screen shows this text. */
    public void until(String text, long ms) {
        // Looks only in the top screen's window, not in dialog windows.
        until(() -> find(text) != null, ms);
    }

    /** Runs until the activity of the given class is on top. */
    public <T extends Activity> T until(Class<T> cls, long ms) {
        // Exact class comparison, so a subclass on top does not count.
        until(() -> screen() != null && screen().getClass() == cls, ms);
        return cls.cast(screen());
    }

    private void step() {
        try {
            // The short real sleep gives the app's own threads time to post their results before
            // the looper runs.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // idleFor moves the looper clock on by 50 ms and runs every task due within it, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        settle();
    }

    /** Starts what the app started and closes what it finished, handing results back. */
    private void settle() {
        // Repeats until a pass finds nothing to close or start, because closing or starting one
        // screen can finish or start another.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Runs the tasks due now without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            // Scans from the top and closes one finishing entry per pass, then idles again before
            // looking further.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing()) {
                    close(entry);
                    changed = true;
                    break;
                }
            }
            if (changed) {
                continue;
            }
            // Requests for result are read through the newest activity's shadow, which carries
            // their request codes.
            ShadowActivity.IntentForResult started = lastStarted == null ? null
                    : shadowOf(lastStarted).getNextStartedActivityForResult();
            // Robolectric logs each start in both lists: take it from both, start it once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A start found only in the application's list becomes a plain start with request code
            // -1.
            if (started == null && next != null) {
                started = new ShadowActivity.IntentForResult(next, -1, null);
            }
            if (started != null) {
                Intent intent = started.intent;
                // a device starts the app's activity whose intent filter answers an intent with no class
                ResolveInfo answer = intent.getComponent() == null ? RuntimeEnvironment.getApplication()
                        .getPackageManager().resolveActivity(intent, 0) : null;
                // An implicit intent that resolves inside the package gets the resolved class set
                // explicitly, so start() can load it.
                if (answer != null) {
                    intent = new Intent(intent).setClassName(answer.activityInfo.packageName, answer.activityInfo.name);
                }
                // Implicit intents nothing in the package answers, and other packages' components,
                // are recorded in outside and not started.
                if (intent.getComponent() == null || !intent.getComponent().getPackageName()
                        .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    outside.add(intent);
                } else {
                    start(intent, started.requestCode);
                }
                // Set for outside intents too, so the loop keeps draining until no start is
                // queued.
                changed = true;
            }
        }
    }

    private void close(Entry entry) {
        // Only closing the top entry hands a result back and resumes the entry below; closing a
        // lower entry leaves the top untouched.
        int index = stack.indexOf(entry);
        boolean wasTop = index == stack.size() - 1;
        stack.remove(index);
        Activity activity = entry.controller.get();
        // The entry is already off the stack while its activity goes through pause, stop and
        // destroy.
        entry.controller.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            Entry below = top();
            // A request code of 0 or more came from startActivityForResult: the caller receives
            // the closed activity's result code and data, matched by the intent it started with.
            if (entry.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.controller.get()).receiveResult(entry.intent, shadow.getResultCode(),
                        shadow.getResultIntent());
            }
            // The caller resumes only after it has its result, the order a device uses.
            below.controller.resume();
        }
    }

    /** Presses the back key on the screen. */
    public void back() {
        // Activity's default onBackPressed finishes the screen unless it overrides it; settle()
        // then closes it and resumes the one below.
        screen().onBackPressed();
        settle();
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the view and those in it show, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A non-visible view hides its whole subtree, so texts inside a hidden container are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown text view under root with exactly this text, or null. */
    public static View find(View root, String text) {
        // Depth-first, parent before children, so the first match in layout order is returned;
        // each view's own visibility is checked on the way down.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact, case-sensitive match on the whole text; partial text does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of this class on the activity's screen, or null. */
    public static <T extends View> T find(Activity activity, Class<T> cls) {
        return find(activity.getWindow().getDecorView(), cls);
    }

    /** The first shown view of this class under view, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        // Unlike the text search, this tests isShown, which also needs every ancestor visible, and
        // it still descends into hidden groups, where nothing can match.
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view on the screen with exactly this text, or null. */
    public View find(String text) {
        return find(screen().getWindow().getDecorView(), text);
    }

    /** The text of the view with the given id on the screen, or null where it has none. */
    public String text(int id) {
        View view = screen().findViewById(id);
        // A view that isn't a TextView throws ClassCastException.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Clicks the view on the screen showing this text, or its nearest parent that listens. */
    public void tap(String text) {
        tap(screen().getWindow().getDecorView(), text);
    }

    /** Clicks the view under root (a dialog's, say) showing this text, or its nearest parent that listens. */
    public void tap(View root, String text) {
        // Searching from a given root lets a dialog's decor view stand in for the screen's.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Climbs to the nearest ancestor with a click listener, since a label inside a clickable
        // row often has none of its own.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // settle() lets the starts and finishes the click caused take effect before the caller
        // looks.
        settle();
    }

    /** Clicks the view with the given id on the screen. */
    public void click(int id) {
        View view = screen().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + screen().getClass().getSimpleName());
        }
        // performClick runs the listener synchronously; settle() then follows what it started or
        // finished.
        view.performClick();
        settle();
    }

    /** Types into the text field with the given id on the screen. */
    public void type(int id, String text) {
        ((TextView) screen().findViewById(id)).setText(text);
        // setText fires the field's text watchers at once; settle() runs what they posted.
        settle();
    }
}
