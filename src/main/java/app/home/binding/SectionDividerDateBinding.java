/*
 * Binds a layout that has no variables and no observed fields. It maps the root LinearLayout and
 * hands the view with id section_divider_date to the parent binding, so executeBindings only
 * clears the pending bit.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionDividerDateBinding extends ReportNotificationFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The divider view is found by its id rather than by a tag and is placed at index 1 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.kakao.i.home.R.id.section_divider_date, 1);
    }

    private final LinearLayout rootLayout;
    // runtime properties
    private long dirtyFlags = -1;

    public SectionDividerDateBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: the root at index 0 and the divider at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionDividerDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and it just marks a pass as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end
    */
    //end
}
