// Stands in for android.support.v4.graphics.ColorUtils (com.android.support:support-compat, not served), as
// materialprogressbar 1.4.2 (used by Material Dialogs 0.9.6) calls it; delegates to AndroidX.
package android.support.v4.graphics;

public class ColorUtils {
    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
