/*
 * Satisfies AdsBase with empty ad hooks. The constructor and showInterstitial only call the empty
 * loadInterstitial, so nothing is ever loaded or shown.
 */
package com.garrino.game.lib;

import android.app.Activity;

import com.garrino.game.libbase.AdsBase;

public class MyAds extends AdsBase{
    
    private Activity context;

    private String instlId = "YOUR_INTERSTITIAL_ID";
    
    public MyAds(Activity _context) {
        super(_context);
        context = _context;
        loadInterstitial();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void loadBanner() {

    }

    public void loadInterstitial() {

    }

    public void showBanner() {

    }

    
    public void showInterstitial() {
        print(" show instl ");
        // After logging, the reload is posted to the UI thread of the activity given to the
        // constructor, so the caller may be on any thread.
        context.runOnUiThread(new Runnable() {
            public void run() {
                
                loadInterstitial();
            }
        });

    }

    public void isBannerLoaded() {

    }

    public void isInterstitialLoaded() {

    }
}
