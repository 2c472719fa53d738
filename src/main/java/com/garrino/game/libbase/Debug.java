/*
 * Writes debug messages to Logcat under the tag "Unity".
 */
package com.garrino.game.libbase;

import android.util.Log;

public class Debug {
    private static final String TAG = "Unity";

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
