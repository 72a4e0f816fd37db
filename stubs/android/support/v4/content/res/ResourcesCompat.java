// Stands in for android.support.v4.content.res.ResourcesCompat (com.android.support:support-compat, not served),
// as Material Dialogs 0.9.6 calls it; delegates to AndroidX.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
