// Stands in for android.support.v7.widget.GridLayoutManager (com.android.support:recyclerview-v7, not served):
// Material Dialogs 0.9.6 only tests a layout manager against it.
package android.support.v7.widget;

import android.content.Context;

public abstract class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context) {
        super(context);
    }
}
