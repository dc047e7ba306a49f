// Stand-in for Play billing's product-details listener.
package com.android.billingclient.api;

import java.util.List;

public interface x {
    void a(int responseCode, List<u> details);
}
