// Stand-in for the game-center channel SDK (sign-in and billing), which no registry serves.
// It opens the SDK screen as an activity and answers at once by the intent's function_code:
// sign-in and account switch give a fresh access token, pay answers unpaid, quit answers that the player leaves.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Matrix {
    private static final Map<Integer, String> nextAnswers = new HashMap<Integer, String>();

    public static void initInApplication(Context context) {}

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean b) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onRestart(Activity activity) {}

    public static void destroy(Context context) {}

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public static void onNewIntent(Activity activity, Intent intent) {}

    public static boolean isOnline() {
        return true;
    }

    public static String getAppKey(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("app_key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        context.startActivity(intent);
        int functionCode = intent.getIntExtra("function_code", 0);
        String answer = nextAnswers.remove(functionCode);
        if (answer == null) {
            switch (functionCode) {
            case 257:
            case 258:
                answer = "{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}";
                break;
            case 1025:
                answer = "{\"error_code\":1,\"error_msg\":\"not paid\"}";
                break;
            case 2050:
                answer = "{\"which\":2,\"label\":\"quit\"}";
                break;
            }
        }
        callback.onFinished(answer);
    }

    // only a test's own call sets the next answer for one function_code
    public static void setNextAnswer(int functionCode, String json) {
        nextAnswers.put(functionCode, json);
    }
}
