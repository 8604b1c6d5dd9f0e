/*
 * Callback a dialog uses to report the chosen button's label, a result code and a position.
 */
package com.lanvanor.CheckYourEPFBalance;

/**
 * Lets a dialog hand the user's choice back to the screen that opened it.
 */
public interface AdapterCallback {
    void onMethodCallback(String response, int response_code, int pos);
}
