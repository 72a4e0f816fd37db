// Stand-in for AndroidX MultiDex (androidx.multidex:multidex is not served on Maven Central): on the
// runtimes this app targets the platform loads every dex itself, so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
