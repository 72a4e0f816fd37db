/*
 * Abstract binding base that holds only a RobotCleanerViewModel slot. It leaves setViewModel to
 * subclasses and has no inflate method of its own.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.thing.RobotCleanerViewModel;

public abstract class ViewModelBinding2 extends ViewDataBinding {

	protected RobotCleanerViewModel viewModel;

	protected ViewModelBinding2(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setViewModel(@Nullable RobotCleanerViewModel viewModel);
}
