/*
 * Binding base for R.layout.view_usage_daily with no view fields of its own: it carries only a
 * nullable UsageViewModel and the inflate entry points, which hand the layout id to
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import usage.UsageViewModel;

abstract public class DailyUsageBinding extends ViewDataBinding {

    protected DailyUsageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Nullable, and nothing here assigns it, so a concrete subclass sets it.
     */
    @Nullable
    protected UsageViewModel viewModel;

	/**
	 * Delegates to the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
	 */
	public static DailyUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
	public static DailyUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// A layout whose binding is not a DailyUsageBinding fails this cast with
		// ClassCastException.
		return (DailyUsageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_usage_daily, root, attachToRoot, bindingComponent);
	}
}
