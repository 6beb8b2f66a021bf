/*
 * Builds an Intent that opens a given activity the way the home screen launcher does. One
 * implementation is chosen per process according to the SDK level, and every call goes through it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

public class LauncherIntentHelper {

    private static LauncherIntentImpl impl;

    static {
        // The choice runs once, when the class loads. API 15 and later behave exactly like API 11,
        // because Api15LauncherIntents overrides nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            impl = new Api15LauncherIntents();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new Api11LauncherIntents();
        } else {
            impl = new DefaultLauncherIntents();
        }
    }

    public static Intent createLauncherIntent(ComponentName component) {
        return impl.createLauncherIntent(component);
    }

    interface LauncherIntentImpl {
        Intent createLauncherIntent(ComponentName component);
    }

    /**
     * Used below API 11: the intent is built by hand with ACTION_MAIN, CATEGORY_LAUNCHER and the
     * component set explicitly.
     */
    static class DefaultLauncherIntents implements LauncherIntentImpl {
        @Override
        public Intent createLauncherIntent(ComponentName component) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(component);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            return intent;
        }
    }

    static class Api11LauncherIntents extends DefaultLauncherIntents {
        @Override
        public Intent createLauncherIntent(ComponentName component) {
            // makeMainActivity builds the same main/launcher intent through the platform helper.
            return Intent.makeMainActivity(component);
        }
    }

    static class Api15LauncherIntents extends Api11LauncherIntents {
    }
}
