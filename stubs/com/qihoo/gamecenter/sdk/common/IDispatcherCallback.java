// Stand-in for the game-center channel SDK's answer callback; the SDK itself can't be had here.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
