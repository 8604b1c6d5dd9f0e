/*
 * Builds and at once shows a yes/no dialog with no title bar and a transparent window background,
 * so only the layout's own drawing shows. The constructor fills the icon, title, description and
 * both button labels from its arguments. Only Yes reaches the callback, with its label, the given
 * code and position 0.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Question dialog on a transparent window, on screen once created. Yes closes it and reports code
 * through the callback; No only closes it.
 */
public class Dialog_Transperant extends Dialog {

    public Dialog_Transperant(Context context, final AdapterCallback callback, String title, String description,
                              final String yes, String no, final int code, int icon) {
        super(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_transperant);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_description)).setText(description);
        Button btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_yes.setText(yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already gone if the
                // callback finishes the activity.
                dismiss();
                callback.onMethodCallback(yes, code, 0);
            }
        });
        Button btn_no = (Button) findViewById(R.id.btn_no);
        btn_no.setText(no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Callers only construct the dialog. The context must be a running activity, or show fails
        // for lack of a window token.
        show();
    }
}
