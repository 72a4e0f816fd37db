// Stands in for android.support.v7.widget.LinearLayoutManager (com.android.support:recyclerview-v7, not served),
// as Material Dialogs 0.9.6 uses it; AndroidX's layout manager does the work.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        super(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }
}
