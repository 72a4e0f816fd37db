/*
 * Binds a header layout that has no variables or observables. The constructor maps four view
 * slots, passes the header, title and divider views to the parent, and keeps the root
 * LinearLayout. Its dirty flag only records that a pass is pending, and executeBindings just
 * clears it.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

public class ThingHeaderBinding2 extends ItemHeaderTabBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 are found by these ids. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  // views
  private final LinearLayout headerLayout;

  // System Fields
  private long mDirtyFlags = -1L;

  public ThingHeaderBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there is nothing to compute. It keeps hasPendingBindings true
      // until the next pass clears it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  private ThingHeaderBinding2(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which handles nothing.
    super(bindingComponent, root, 0,
        (View) bindings[3],
        (LinearLayout) bindings[1],
        (TextView) bindings[2]
        );
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Every id is reported as set, while nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }
}
