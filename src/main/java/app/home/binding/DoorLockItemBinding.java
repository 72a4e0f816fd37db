/*
 * Gives callers typed, final references to the views and nested bindings of the
 * item_home_door_lock layout, along with a slot for a DoorLockViewModel. Inflation goes through
 * ViewDataBinding.inflateInternal, and the cast to this abstract type means the concrete binding
 * for that layout must extend it.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.DoorLockViewModel;

public abstract class DoorLockItemBinding extends ViewDataBinding {
    /**
     * Only subclasses can reach the view model, since no accessor is declared here.
     */
    protected DoorLockViewModel mViewModel;
    public final View mRoot;
    public final LinearLayout mButtonsLayout;
    public final ToggleButtonBinding mLockBlock;
    public final IconPairBinding mSwitchBlock;
    public final TelraVikBinding4 mFooterBlock;
    public final Button mActionButton;
    public final ConstraintLayout mRootLayout;

    /**
     * Each view is passed in already looked up, so the final fields never change after
     * construction; the first three arguments go to ViewDataBinding unchanged.
     */
    protected DoorLockItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View mRoot, LinearLayout mButtonsLayout
        , ToggleButtonBinding mLockBlock, IconPairBinding mSwitchBlock
        , TelraVikBinding4 mFooterBlock, Button mActionButton
        , ConstraintLayout mRootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.mButtonsLayout = mButtonsLayout;
        this.mLockBlock = mLockBlock;
        this.mSwitchBlock = mSwitchBlock;
        this.mFooterBlock = mFooterBlock;
        this.mActionButton = mActionButton;
        this.mRootLayout = mRootLayout;
    }

    public static DoorLockItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false the root only supplies
        // layout params and the view is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoorLockItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws at runtime if the binding created for this layout does not extend this
        // class.
        return (DoorLockItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_door_lock, root, attachToRoot, component);
    }
}
