// Stand-in for the Facebook SDK's graph request: answers "me" and "me/friends" from the local test account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.login.widget.LoginButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final String TAG = "GraphRequest";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken token;
    private final String graphPath;
    private final HttpMethod method;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method,
            Callback callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.method = method != null ? method : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(token, "me/friends", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONArray(), response);
                }
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Runs the request asynchronously: the answer is posted to the main looper. */
    public void executeAsync() {
        // The answer is built at once on the calling thread, and only the callback is posted. The
        // SDK sends the request over the network in the background.
        final GraphResponse response = answer();
        String line = "graph " + method + " " + graphPath;
        Log.i(TAG, line);
        System.out.println(line);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse answer() {
        AccessToken t = token != null ? token : AccessToken.getCurrentAccessToken();
        boolean signedIn = t != null && LoginButton.TEST_USER_ID.equals(t.getUserId());
        String path = graphPath == null ? "" : graphPath;
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Without the test account's token, the response has neither data nor an error. The SDK
        // reports a request error in that case.
        if (!signedIn) {
            return new GraphResponse(null, null);
        }
        if (path.equals("me")) {
            return new GraphResponse(profile(), null);
        }
        if (path.equals("me/friends")) {
            // The friend list is always empty.
            return new GraphResponse(null, new JSONArray());
        }
        return new GraphResponse(null, null);
    }

    private JSONObject profile() {
        String fields = parameters.getString("fields");
        JSONObject object = new JSONObject();
        try {
            object.put("id", LoginButton.TEST_USER_ID);
            putIfAsked(object, fields, "name", LoginButton.TEST_USER_NAME);
            putIfAsked(object, fields, "first_name", LoginButton.TEST_USER_FIRST_NAME);
            putIfAsked(object, fields, "last_name", LoginButton.TEST_USER_LAST_NAME);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static void putIfAsked(JSONObject object, String fields, String key, String value)
            throws JSONException {
        // When no fields are asked for, all three test names are added. The Graph API returns only
        // id and name by default.
        if (fields == null || fields.trim().isEmpty()) {
            object.put(key, value);
            return;
        }
        for (String field : fields.split(",")) {
            if (field.trim().equals(key)) {
                object.put(key, value);
                return;
            }
        }
    }
}
