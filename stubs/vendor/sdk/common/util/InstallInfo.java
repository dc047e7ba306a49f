// Replacement for the maker's install facts: first install, this launch, a kept device key, the
// version first installed and the installing store.
package vendor.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallInfo {
    private static InstallInfo instance;
    private final Context context;
    private final long launchTime = System.currentTimeMillis();

    private InstallInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InstallInfo getInstance(Context context) {
        if (instance == null) {
            instance = new InstallInfo(context);
        }
        return instance;
    }

    public long getFirstInstallTime() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public String getDeviceKey() {
        return DeviceInfo.keptId(context, "device_key");
    }

    public synchronized String getInstallVersion() {
        String version = DeviceInfo.prefs(context).getString("install_version", null);
        if (version == null) {
            version = DeviceInfo.getClientVersion(context);
            DeviceInfo.prefs(context).edit().putString("install_version", version).commit();
        }
        return version;
    }

    public String getSource() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
