/*
 * Each doRequest starts a new thread that runs request, then posts the result, which may be null,
 * through a main-looper Handler to the listener. Nothing is cached, queued or cancelled, so two
 * calls make two requests and two callbacks, in the order their requests finish. The URL is built
 * fresh for every call from the manifest meta-data plus the URL-encoded token and key.
 */
package com.garrino.game.extensions.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.garrino.game.libbase.Debug;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// asks the game's app server, named by the manifest's meta-data user_info_url, for the user an access token belongs to
public class QihooUserInfoTask {
    private static final int TIMEOUT_MS = 10000;

    public static QihooUserInfoTask newInstance() {
        return new QihooUserInfoTask();
    }

    public void doRequest(final Context context, final String accessToken, final String appKey,
            final QihooUserInfoListener listener) {
        // Bound to the main looper rather than the caller's looper, so the callback lands on the
        // main thread whichever thread called doRequest.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                // request catches every Exception and returns null, so the listener is still
                // called once for a failed lookup.
                final QihooUserInfo userInfo = request(context, accessToken, appKey);
                handler.post(new Runnable() {
                    public void run() {
                        listener.onGotUserInfo(userInfo);
                    }
                });
            }
        }).start();
    }

    private QihooUserInfo request(Context context, String accessToken, String appKey) {
        HttpURLConnection conn = null;
        try {
            // With no meta-data at all, metaData is null and this throws; with the key alone
            // missing, the URL begins with "null" and new URL throws; a null token or key makes
            // URLEncoder throw. Each case ends in the catch and returns null.
            String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("user_info_url")
                    + "?access_token=" + URLEncoder.encode(accessToken, "UTF-8")
                    + "&app_key=" + URLEncoder.encode(appKey, "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are ten seconds, so a silent server ends in the catch instead of
            // holding the thread indefinitely.
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // getInputStream throws for an HTTP error status such as 400, so an error answer never
            // reaches parseJson.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            // readLine drops line breaks, which JSON does not need between tokens.
            for (String line; (line = reader.readLine()) != null;) {
                body.append(line);
            }
            reader.close();
            return QihooUserInfo.parseJson(body.toString());
        } catch (Exception e) {
            Debug.print("qihoo userinfo request failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
