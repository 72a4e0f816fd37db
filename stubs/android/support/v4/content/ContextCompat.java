// Stands in for android.support.v4.content.ContextCompat (com.android.support:support-compat, not served),
// as Material Dialogs 0.9.6 calls it; delegates to AndroidX.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
