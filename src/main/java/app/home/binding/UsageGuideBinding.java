/*
 * Enforces one visibility rule for a usage card: the dots indicator is shown only while the usage
 * item's daily-usage flag is false. That flag is an ObservableBoolean registered as local field 0.
 * A change to it, a new usage item or a full rebind sets a dirty bit, and the next executeBindings
 * re-reads the flag and updates the indicator.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.BindingAdapters;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import usage.UsageViewModel;

public class UsageGuideBinding extends ViewUsageCardBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title and the pager are found by id and land in slots 2 and 3. The root (slot 0) and
        // the indicator (slot 1) are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.kakao.i.home.R.id.usage_title, 2);
        sViewsWithIds.put(com.kakao.i.home.R.id.view_pager, 3);
    }
    
    private final ConstraintLayout rootLayout;
    // Dirty bits: 0x1 the observed flag, 0x2 the usage item, 0x4 a full rebind
    private long mDirtyFlags = -1L;

    public UsageGuideBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private UsageGuideBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Declares one observed local field, the daily-usage flag. The superclass keeps the title,
        // pager and indicator views.
        super(bindingComponent, view, 1,
                (TextView) bindings[2]
                , (ViewPager) bindings[3]
                , (DotsIndicator) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices, since executeBindings treats all three dirty bits the same
                // way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 38 is the only id accepted, and its value must be a UsageViewModel. Any
        // other id returns false.
        if (38 == variableId) {
            setUsageItem((UsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewPagerChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewPagerChanged(ObservableBoolean ViewPagerBean, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a whole-value change of the flag. It sets bit 0x1 and returns true
            // so a rebind is requested.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UsageViewModel usageItem = usage;
        ObservableBoolean viewPagerBean = null;
        boolean viewPagerBeanGet = false;
        boolean viewPagerBeanIsVisible = false;

        // Any dirty bit re-reads the flag, so there is no cheaper partial update.
        if ((dirtyFlags & 0x7L) != 0) {

            if (usageItem != null) {
                viewPagerBean = usageItem.getDailyUsageFlag();
            }
                // Registering null when there is no usage item drops the observer on a previous
                // item's flag.
                updateRegistration(0, viewPagerBean);


            if (viewPagerBean != null) {
                viewPagerBeanGet = viewPagerBean.get();
            }


                // Example: a flag of true hides the indicator. A flag of false, or no usage item
                // at all, shows it.
                viewPagerBeanIsVisible = !viewPagerBeanGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setVisible(this.indicator, viewPagerBeanIsVisible);
        }
    }

    @Override
    public void setUsageItem(UsageViewModel UsageItem) {
        // Bit 0x2 marks the item as replaced. The rebind it requests then registers the new item's
        // flag.
        usage = UsageItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
