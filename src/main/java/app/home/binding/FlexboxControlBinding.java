/*
 * Binding base holding one FlexboxLayout and a nullable DeviceModeControl, which concrete
 * subclasses receive through the abstract setViewModel.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.thing.control.DeviceModeControl;

public abstract class FlexboxControlBinding extends ViewDataBinding {

    public final FlexboxLayout flexLayout;

    protected FlexboxControlBinding(Object bindingComponent, View root, int localFieldCount, FlexboxLayout flexLayout) {
        super(bindingComponent, root, localFieldCount);
        this.flexLayout = flexLayout;
    }

    @Nullable
    protected DeviceModeControl viewModel;

    /**
     * Abstract, so each concrete binding decides how a new or null control reaches its views.
     */
    public abstract void setViewModel(@Nullable DeviceModeControl viewModel);
}
