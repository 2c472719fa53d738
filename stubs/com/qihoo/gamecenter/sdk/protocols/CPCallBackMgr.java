// Stand-in for the game-center channel SDK's callback holder; the SDK itself can't be had here.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String functionParams);
    }
}
