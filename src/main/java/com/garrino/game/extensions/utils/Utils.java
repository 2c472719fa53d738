/*
 * Tells whether the current resource configuration is landscape; portrait, square or undefined
 * orientation all give false.
 */
package com.garrino.game.extensions.utils;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
