/*
 * Binds a list screen layout made of a root LinearLayout, a RecyclerView, an error-state view, a
 * loading progress bar and an optional included toolbar. The constructor maps the inflated
 * hierarchy into five slots, hands the list, error view and progress bar to the parent class and
 * binds the toolbar only if its view exists. No observable fields are watched, so the only binding
 * work is the one step run after invalidateAll.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.ui.widget.ErrorStateView;

public class EmptyLoadingListBinding extends ErrorStateListBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to binding slots: the error view goes to slot 3 and the progress bar to slot
    // 4, matching the casts in the private constructor.
    sViewsWithIds.put(com.kakao.i.home.R.id.empty, 3);
    sViewsWithIds.put(com.kakao.i.home.R.id.loading, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final ToolbarBinding emptyStateBinding;
  private long mDirtyFlags = 0xffffffffffffffffL;
  public EmptyLoadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EmptyLoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ErrorStateView) bindings[3]
        , (RecyclerView) bindings[1]
        , (ContentLoadingProgressBar) bindings[4]
        );
    this.listView.setTag(null);
    // The included toolbar is optional; when its slot is empty the field stays null.
    this.emptyStateBinding = (bindings[2] != null) ? ToolbarBinding.bind((View) bindings[2]) : null;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bit 0x1 is set only by invalidateAll, so nested scrolling is switched on once per full
    // rebind, and only on API 21 or later, where View.setNestedScrollingEnabled exists.
    if ((dirtyFlags & 0x1L) != 0) {
        if(getBuildSdkInt() >= 21) {
                this.listView.setNestedScrollingEnabled(true);
        }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
