/*
 * Reports the registered version of the firebase-auth library, falling back to "-1" when no usable
 * version is recorded.
 */
package auth.internal;

import android.text.TextUtils;

import commonutil.VersionRegistry;

public final class VersionInfo2 {

    static String getLibraryVersion() {
        return lookupVersion("firebase-auth");
    }

    private static String lookupVersion(String libraryName) {
        String version = VersionRegistry.getInstance().getVersion(libraryName);
        // A null, empty or "UNKNOWN" version all become "-1".
        if (TextUtils.isEmpty(version) || version.equals("UNKNOWN")) {
            return "-1";
        }
        return version;
    }
}
