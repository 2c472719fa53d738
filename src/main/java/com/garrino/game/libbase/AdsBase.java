/*
 * Base for ad code: keeps no activity and only routes print to Debug.
 */
package com.garrino.game.libbase;

import android.app.Activity;

public abstract class AdsBase {

    public AdsBase(Activity _context) {

    }

    protected void print(String msg) {
        Debug.print(msg);
    }
}
