// Stands in for android.support.v4.view.animation.PathInterpolatorCompat (com.android.support:support-compat, not
// served), as materialprogressbar 1.4.2 (used by Material Dialogs 0.9.6) calls it; delegates to AndroidX.
package android.support.v4.view.animation;

import android.graphics.Path;
import android.view.animation.Interpolator;

public class PathInterpolatorCompat {
    public static Interpolator create(Path path) {
        return androidx.core.view.animation.PathInterpolatorCompat.create(path);
    }
}
