/*
 * Holds result codes that dialogs pass back as response_code.
 */
package com.lanvanor.CheckYourEPFBalance;

/**
 * Codes that a dialog reports back through AdapterCallback.
 */
public class Constant {
    public static final int CODE_EXIT = 1;
}
