// Stand-in for the Facebook SDK's graph answer: the request and its JSON object or array.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {
    private final GraphRequest request;
    private final JSONObject jsonObject;
    private final JSONArray jsonArray;

    public GraphResponse(GraphRequest request, JSONObject jsonObject, JSONArray jsonArray) {
        this.request = request;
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
