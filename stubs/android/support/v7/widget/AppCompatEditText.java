// Stands in for android.support.v7.widget.AppCompatEditText (com.android.support:appcompat-v7, not served), as
// Material Dialogs 0.9.6 uses it; it is AndroidX's view under the old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
