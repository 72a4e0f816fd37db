/*
 * Gives callers typed, final references to the views and nested bindings of the
 * item_home_acciio_air layout, along with a slot for an AcciioAirViewModel. Both inflate methods
 * end in ViewDataBinding.inflateInternal, and the result is cast to this abstract type, so the
 * concrete binding for that layout must extend it.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.AcciioAirViewModel;

public abstract class AbstractAirItemBinding extends ViewDataBinding {
    /**
     * Only subclasses can reach the view model, since no accessor is declared here.
     */
    protected AcciioAirViewModel mViewModel;
    public final TextView mTitleText;
    public final TextView mDescriptionText;
    public final LinearLayout mHeaderBlock;
    public final StateBinding mStatusBlock;
    public final IconPairBinding mControlBlock;
    public final TelraVikBinding4 mFooterBlock;

    /**
     * Views arrive already resolved, so each final field is fixed for the life of the binding; the
     * first three arguments go straight to ViewDataBinding.
     */
    protected AbstractAirItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitleText, TextView mDescriptionText
        , LinearLayout mHeaderBlock, StateBinding mStatusBlock
        , IconPairBinding mControlBlock, TelraVikBinding4 mFooterBlock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleText = mTitleText;
        this.mDescriptionText = mDescriptionText;
        this.mHeaderBlock = mHeaderBlock;
        this.mStatusBlock = mStatusBlock;
        this.mControlBlock = mControlBlock;
        this.mFooterBlock = mFooterBlock;
    }

    public static AbstractAirItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false the root only supplies
        // layout params and the view is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractAirItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws at runtime if the binding created for this layout does not extend this
        // class.
        return (AbstractAirItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_acciio_air, root, attachToRoot, component);
    }
}
