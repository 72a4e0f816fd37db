/*
 * Keeps a relayed switch item in step with a RelayedSwitchViewModel. Setters and observable
 * callbacks OR in dirty bits. executeBindings takes and clears these bits under the lock, rereads
 * only the values whose masks match, updates the views and the four included bindings, and then
 * runs those bindings. Two values are observed, the needs-attention flag and the Reachable state.
 * The background and the models handed to the children are reread only for a new model or a full
 * rebind.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import ui.thing.RelayedSwitchViewModel;

/**
 * Binds a RelayedSwitchViewModel. Bits 0x1 to 0x10 mark local fields 0 to 4 as dispatched by onFieldChange,
 * 0x20 marks a new view model, and 0x40 marks a full rebind requested by invalidateAll().
 */
public class ThingStatelessPowerBinding extends RelayedSwitchItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(7);
		// Seven slots in all. The root holds three included layouts at slots 3, 5 and 6, and the
		// view at index 2 holds one at slot 4. These indexes must match the casts in the private
		// constructor.
		INCLUDES.setIncludes(0, new String[]{"layout_thing_header_stateless_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 5, 6}, new int[]{R.layout.layout_thing_header_stateless_power, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
		INCLUDES.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{4}, new int[]{R.layout.layout_thing_extra_information});
		VIEWS_WITH_IDS = null;
	}

	/**
	 * Slot 0, the outer layout that receives getBackground().
	 */
	private final ConstraintLayout root;

	/**
	 * Slot 1, whose visibility follows the inverse of the needs-attention value.
	 */
	private final View mask;
	private final ExtraInformationBinding reachableInfo;

	/**
	 * Starts with every bit set. The invalidateAll() call in the constructor then replaces this with 0x40.
	 */
	private long mDirtyFlags = -1L;

	public ThingStatelessPowerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ThingStatelessPowerBinding.INCLUDES, ThingStatelessPowerBinding.VIEWS_WITH_IDS));
	}

	/**
	 * Stores the model before setting 0x20, so the following pass reads the new instance. 0x20 is
	 * in every mask executeBindings tests, so a new model rebinds every block.
	 */
	public void setViewModel(@Nullable RelayedSwitchViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Own bits are checked first under the lock, then each of the four included bindings. A
		// pending change in any child makes this binding pending.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if (this.mSwitchBlock.hasPendingBindings()) {
			return true;
		}

		if (this.reachableInfo.hasPendingBindings()) {
			return true;
		}

		if (this.mFooterBlock.hasPendingBindings()) {
			return true;
		}

		if (this.mControlBlock.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs. 0x40 is in every mask executeBindings() tests, so this bit alone
			// forces a full rebind.
			this.mDirtyFlags = 0x40L;
		}

		// Each child is reset as well, so the whole item redraws on the next pass.
		this.mSwitchBlock.invalidateAll();
		this.reachableInfo.invalidateAll();
		this.mFooterBlock.invalidateAll();
		this.mControlBlock.invalidateAll();

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes by local field id. Ids 0, 2 and 3 are included bindings, and ids 1 and 4 are the
		// observable fields registered in executeBindings.
		switch (localFieldId) {
			case 0:
				return onChangeHeaderModel((CheckButtonsBinding) object, fieldId);
			case 1:
				return onChangeVisibility((ObservableField<Boolean>) object, fieldId);
			case 2:
				return onChangeActionModel((TelraVikBinding4) object, fieldId);
			case 3:
				return onChangeContentModel((IconPairBinding) object, fieldId);
			case 4:
				return onChangeReachable((ObservableField<Reachable>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
		// Passed on to each included binding so their observers share this owner.
		super.setLifecycleOwner(owner);

		this.mSwitchBlock.setLifecycleOwner(owner);
		this.reachableInfo.setLifecycleOwner(owner);
		this.mFooterBlock.setLifecycleOwner(owner);
		this.mControlBlock.setLifecycleOwner(owner);
	}

	@Override
	protected void executeBindings() {
		final long dirtyFlags;
		// Reading and clearing together under the lock means that a change arriving mid-pass sets
		// a new bit and causes another pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		@Nullable
		ObservableField<Boolean> showConfirm = null;
		boolean showConfirm$getValue = false;
		@Nullable
		ObservableField<Reachable> reachable = null;
		boolean reachable$isNormal = false;
		@Nullable
		Drawable background = null;

		@Nullable
		final RelayedSwitchViewModel model = mViewModel;

		// 0x72 covers bits 0x2, 0x10, 0x20 and 0x40. For example, needsAttention becomes true and
		// onChangeVisibility sets 0x2. This test and the 0x62 test pass, the value reads true, and
		// the mask below receives false. The 0x70 and 0x60 blocks are skipped.
		if ((dirtyFlags & 0x72L) != 0) {
			if ((dirtyFlags & 0x62L) != 0) {
				//showConfirm

				if (model != null) {
					showConfirm = model.getNeedsAttention();
				}

				// Index 1 is the local field that onFieldChange routes to onChangeVisibility.
				updateRegistration(1, showConfirm);


				if (showConfirm != null) {
					showConfirm$getValue = ViewDataBinding.safeUnbox(showConfirm.get());
				}
			}
			if ((dirtyFlags & 0x70L) != 0) {
				//reachable
				if (model != null) {
					reachable = model.observeReachable();
				}

				// Index 4 is the local field that onFieldChange routes to onChangeReachable.
				updateRegistration(4, reachable);

				@Nullable
				Reachable reachableGetValue = null;
				if (reachable != null) {
					reachableGetValue = reachable.get();
				}


				// Without a Reachable value, isNormal stays false and mRoot receives false from
				// bindVisibility.
				if (reachableGetValue != null) {
					reachable$isNormal = ViewDataBinding.safeUnbox(reachableGetValue.isNormal());
				}
			}
			// getBackground() is not observed. It is read again only for a new model or after invalidateAll().
			if ((dirtyFlags & 0x60L) != 0) {
				//background
				if (model != null) {
					background = model.getBackground();
				}
			}
		}
		// Applies the reachable result to mRoot whenever the Reachable field or the model changed,
		// or on a full rebind.
		if ((dirtyFlags & 0x70L) != 0) {
			BindingAdapters.bindVisibility(this.mRoot, reachable$isNormal);
		}
		// Runs only for 0x20 or 0x40. The children receive the model here and bind it when
		// executeBindingsOn runs below.
		if ((dirtyFlags & 0x60L) != 0) {
			this.mSwitchBlock.setButtonState(model);
			this.mSwitchBlock.setCheckState(model);
			this.mSwitchBlock.setCheckViewModel(model);
			this.mControlBlock.setItem(model);
			this.mFooterBlock.setChildModel(model);
			ViewBindingAdapter.setBackground(this.root, background);
			this.reachableInfo.setBadgeItem(model);
			this.reachableInfo.setChipItem(model);
			this.reachableInfo.setTagItem(model);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			BindingAdapters.bindVisibility(this.mask, !showConfirm$getValue);
		}

		// The children run last, after their variables were set in this pass.
		ViewDataBinding.executeBindingsOn(this.mSwitchBlock);
		ViewDataBinding.executeBindingsOn(this.reachableInfo);
		ViewDataBinding.executeBindingsOn(this.mFooterBlock);
		ViewDataBinding.executeBindingsOn(this.mControlBlock);
	}

	/**
	 * Slots 1 and 2 are plain views and slots 3 to 6 are included bindings. The superclass takes
	 * four slots, and this class casts slots 0, 1 and 4.
	 */
	private ThingStatelessPowerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// 5 matches the local field ids 0 to 4 handled by onFieldChange.
		super(bindingComponent, root, 5,

				(LinearLayout) bindings[2],

				(CheckButtonsBinding) bindings[3],

				(IconPairBinding) bindings[6],

				(TelraVikBinding4) bindings[5]);

		// Clears the tag that mapBindings used to find this view.
		this.mRoot.setTag(null);
		// Makes this binding the parent of each included binding.
		setContainedBinding(this.mSwitchBlock);
		setContainedBinding(this.mControlBlock);
		setContainedBinding(this.mFooterBlock);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.mask = (View) bindings[1];
		this.mask.setTag(null);
		this.reachableInfo = (ExtraInformationBinding) bindings[4];
		setContainedBinding(this.reachableInfo);
		setRootTag(root);

		// Turns the all-ones start value into 0x40 and schedules the first full pass.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Only id 38 is accepted, and any other id returns false.
		boolean variableSet = true;
		// 38 is the variable id of the view model
		if (38 == variableId) {
			setViewModel((RelayedSwitchViewModel) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * Each onChange handler reacts only to fieldId 0 and then ORs in its own bit. Returning true
	 * makes the base class schedule a pass.
	 */
	private boolean onChangeContentModel(IconPairBinding reachableInfo, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeActionModel(TelraVikBinding4 mask, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x10 feeds the 0x70 blocks, which reread Reachable and apply it to mRoot.
	 */
	private boolean onChangeReachable(ObservableField<Reachable> iconPair, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x2 feeds the 0x62 blocks, which reread needsAttention and set the mask visibility.
	 */
	private boolean onChangeVisibility(ObservableField<Boolean> needsAttention, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHeaderModel(CheckButtonsBinding background, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
