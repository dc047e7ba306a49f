// Stand-in for the maker's SDK entry point: start keeps the settings and their listeners.
package c.b.c;

import android.content.Context;
import android.util.Log;

public class e_2 {
    private static final String TAG = "MakerSdk";
    private static e_2 instance;

    private final Context context;
    private a_2 settings;

    private e_2(Context context) {
        this.context = context;
    }

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2(context);
        }
        return instance;
    }

    public void a(a_2 settings) {
        this.settings = settings;
        Log.i(TAG, "sdk started");
        System.out.println("MakerSdk: sdk started");
    }
}
