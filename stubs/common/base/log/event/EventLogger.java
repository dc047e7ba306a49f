// Stand-in for the maker's event log service: logs each event sent.
package common.base.log.event;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void send(Context context, String placement, String action, String type, int count,
            String extra) {
        String line = "send " + placement + " " + action + " " + type + " " + count + " " + extra;
        Log.i(TAG, line);
        System.out.println("EventLogger: " + line);
    }
}
