/*
 * Robolectric tests for MainActivity. Each test starts a fresh activity through setup() with the
 * ad identifier bind refused, and cancels that activity's timer afterwards. The tests check the
 * 35-row state list and both ad banners, that a row tap opens WebView_Activity with the row's
 * address, and the exit confirmation on back. They also cover the spinner dialog, and how check_ad
 * and the interstitial timer follow the lifecycle.
 */
package com.lanvanor.CheckYourEPFBalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startAsTheAppDoes() {
        // Robolectric would answer the ad SDKs' bind with a null binder; a device without Google
        // Play services refuses it.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup() runs create, start, postCreate, resume and visible, so every test begins with
        // the activity in the foreground.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopTheTimer() {
        // Its real ticks would otherwise land in a later test.
        activity.timer.cancel();
    }

    @Test
    public void listsTheStatesInOrderWithTilesAndBothBanners() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        RVAdapter adapter = (RVAdapter) rv.getAdapter();
        assertEquals(35, adapter.getItemCount());
        for (int i = 0; i < 35; i++) {
            // The public createViewHolder/bindViewHolder wrappers build each of the 35 rows
            // directly, including rows never laid out on screen.
            RVAdapter.PersonViewHolder row = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(row, i);
            assertTrue(row.personPhoto.getDrawable() instanceof TextDrawable);
            // Only the ends are checked: rows 0 and 34 fix the first and last of the 35 names.
            if (i == 0) assertEquals("Andaman", row.personName.getText().toString());
            if (i == 34) assertEquals("West Bengal", row.personName.getText().toString());
        }
        // The AdMob banner is found by id in the layout. The Facebook banner must be the first
        // child of adViewContainer.
        assertTrue(activity.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
        ViewGroup container = activity.findViewById(R.id.adViewContainer);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void tappingARowOpensItsPage() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // this depends on setup() having laid out row 1.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pops the intent the click passed to startActivity; Robolectric does not launch it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://ceoaperms.ap.gov.in/Search/search1.aspx", opened.getStringExtra("url"));
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // getCreatedFromResId on the drawable's shadow shows that the dialog icon was set from
        // ic_sad.
        assertEquals(R.drawable.ic_sad, shadowOf(((ImageView) dialog.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.title_Exit), text(dialog, R.id.txt_title));
        assertEquals(activity.getString(R.string.des_Exit), text(dialog, R.id.txt_description));
        assertEquals(activity.getString(R.string.btn1_Exit_Yes), text(dialog, R.id.btn_yes));
        assertEquals(activity.getString(R.string.btn2_Exit_No), text(dialog, R.id.btn_no));

        // No only dismisses, so the activity must keep running.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press builds a new dialog, so it is fetched again as the latest; its Yes
        // must finish the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startProgressDialogShowsTheSpinner() {
        activity.startProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LodingDialog && dialog.isShowing());
        // A dialog's content sits under android.R.id.content, and its first child is the view
        // given to setContentView.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ProgressBar);
    }

    @Test
    public void timerShowsInterstitialsOnlyInFrontAndStopsAfterDestroy() {
        // check_ad must read "1" after resume, "0" after pause and "2" after destroy. A tick must
        // request an interstitial only in the "1" state.
        assertEquals("1", activity.preferences.getString("check_ad", null));
        assertTrue(tickRequestsAnInterstitial());

        controller.pause();
        assertEquals("0", activity.preferences.getString("check_ad", null));
        assertFalse(tickRequestsAnInterstitial());

        controller.stop().destroy();
        assertEquals("2", activity.preferences.getString("check_ad", null));
        assertFalse(tickRequestsAnInterstitial());
        // Destroy must also cancel the timer.
        assertCancelled(activity.timer);
    }

    @Test
    public void recreatingTheScreenStopsTheOldTimer() {
        MainActivity old = activity;
        // recreate destroys the old instance and builds a new one. The field is reassigned so that
        // @After cancels the new timer, while the old one must already be cancelled.
        controller.recreate();
        activity = controller.get();
        assertCancelled(old.timer);
    }

    private static void assertCancelled(Timer timer) {
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // the throw proves cancel ran. A live timer would accept this empty task.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    /** The AdMob SDK logs this line for each ad request that it builds. */
    private boolean tickRequestsAnInterstitial() {
        // Cleared so only the log lines from this tick count.
        ShadowLog.clear();
        // Runs the task on the test thread instead of waiting for the timer's schedule.
        activity.myTimerTask.run();
        // Runs whatever the task posted to the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(log -> log.msg.contains("This request is sent from a test device"));
    }
}
