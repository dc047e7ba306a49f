// Stand-in for the Facebook SDK's graph answer: its JSON object or array.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final JSONArray jsonArray;

    public GraphResponse(JSONObject jsonObject, JSONArray jsonArray) {
        this.jsonObject = jsonObject;
        this.jsonArray = jsonArray;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public JSONArray getJSONArray() {
        return jsonArray;
    }
}
