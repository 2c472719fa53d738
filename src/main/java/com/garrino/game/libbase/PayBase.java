/*
 * Base for channel pay code: it keeps the BillingResult callback for subclasses, forwards messages
 * to Unity, and offers empty activity hooks that a subclass may override.
 */
package com.garrino.game.libbase;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public abstract class PayBase {
    protected BillingResult br;
    protected IAP iap;

    public PayBase(Activity _context, BillingResult billingResult) {
        br = billingResult;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Intent intent) {

    }

    protected void sendMessageToUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
