/*
 * Runs under Robolectric. start resolves the launcher activity's class name through the package
 * manager, builds that activity with show, then polls every 100 ms and builds the activity the
 * first screen started. show turns an intent's component name into an Activity class, drives it
 * through setup() and prints its simple name with a description of its layout.
 */
package com.lanvanor.CheckYourEPFBalance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README, not a test (its name keeps it out of `mvn test`): starts the
 * activity that the manifest marks MAIN/LAUNCHER, as a phone's launcher would, waits for the splash
 * to hand over and prints each screen and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when nothing in the package matches MAIN/LAUNCHER, and this
        // line then throws NullPointerException.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        Activity screen = show(launch.setClassName(RuntimeEnvironment.getApplication(), launcher));
        // Waits with no upper bound and returns only once the first screen has called finish.
        while (!screen.isFinishing()) {
            Thread.sleep(100);
        }
        // Gives the intent the first screen passed to startActivity, or null if it started none.
        show(shadowOf(screen).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        View content = screen.findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is described, which is the root of the
        // layout the activity set.
        System.out.println(type.getSimpleName() + " shows " + describe(((ViewGroup) content).getChildAt(0)));
        return screen;
    }

    /**
     * Gives the view's simple class name, then " of " and its children comma-separated, recursing;
     * for example, "LinearLayout of TextView, FrameLayout of Button". Nesting depth does not show
     * in the text. A WebView ends the recursion and reports its last loaded URL instead.
     */
    private static String describe(View view) {
        if (view instanceof WebView) {
            return "a WebView that loaded " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        StringBuilder views = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.append(i == 0 ? " of " : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views.toString();
    }
}
