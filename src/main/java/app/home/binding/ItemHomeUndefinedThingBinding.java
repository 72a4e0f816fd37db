/*
 * Declares the abstract data-binding type for the item_home_undefined_thing layout. It exposes a
 * single titleView and has no variables. Instances come from the static inflate methods, which
 * pass the layout id to ViewDataBinding.inflateInternal and cast the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

public abstract class ItemHomeUndefinedThingBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleView;

	protected ItemHomeUndefinedThingBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
	}

	@NonNull
	public static ItemHomeUndefinedThingBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemHomeUndefinedThingBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ItemHomeUndefinedThingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_undefined_thing, root, attachToRoot, bindingComponent);
	}
}
