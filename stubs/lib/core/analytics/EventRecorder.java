// Stand-in for the maker's analytics event recorder: records each call.
package lib.core.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventRecorder {
    private static final String TAG = "EventRecorder";

    /** Each record, as "basic type", "view value" or "event eventType itemId itemType realtime=<b>". */
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public void recordBasic(String type) {
        record("basic " + type);
    }

    public void recordView(String value) {
        record("view " + value);
    }

    public void recordEvent(String eventType, String itemId, String itemType, boolean realTime) {
        record("event " + eventType + " " + itemId + " " + itemType + " realtime=" + realTime);
    }

    private static void record(String line) {
        RECORDS.add(line);
        Log.i(TAG, line);
        System.out.println("EventRecorder: " + line);
    }
}
