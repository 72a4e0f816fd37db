/*
 * Shows a HeaderTabControl's header strings in a RecyclerView that is also the root view.
 * setViewModel stores the model and sets 0x2, a change to the observed headers list sets 0x1, and
 * invalidateAll sets 0x4. executeBindings rereads the list on any of these bits, registers the
 * observer again and passes the model and the list to bindHeaderTabs.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.thing.control.HeaderTabBinding;
import app.thing.control.HeaderTabControl;
import app.ui.binding.BindingAdapters;

import java.util.List;

/**
 * Dirty bits: 0x1 for the headers list (local field 0), 0x2 for a new view model, and 0x4 for a
 * full rebind requested by invalidateAll().
 */
public class StringListBinding extends ViewModelBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = null;
		VIEWS_WITH_IDS = null;
	}

	@NonNull
	private final RecyclerView recyclerView;

	private long mDirtyFlags = -1L;

	public StringListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// One slot: with no includes and no id map, only the root view is collected.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}


		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x4L;
		}

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeItems((ObservableField<List<String>>) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		@Nullable
		HeaderTabControl model = this.viewModel;
		@Nullable
		ObservableField<List<String>> items = null;
		@Nullable
		List<String> itemsGetValue = null;

		// Any of the three bits causes a reread. For example, after a headers change the flags are
		// 0x1, so the list is reread and rebound while the visibility call below is skipped.
		if ((dirtyFlags & 0x7L) != 0) {
			//items

			if (model != null) {
				items = model.getHeaders();
			}

			// Index 0 is the local field that onFieldChange routes to onChangeItems.
			updateRegistration(0, items);


			if (items != null) {
				itemsGetValue = items.get();
			}
		}
		// Only a full rebind sets visibility, and it always passes false.
		if ((dirtyFlags & 0x4L) != 0) {
			BindingAdapters.bindVisibility(this.recyclerView, Boolean.FALSE);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// The model and the list can both be null, for instance before setViewModel runs, and
			// the adapter receives them as they are.
			HeaderTabBinding.bindHeaderTabs(this.recyclerView, model, itemsGetValue);
		}
	}

	@Override
	public void setViewModel(@Nullable HeaderTabControl viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		// 38 is the same view model id that setVariable accepts.
		notifyPropertyChanged(38);
		super.requestRebind();
	}

	private StringListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// 1 matches the single local field id 0 handled by onFieldChange.
		super(bindingComponent, root, 1);

		this.recyclerView = (RecyclerView) bindings[0];
		this.recyclerView.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// 38 is the variable id of the view model
		if (38 == variableId) {
			setViewModel((HeaderTabControl) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	private boolean onChangeItems(ObservableField<List<String>> recyclerView, int fieldId) {
		// Only fieldId 0, the id an ObservableField reports when it is set, marks the list dirty.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
