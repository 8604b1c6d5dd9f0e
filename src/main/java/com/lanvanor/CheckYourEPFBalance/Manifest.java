/*
 * Holds the app's C2D_MESSAGE permission name as one string constant.
 */
package com.lanvanor.CheckYourEPFBalance;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanvanor.CheckYourEPFBalance.permission.C2D_MESSAGE";
    }

}
