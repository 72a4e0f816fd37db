/*
 * Keeps the views of a door lock item in step with a DoorLockViewModel. setViewModel or
 * setVariable stores the model, sets a dirty bit and requests a rebind. Observable changes reach
 * onFieldChange, which sets the bit for that local field. executeBindings then takes and clears
 * the bits under the lock, reads only the model values whose masks match, and applies them to the
 * views. It also passes the model to the four included bindings and runs their bindings last.
 * Clicks come back through onClick with a handler id and go to the model.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ToggleThumbBindings;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import ui.thing.DoorLockViewModel;

/**
 * Binds a DoorLockViewModel into this item. Dirty bits 0x1 to 0x200 mark local fields 0 to 9 as
 * dispatched by onFieldChange, 0x400 marks a new view model, and 0x800 marks a full rebind requested by invalidateAll().
 */
public class DraneRelBinding5 extends DoorLockItemBinding implements ClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(13);
		// The view at index 0 holds three included layouts placed at slots 9, 11 and 12, and the
		// view at index 2 holds one at slot 10. Those slot numbers must match the casts in the
		// private constructor.
		INCLUDES.setIncludes(0, new String[]{"layout_thing_header_simple_action", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{9, 11, 12}, new int[]{R.layout.layout_thing_header_simple_action, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
		INCLUDES.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{10}, new int[]{R.layout.layout_thing_extra_information});
		// With no id map, mapBindings finds views only through their binding tags and the includes
		// above.
		VIEWS_WITH_IDS = null;
	}

	/**
	 * Slot 0, the outer layout. executeBindings gives it the unobserved getBackground() value.
	 */
	private final ConstraintLayout root;

	private final View mask;
	private final ExtraInformationBinding reachableInfo;
	private final LinearLayout extraInfo;
	private final TextView nameText;
	private final TextView statusText;

	/**
	 * clickListener1 is attached to mRootLayout and clickListener2 to mActionButton. Both reach
	 * onClick with their own handler id.
	 */
	private final View.OnClickListener clickListener1;
	private final View.OnClickListener clickListener2;

	/**
	 * Starts with every bit set. The invalidateAll() call at the end of the constructor then replaces this
	 * with 0x800.
	 */
	private long mDirtyFlags = -1L;

	public DraneRelBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// Collects the 13 slots from the inflated view and hands them to the private constructor,
		// which casts each slot.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, DraneRelBinding5.INCLUDES, DraneRelBinding5.VIEWS_WITH_IDS));
	}

	/**
	 * Also reached from setVariable with id 38. The model is stored before the bit is set, so the
	 * pass that follows reads the new instance.
	 */
	public void setViewModel(@Nullable DoorLockViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			// 0x400 is part of every value mask in executeBindings(), so setting a new model rebinds every
			// block.
			mDirtyFlags |= 0x400L;
		}
		// Uses the same variable id 38 as setVariable.
		notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Own bits are checked under the same lock that writers use. Each included binding is then
		// asked, so a pending change in any child also makes this binding pending.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if (this.mLockBlock.hasPendingBindings()) {
			return true;
		}

		if (this.reachableInfo.hasPendingBindings()) {
			return true;
		}

		if (this.mFooterBlock.hasPendingBindings()) {
			return true;
		}

		if (this.mSwitchBlock.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs. 0x800 is in every mask executeBindings() tests, so this bit alone
			// forces a full rebind.
			this.mDirtyFlags = 0x800L;
		}

		// Each included binding is reset too, so the next pass redraws them together with this
		// one.
		this.mLockBlock.invalidateAll();
		this.reachableInfo.invalidateAll();
		this.mFooterBlock.invalidateAll();
		this.mSwitchBlock.invalidateAll();

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// The local field id picks the handler, which casts the object back to the type registered
		// under that id. Any unknown id returns false and schedules nothing.
		switch (localFieldId) {
			case 0:
				return onChangeHeaderModel((ToggleButtonBinding) object, fieldId);
			case 1:
				return onChangeToggleState((ObservableField<Boolean>) object, fieldId);
			case 2:
				return onChangeReachable((ObservableField<Reachable>) object, fieldId);
			case 3:
				return onChangeIconDrawable((ObservableField<Drawable>) object, fieldId);
			case 4:
				return onChangeThumbState((ObservableField<Boolean>) object, fieldId);
			case 5:
				return onChangeVisibility((ObservableField<Boolean>) object, fieldId);
			case 6:
				return onChangeEnabledState((ObservableField<Boolean>) object, fieldId);
			case 7:
				return onChangeActionModel((TelraVikBinding4) object, fieldId);
			case 8:
				return onChangeContentModel((IconPairBinding) object, fieldId);
			case 9:
				return onChangeActionIcon((ObservableField<Drawable>) object, fieldId);
		}

		return false;
	}

	@Override
	public final void onClick(final int handlerId, View view) {
		// Both handler ids end in toggleSafetyLock. When no model is set, the click does nothing.
		switch (handlerId) {
			case 1:
				@Nullable
				final DoorLockViewModel model = mViewModel;
				final boolean hasModel = model != null;
				if (!hasModel) {
					return;
				}
				model.toggleSafetyLock();

				break;
			case 2:
				@Nullable
				final DoorLockViewModel model2 = mViewModel;
				final boolean hasModel2 = model2 != null;
				if (!hasModel2) {
					return;
				}
				model2.toggleSafetyLock();

				break;

		}
	}

	@Override
	public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
		// Passed on to each included binding so their observers share the same owner.
		super.setLifecycleOwner(owner);

		this.mLockBlock.setLifecycleOwner(owner);
		this.reachableInfo.setLifecycleOwner(owner);
		this.mFooterBlock.setLifecycleOwner(owner);
		this.mSwitchBlock.setLifecycleOwner(owner);
	}

	@Override
	protected void executeBindings() {
		final long dirtyFlags;
		// Bits are read and cleared together under the lock. A change that arrives during this
		// pass therefore sets a fresh bit and triggers another pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		@Nullable
		ObservableField<Reachable> reachable = null;
		boolean reachable$isNormal = false;
		@Nullable
		ObservableField<Boolean> showConfirm = null;
		boolean showConfirm$getValue = false;
		@Nullable
		ObservableField<Boolean> enabled = null;
		boolean enabled$getValue = false;
		@Nullable
		ObservableField<Drawable> backgroundDrawable = null;
		@Nullable
		Drawable backgroundDrawable$getValue = null;
		@Nullable
		ObservableField<Boolean> safetyLock = null;
		boolean safetyLock$getValue = false;
		@Nullable
		ObservableField<Drawable> thumbDrawable = null;
		@Nullable
		Drawable thumbDrawable$getValue = null;
		@Nullable
		ObservableField<Boolean> safeModeEnabled = null;
		@Nullable
		Boolean safeModeEnabled$getValue = null;
		@Nullable
		Drawable background = null;

		@Nullable
		final DoorLockViewModel model = mViewModel;

		final boolean hasViewModel = model != null;
		// 0xe7e covers bits 0x2 to 0x40 and 0x200 to 0x800. For example, a change in the reachable
		// field sets only 0x4. This outer test passes and the 0xc04 block rereads the value, while
		// the other blocks are skipped because their masks do not contain 0x4.
		if ((dirtyFlags & 0xe7eL) != 0) {
			if ((dirtyFlags & 0xc02L) != 0) {
				//safetyLock
				if (hasViewModel) {
					safetyLock = model.getSafetyLock();
				}

				// Index 1 is the local field id that onFieldChange routes to onChangeToggleState. The other
				// calls below pair with onFieldChange the same way.
				updateRegistration(1, safetyLock);


				// safeUnbox turns a null Boolean into false, so an unset value gives a false thumb
				// state.
				if (safetyLock != null) {
					safetyLock$getValue = ViewDataBinding.safeUnbox(safetyLock.get());
				}
			}
			if ((dirtyFlags & 0xc04L) != 0) {
				//reachable
				if (hasViewModel) {
					reachable = model.observeReachable();
				}

				updateRegistration(2, reachable);

				@Nullable
				Reachable reachableGetValue = null;
				if (reachable != null) {
					reachableGetValue = reachable.get();
				}


				// Without a Reachable value, isNormal stays false and bindVisibility receives
				// false for the buttons layout.
				if (reachableGetValue != null) {
					reachable$isNormal = ViewDataBinding.safeUnbox(reachableGetValue.isNormal());
				}
			}
			if ((dirtyFlags & 0xc08L) != 0) {
				//thumbDrawable
				if (hasViewModel) {
					thumbDrawable = model.getThumbDrawable();
				}

				updateRegistration(3, thumbDrawable);

				if (thumbDrawable != null) {
					thumbDrawable$getValue = thumbDrawable.get();
				}
			}
			if ((dirtyFlags & 0xc10L) != 0) {
				//safeModeEnabled
				if (hasViewModel) {
					safeModeEnabled = model.getSafeModeEnabled();
				}

				updateRegistration(4, safeModeEnabled);


				// Kept boxed, so a null value reaches bindOptionalVisibility as null rather than
				// false.
				if (safeModeEnabled != null) {
					safeModeEnabled$getValue = safeModeEnabled.get();
				}
			}
			if ((dirtyFlags & 0xc20L) != 0) {
				//showConfirm

				if (hasViewModel) {
					showConfirm = model.getNeedsAttention();
				}

				updateRegistration(5, showConfirm);


				if (showConfirm != null) {
					showConfirm$getValue = ViewDataBinding.safeUnbox(showConfirm.get());
				}
			}
			if ((dirtyFlags & 0xc40L) != 0) {
				//enabled
				if (hasViewModel) {
					// This value sets the enabled state of five views further below.
					enabled = model.getSafeModeVisible();
				}

				updateRegistration(6, enabled);


				if (enabled != null) {
					enabled$getValue = ViewDataBinding.safeUnbox(enabled.get());
				}
			}
			// 0xe00 reacts to local field 9 as well as to a new model or a full rebind.
			if ((dirtyFlags & 0xe00L) != 0) {
				//backgroundDrawable
				if (hasViewModel) {
					backgroundDrawable = model.getBackgroundDrawable();
				}

				updateRegistration(9, backgroundDrawable);

				if (backgroundDrawable != null) {
					backgroundDrawable$getValue = backgroundDrawable.get();
				}
			}
			// getBackground() is not observed. It is read again only when the model is replaced or
			// after invalidateAll().
			if ((dirtyFlags & 0xc00L) != 0) {
				//background
				if (hasViewModel) {
					background = model.getBackground();
				}
			}
		}
		// The two background sources are kept apart. The observed drawable goes to mRoot here,
		// while the unobserved getBackground() value goes to root in the 0xc00 block.
		if ((dirtyFlags & 0xe00L) != 0) {
			ViewBindingAdapter.setBackground(this.mRoot, backgroundDrawable$getValue);
		}
		if ((dirtyFlags & 0xc40L) != 0) {
			this.mRoot.setEnabled(enabled$getValue);
			this.nameText.setEnabled(enabled$getValue);
			this.statusText.setEnabled(enabled$getValue);
			this.mActionButton.setEnabled(enabled$getValue);
			this.mRootLayout.setEnabled(enabled$getValue);

		}
		if ((dirtyFlags & 0xc04L) != 0) {
			BindingAdapters.bindVisibility(this.mButtonsLayout, reachable$isNormal);
		}
		// Runs only for a new model or a full rebind. The included bindings receive the model here
		// and bind it when executeBindingsOn runs at the end.
		if ((dirtyFlags & 0xc00L) != 0) {
			this.mLockBlock.setControlStateModel(model);
			this.mLockBlock.setToggleItemModel(model);
			this.mSwitchBlock.setItem(model);
			this.mFooterBlock.setChildModel(model);
			ViewBindingAdapter.setBackground(this.root, background);
			this.reachableInfo.setBadgeItem(model);
			this.reachableInfo.setChipItem(model);
			this.reachableInfo.setTagItem(model);
		}
		if ((dirtyFlags & 0xc20L) != 0) {
			// The value is inverted, so the mask's visibility is the opposite of the
			// needs-attention value.
			BindingAdapters.bindVisibility(this.mask, !showConfirm$getValue);
		}
		if ((dirtyFlags & 0xc10L) != 0) {
			BindingAdapters.bindOptionalVisibility(this.extraInfo, safeModeEnabled$getValue);
		}
		if ((dirtyFlags & 0xc08L) != 0) {
			ViewBindingAdapter.setBackground(this.mActionButton, thumbDrawable$getValue);
		}
		// Listeners are attached only on a full rebind, because only invalidateAll() sets 0x800.
		if ((dirtyFlags & 0x800L) != 0) {
			this.mActionButton.setOnClickListener(this.clickListener2);
			this.mRootLayout.setOnClickListener(this.clickListener1);
		}
		if ((dirtyFlags & 0xc02L) != 0) {
			// The thumb width and height come from dimension resources. They are read again on
			// each pass that has 0x2, 0x400 or 0x800 set.
			ToggleThumbBindings.setThumbState(this.mRootLayout, safetyLock$getValue, this.mRootLayout.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_width), this.mRootLayout.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_height));
		}

		// The children run after their variables were set above, so they bind the new model in
		// this same pass.
		ViewDataBinding.executeBindingsOn(this.mLockBlock);
		ViewDataBinding.executeBindingsOn(this.reachableInfo);
		ViewDataBinding.executeBindingsOn(this.mFooterBlock);
		ViewDataBinding.executeBindingsOn(this.mSwitchBlock);
	}

	/**
	 * Slots 1 to 8 are plain views and slots 9 to 12 are included bindings. The superclass takes
	 * seven of them, and the rest are cast here.
	 */
	private DraneRelBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// 10 matches the local field ids 0 to 9 handled by onFieldChange.
		super(bindingComponent, root, 10,

				(View) bindings[6],

				(LinearLayout) bindings[2],

				(ToggleButtonBinding) bindings[9],

				(IconPairBinding) bindings[12],

				(TelraVikBinding4) bindings[11],

				(Button) bindings[7],

				(ConstraintLayout) bindings[5]);

		// Clears the tag that mapBindings used to locate this view.
		this.mRoot.setTag(null);
		this.mButtonsLayout.setTag(null);
		// Registering each included binding as contained makes this binding its parent.
		setContainedBinding(this.mLockBlock);
		setContainedBinding(this.mSwitchBlock);
		setContainedBinding(this.mFooterBlock);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.mask = (View) bindings[1];
		this.mask.setTag(null);
		this.reachableInfo = (ExtraInformationBinding) bindings[10];
		setContainedBinding(this.reachableInfo);
		this.extraInfo = (LinearLayout) bindings[3];
		this.extraInfo.setTag(null);
		this.nameText = (TextView) bindings[4];
		this.nameText.setTag(null);
		this.statusText = (TextView) bindings[8];
		this.statusText.setTag(null);

		this.mActionButton.setTag(null);
		this.mRootLayout.setTag(null);
		// Links this binding to the root view so it can be found from the view later.
		setRootTag(root);
		// Ids 1 and 2 are the handlerId values that onClick switches on. The listeners
		// exist before invalidateAll() requests the pass that attaches them.
		this.clickListener1 = new ClickListener(this, 1);
		this.clickListener2 = new ClickListener(this, 2);

		// Replaces the all-ones start value with 0x800 and schedules the first full pass.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true only for id 38. Any other id is left unhandled and reported as false.
		boolean variableSet = true;
		// 38 is the variable id of the view model
		if (38 == variableId) {
			setViewModel((DoorLockViewModel) value);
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
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeActionModel(TelraVikBinding4 mask, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x40 rereads the value that enables the five views.
	 */
	private boolean onChangeEnabledState(ObservableField<Boolean> safeModeVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x10 rereads the safe mode value shown through extraInfo.
	 */
	private boolean onChangeThumbState(ObservableField<Boolean> safeModeEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x4 feeds the 0xc04 blocks, which reread reachable and set the buttons layout
	 * visibility.
	 */
	private boolean onChangeReachable(ObservableField<Reachable> reachable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x8 rereads the thumb drawable and resets the action button background.
	 */
	private boolean onChangeIconDrawable(ObservableField<Drawable> thumbDrawable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x200 rereads the background drawable applied to mRoot.
	 */
	private boolean onChangeActionIcon(ObservableField<Drawable> mButtonsLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x2 rereads the safety lock value and the thumb state of mRootLayout.
	 */
	private boolean onChangeToggleState(ObservableField<Boolean> showConfirm, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x20 rereads the needs-attention value and the mask visibility.
	 */
	private boolean onChangeVisibility(ObservableField<Boolean> disabled, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHeaderModel(ToggleButtonBinding background, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
