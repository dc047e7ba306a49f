// Stand-in for the maker's SDK log helper: one log line per call.
package i.a.a;

import android.util.Log;

public class i_2 {
    private static final String TAG = "MakerLog";

    public static void a(String message) {
        Log.i(TAG, String.valueOf(message));
        System.out.println("MakerLog: " + message);
    }
}
