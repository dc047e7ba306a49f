// Stand-in for the maker's SDK worker setting.
package c.b.g;

import android.content.Context;

public class f_2 {
    private final Context context;
    private final int workers;

    public f_2(Context context, int workers) {
        this.context = context;
        this.workers = workers;
    }
}
