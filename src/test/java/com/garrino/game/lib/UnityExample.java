/*
 * Runs the game's calls in order under Robolectric and prints what Unity and the billing callback
 * would receive: startPay without a user, a wait for the lookup, a gem pay, an IAP pay, an
 * interstitial and the quit screen. It makes no assertions; its printed output is the result.
 */
package com.garrino.game.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrino.game.libbase.IAP;
import com.garrino.game.libbase.model.MyPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The example: does Unity's part under Robolectric, the Android host. `mvn test` leaves it out; README starts it.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void playUnitysPart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Robolectric's log output to stdout, so Debug lines appear in order with the
        // UnitySendMessage lines.
        ShadowLog.stream = System.out;
        MyPay pay = new MyPay(activity, iap -> System.out.println("BillingResult.onBillingSuccess " + iap.getProductId() + " " + iap.getResult()));
        MyAds ads = new MyAds(activity);

        MyPayInfo gem = new MyPayInfo();
        gem.id = "gem";
        gem.name = "Gems";
        gem.price = 6;
        gem.callbackobj = "Shop";
        gem.callbackfun = "OnPay";
        pay.startPay(gem); // no user yet: the sign-in screen, then the user info from the app server
        // Up to 500 rounds of 10 ms, idling the main looper so the posted user-info callback can
        // run; if no answer arrives, it gives up after about five seconds.
        for (int i = 0; i < 500 && pay.mQihooUserInfo == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pay.startPay(gem); // the pay screen
        pay.startPay(new IAP("game", "coins", "Coins", "300"));
        ads.showInterstitial();
        // The stub answers quit by default, so the printed line is expected to show true.
        pay.exitGame();
        System.out.println("quit screen answered; activity finishing: " + activity.isFinishing());
    }
}
