// Replacement for the maker's install-referrer store: the referrer kept at install, "" when none.
package com.yz.common.re;

import android.content.Context;

public class ReferrerUtils {
    public static String getReferrer(Context context) {
        return context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).getString("referrer", "");
    }
}
