// Stand-in for the maker's statistics reporter: logs each report.
package common.base.stat.report;

import android.content.Context;
import android.util.Log;

public class StatReporter {
    private static final String TAG = "StatReporter";

    public static void report(Context context, String path, String extra, String version, String data) {
        log("report " + path + " " + extra + " " + version + " " + data);
    }

    public static void reportEvent(Context context, String eventName, String version) {
        log("event " + eventName + " " + version);
    }

    private static void log(String line) {
        Log.i(TAG, line);
        System.out.println("StatReporter: " + line);
    }
}
