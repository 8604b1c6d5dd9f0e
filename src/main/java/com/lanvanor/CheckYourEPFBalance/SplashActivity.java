/*
 * Shows the splash layout for about two seconds, then opens WebView_Activity and closes itself. A
 * background thread sleeps in 100 ms steps and counts time only while active is true. Its finally
 * block starts the next activity however the loop ends.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class SplashActivity extends Activity {
    protected boolean active = true;
    /**
     * Milliseconds. At 100 ms per step the loop sleeps 20 times: waited goes 0, 100, …, 2000 and
     * then the loop stops.
     */
    protected int splashTime = 2000;
    ImageView imageView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which is why it sits ahead of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (active && (waited < splashTime)) {
                        sleep(100);
                        if (active) {
                            waited += 100;
                        }
                    }
                } catch (Exception e) {
                    // The return still runs the finally block, so an interrupted wait also moves
                    // on to WebView_Activity.
                    return;
                } finally {
                    startActivity(new Intent(getApplicationContext(), WebView_Activity.class));
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
