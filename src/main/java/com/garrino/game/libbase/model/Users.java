/*
 * Serializes the signed-in user as JSON with userId, userName and market; MyPayTest expects
 * exactly this form.
 */
package com.garrino.game.libbase.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Users {
    public String userId;
    public String userName;
    public String market;

    public String toJson() {
        JSONObject json = new JSONObject();
        // A null field is dropped from the output, since put with a null value removes the key.
        try {
            json.put("userId", userId);
            json.put("userName", userName);
            json.put("market", market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
