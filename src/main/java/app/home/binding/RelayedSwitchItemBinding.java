/*
 * Gives callers typed, final references to the root and nested bindings of the
 * item_home_relayed_switch layout, along with a slot for a RelayedSwitchViewModel. Inflation goes
 * through ViewDataBinding.inflateInternal, and the cast means the concrete binding for that layout
 * must extend this class.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.RelayedSwitchViewModel;

public abstract class RelayedSwitchItemBinding extends ViewDataBinding {
    /**
     * Only subclasses can reach the view model, since no accessor is declared here.
     */
    protected RelayedSwitchViewModel mViewModel;
    public final LinearLayout mRoot;
    public final CheckButtonsBinding mSwitchBlock;
    public final IconPairBinding mControlBlock;
    public final TelraVikBinding4 mFooterBlock;

    /**
     * Views arrive already resolved, so the final fields are fixed once the binding is built.
     */
    protected RelayedSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mRoot, CheckButtonsBinding mSwitchBlock
        , IconPairBinding mControlBlock, TelraVikBinding4 mFooterBlock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.mSwitchBlock = mSwitchBlock;
        this.mControlBlock = mControlBlock;
        this.mFooterBlock = mFooterBlock;
    }

    public static RelayedSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false the root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelayedSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws at runtime if the binding created for this layout does not extend this
        // class.
        return (RelayedSwitchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_relayed_switch, root, attachToRoot, component);
    }
}
