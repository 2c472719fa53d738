/*
 * Builds a user from the app server's JSON answer and counts it as usable only when it has a
 * non-empty id.
 */
package com.garrino.game.extensions.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

// the player's user info as the game's app server answers it
public class QihooUserInfo {
    private String id;
    private String name;

    public static QihooUserInfo parseJson(String jsonStr) throws JSONException {
        // A body that is not a JSON object throws JSONException to the caller.
        JSONObject json = new JSONObject(jsonStr);
        QihooUserInfo userInfo = new QihooUserInfo();
        // optString gives an empty string, not null, for a missing key, so an answer without an id
        // still yields an object, one that isValid rejects.
        userInfo.id = json.optString("id");
        userInfo.name = json.optString("name");
        return userInfo;
    }

    public String getId() {
        return id;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    @Override
    public String toString() {
        return "QihooUserInfo [id=" + id + ", name=" + name + "]";
    }
}
