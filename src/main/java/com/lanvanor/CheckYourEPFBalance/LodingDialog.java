/*
 * Creates and at once shows an untitled dialog whose only content is a default, indeterminate
 * ProgressBar. Callers keep the instance to dismiss it.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Progress spinner, on screen once created; it closes as any dialog does.
 */
public class LodingDialog extends Dialog {

    public LodingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        show();
    }
}
