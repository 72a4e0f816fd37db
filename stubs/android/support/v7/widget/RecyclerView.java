// Stands in for android.support.v7.widget.RecyclerView and the nested types Material Dialogs 0.9.6 uses
// (com.android.support:recyclerview-v7, not served): a frame around AndroidX's RecyclerView that passes the
// calls on.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding an AndroidX RecyclerView, unlike the support library's RecyclerView, which
 * is itself the scrolling ViewGroup. Layout managers reach the inner list only through their
 * delegate.
 */
public class RecyclerView extends FrameLayout {
    private final androidx.recyclerview.widget.RecyclerView list;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new androidx.recyclerview.widget.RecyclerView(context, attrs);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        list.setLayoutManager(layout == null ? null : layout.delegate);
    }

    public void setAdapter(Adapter<?> adapter) {
        list.setAdapter(adapter);
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        // Only onScrolled is passed on, unlike the library, which also calls onScrollStateChanged.
        list.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(RecyclerView.this, dx, dy);
            }
        });
    }

    public abstract static class LayoutManager {
        final androidx.recyclerview.widget.RecyclerView.LayoutManager delegate;

        LayoutManager(androidx.recyclerview.widget.RecyclerView.LayoutManager delegate) {
            this.delegate = delegate;
        }

        public void scrollToPosition(int position) {
            delegate.scrollToPosition(position);
        }

        public boolean canScrollVertically() {
            return delegate.canScrollVertically();
        }
    }

    public abstract static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
