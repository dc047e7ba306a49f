// Stand-in for the maker's own analytics service: holds the recorder and its settings.
package lib.core.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

public class SelfAnalytics {
    private static final String TAG = "SelfAnalytics";
    private static SelfAnalytics instance;

    private final String appId;
    private final String key;
    private final String channel;
    private final EventRecorder recorder = new EventRecorder();
    private boolean debugMode;
    private JSONArray userGroup;

    private SelfAnalytics(String appId, String key, String channel) {
        this.appId = appId;
        this.key = key;
        this.channel = channel;
    }

    public static synchronized SelfAnalytics getInstance(Context context, String appId, String key,
            String channel) {
        if (instance == null) {
            instance = new SelfAnalytics(appId, key, channel);
        }
        return instance;
    }

    public EventRecorder getRecorder() {
        return recorder;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void init() {
        Log.i(TAG, "init " + appId);
        System.out.println("SelfAnalytics: init " + appId);
    }

    public void setUserGroup(JSONArray groups) {
        this.userGroup = groups;
    }

    public JSONArray getUserGroup() {
        return userGroup;
    }
}
