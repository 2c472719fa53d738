/*
 * Receives the IAP once its payment has succeeded.
 */
package com.garrino.game.libbase;

public interface BillingResult {
    void onBillingSuccess(IAP iap);
}
