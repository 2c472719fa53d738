/*
 * Receives the result of one app-server user lookup.
 */
package com.garrino.game.extensions.utils;

public interface QihooUserInfoListener {
    // on the UI thread; userInfo is null when the app server gave no answer
    void onGotUserInfo(QihooUserInfo userInfo);
}
