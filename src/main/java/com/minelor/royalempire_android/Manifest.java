/*
 * Holds the app's C2D_MESSAGE permission name as one string constant.
 */
package com.minelor.royalempire_android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.minelor.royalempire_android.permission.C2D_MESSAGE";
    }
}
