/*
 * Pairs a product id with OK or Failed and turns them into the JSON text Unity receives.
 */
package com.garrino.game.libbase.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult {
    public static final String OK = "OK";
    public static final String Failed = "Failed";

    public String id;
    public String result;

    public String json() {
        JSONObject json = new JSONObject();
        // put with a null value removes the key, so an unset id or result is left out of the JSON
        // rather than written as null.
        try {
            json.put("id", id);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
