// Stand-in for the maker's SDK analytics listener.
package c.b.b.b;

import android.os.Bundle;

public interface b_2 {
    void a(String key, String value, String headersJson);

    void a(String eventName, Bundle data);
}
