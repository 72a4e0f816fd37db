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
import androidx.databinding.f_2;
import androidx.databinding.m_2;
import androidx.lifecycle.q_2;

import app.callback.ClickListener;
import app.ui.adapter.BackgroundBindingAdapter;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ToggleThumbBindings;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import ui.thing.DoorLockViewModel;

/**
 * Binds a DoorLockViewModel into this item. Dirty bits 0x1 to 0x200 mark local fields 0 to 9 as
 * dispatched by Y, 0x400 marks a new view model, and 0x800 marks a full rebind requested by P().
 */
public class DraneRelBinding5 extends DoorLockItemBinding implements ClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.i_2 INCLUDES;

	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.i_2(13);
		// These slot numbers must match the casts in the private constructor. Includes 9, 11 and
		// 12 sit under view 0, and include 10 sits under view 2.
		INCLUDES.a(0, new String[]{"layout_thing_header_simple_action", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{9, 11, 12}, new int[]{R.layout.layout_thing_header_simple_action, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
		INCLUDES.a(2, new String[]{"layout_thing_extra_information"}, new int[]{10}, new int[]{R.layout.layout_thing_extra_information});
		VIEWS_WITH_IDS = null;
	}

	private final ConstraintLayout root;

	private final View mask;
	private final FlexboxItemBinding reachableInfo;
	private final LinearLayout extraInfo;
	private final TextView nameText;
	private final TextView statusText;

	private final View.OnClickListener clickListener1;
	private final View.OnClickListener clickListener2;

	/**
	 * Starts with every bit set. The P() call at the end of the constructor then replaces this
	 * with 0x800.
	 */
	private long mDirtyFlags = -1L;

	public DraneRelBinding5(@NonNull f_2 bindingComponent, @NonNull View view) {
		// 13 is the size of the bindings array, one slot for each view index from 0 to 12.
		this(bindingComponent, view, ViewDataBinding.V(bindingComponent, view, 13, DraneRelBinding5.INCLUDES, DraneRelBinding5.VIEWS_WITH_IDS));
	}

	public void setViewModel(@Nullable DoorLockViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			// 0x400 is part of every value mask in r(), so setting a new model rebinds every
			// block.
			mDirtyFlags |= 0x400L;
		}
		// Uses the same variable id 38 as o0.
		i(38);
		super.d0();
	}

	@Override
	public boolean L() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if (this.toggleButton.L()) {
			return true;
		}

		if (this.reachableInfo.L()) {
			return true;
		}

		if (this.mFooterBlock.L()) {
			return true;
		}

		if (this.mSwitchBlock.L()) {
			return true;
		}

		return false;
	}

	@Override
	public void P() {
		synchronized (this) {
			// This assigns rather than ORs. 0x800 is in every mask r() tests, so this bit alone
			// forces a full rebind.
			this.mDirtyFlags = 0x800L;
		}

		this.toggleButton.P();
		this.reachableInfo.P();
		this.mFooterBlock.P();
		this.mSwitchBlock.P();

		d0();
	}

	@Override
	protected boolean Y(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {
			case 0:
				return onChangeHeaderModel((ToggleButtonBinding) object, fieldId);
			case 1:
				return onChangeToggleState((m_2<Boolean>) object, fieldId);
			case 2:
				return onChangeReachable((m_2<Reachable>) object, fieldId);
			case 3:
				return onChangeIconDrawable((m_2<Drawable>) object, fieldId);
			case 4:
				return onChangeThumbState((m_2<Boolean>) object, fieldId);
			case 5:
				return onChangeVisibility((m_2<Boolean>) object, fieldId);
			case 6:
				return onChangeEnabledState((m_2<Boolean>) object, fieldId);
			case 7:
				return onChangeActionModel((TelraVikBinding4) object, fieldId);
			case 8:
				return onChangeContentModel((IconPairBinding) object, fieldId);
			case 9:
				return onChangeActionIcon((m_2<Drawable>) object, fieldId);
		}

		return false;
	}

	@Override
	public final void onCallbackClick(final int handlerId, View view) {
		switch (handlerId) {
			case 1:
				@Nullable
				final DoorLockViewModel model = mViewModel;
				final boolean hasModel = model != null;
				if (!hasModel) {
					return;
				}
				model.refreshState();

				break;
			case 2:
				@Nullable
				final DoorLockViewModel model2 = mViewModel;
				final boolean hasModel2 = model2 != null;
				if (!hasModel2) {
					return;
				}
				model2.refreshState();

				break;

		}
	}

	@Override
	public void i0(@NonNull q_2 owner) {
		// The owner is passed to this binding first, then to each included binding.
		super.i0(owner);

		this.toggleButton.i0(owner);
		this.reachableInfo.i0(owner);
		this.mFooterBlock.i0(owner);
		this.mSwitchBlock.i0(owner);
	}

	@Override
	protected void r() {
		final long dirtyFlags;
		synchronized (this) {
			// Flags are read and cleared together under the lock. A change that arrives during
			// this pass sets new bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		@Nullable
		m_2<Reachable> reachable = null;
		boolean reachable$isNormal = false;
		@Nullable
		m_2<Boolean> showConfirm = null;
		boolean showConfirm$getValue = false;
		@Nullable
		m_2<Boolean> enabled = null;
		boolean enabled$getValue = false;
		@Nullable
		m_2<Drawable> backgroundDrawable = null;
		@Nullable
		Drawable backgroundDrawable$getValue = null;
		@Nullable
		m_2<Boolean> safetyLock = null;
		boolean safetyLock$getValue = false;
		@Nullable
		m_2<Drawable> thumbDrawable = null;
		@Nullable
		Drawable thumbDrawable$getValue = null;
		@Nullable
		m_2<Boolean> safeModeEnabled = null;
		@Nullable
		Boolean safeModeEnabled$getValue = null;
		@Nullable
		Drawable background = null;

		@Nullable
		final DoorLockViewModel model = mViewModel;

		final boolean hasViewModel = model != null;
		// 0xe7e is the union of the value masks below. A change to only 0x1, 0x80 or 0x100 reads
		// no values.
		if ((dirtyFlags & 0xe7eL) != 0) {
			// Each mask is the field's own bit plus 0x400 and 0x800. For example, 0xc02 is 0x800 |
			// 0x400 | 0x2.
			if ((dirtyFlags & 0xc02L) != 0) {
				//safetyLock
				if (hasViewModel) {
					safetyLock = model.getSafetyLock();
				}

				// Index 1 is the local field id that Y routes to onChangeToggleState. The other
				// calls below pair with Y the same way.
				s0(1, safetyLock);


				if (safetyLock != null) {
					safetyLock$getValue = ViewDataBinding.f0(safetyLock.j());
				}
			}
			if ((dirtyFlags & 0xc04L) != 0) {
				//reachable
				if (hasViewModel) {
					reachable = model.observeReachable();
				}

				s0(2, reachable);

				@Nullable
				Reachable reachableGetValue = null;
				if (reachable != null) {
					reachableGetValue = reachable.j();
				}


				// With no model or no value, reachable$isNormal stays false, so bindVisibility
				// below receives true for mButtonsLayout.
				if (reachableGetValue != null) {
					reachable$isNormal = ViewDataBinding.f0(reachableGetValue.isNormal());
				}
			}
			if ((dirtyFlags & 0xc08L) != 0) {
				//thumbDrawable
				if (hasViewModel) {
					thumbDrawable = model.getThumbDrawable();
				}

				s0(3, thumbDrawable);

				if (thumbDrawable != null) {
					thumbDrawable$getValue = thumbDrawable.j();
				}
			}
			if ((dirtyFlags & 0xc10L) != 0) {
				//safeModeEnabled
				if (hasViewModel) {
					safeModeEnabled = model.getSafeModeEnabled();
				}

				s0(4, safeModeEnabled);


				if (safeModeEnabled != null) {
					// May stay null, and bindOptionalVisibility receives it as is.
					safeModeEnabled$getValue = safeModeEnabled.j();
				}
			}
			if ((dirtyFlags & 0xc20L) != 0) {
				//showConfirm

				if (hasViewModel) {
					showConfirm = model.getNeedsAttention();
				}

				s0(5, showConfirm);


				if (showConfirm != null) {
					showConfirm$getValue = ViewDataBinding.f0(showConfirm.j());
				}
			}
			if ((dirtyFlags & 0xc40L) != 0) {
				//enabled
				if (hasViewModel) {
					enabled = model.getSafeModeVisible();
				}

				s0(6, enabled);


				if (enabled != null) {
					enabled$getValue = ViewDataBinding.f0(enabled.j());
				}
			}
			// 0xe00 adds 0x200, the bit for local field 9.
			if ((dirtyFlags & 0xe00L) != 0) {
				//backgroundDrawable
				if (hasViewModel) {
					backgroundDrawable = model.getBackgroundDrawable();
				}

				s0(9, backgroundDrawable);

				if (backgroundDrawable != null) {
					backgroundDrawable$getValue = backgroundDrawable.j();
				}
			}
			// getBackground() is not observed. It is read again only when the model is replaced or
			// after P().
			if ((dirtyFlags & 0xc00L) != 0) {
				//background
				if (hasViewModel) {
					background = model.getBackground();
				}
			}
		}
		if ((dirtyFlags & 0xe00L) != 0) {
			BackgroundBindingAdapter.setBackground(this.mRoot, backgroundDrawable$getValue);
		}
		if ((dirtyFlags & 0xc40L) != 0) {
			// One value sets the enabled state of all five views.
			this.mRoot.setEnabled(enabled$getValue);
			this.nameText.setEnabled(enabled$getValue);
			this.statusText.setEnabled(enabled$getValue);
			this.mActionButton.setEnabled(enabled$getValue);
			this.mRootLayout.setEnabled(enabled$getValue);

		}
		if ((dirtyFlags & 0xc04L) != 0) {
			BindingAdapters.bindVisibility(this.mButtonsLayout, !reachable$isNormal);
		}
		if ((dirtyFlags & 0xc00L) != 0) {
			this.toggleButton.setControlStateModel(model);
			this.toggleButton.setToggleItemModel(model);
			this.mSwitchBlock.setItem(model);
			this.mFooterBlock.setChildModel(model);
			BackgroundBindingAdapter.setBackground(this.root, background);
			this.reachableInfo.setBadgeItem(model);
			this.reachableInfo.setChipItem(model);
			this.reachableInfo.setTagItem(model);
		}
		if ((dirtyFlags & 0xc20L) != 0) {
			BindingAdapters.bindVisibility(this.mask, !showConfirm$getValue);
		}
		if ((dirtyFlags & 0xc10L) != 0) {
			BindingAdapters.bindOptionalVisibility(this.extraInfo, safeModeEnabled$getValue);
		}
		if ((dirtyFlags & 0xc08L) != 0) {
			BackgroundBindingAdapter.setBackground(this.mActionButton, thumbDrawable$getValue);
		}
		// Listeners are attached only on a full rebind, because only P() sets 0x800.
		if ((dirtyFlags & 0x800L) != 0) {
			this.mActionButton.setOnClickListener(this.clickListener2);
			this.mRootLayout.setOnClickListener(this.clickListener1);
		}
		if ((dirtyFlags & 0xc02L) != 0) {
			// The thumb size is read from dimension resources on every change.
			ToggleThumbBindings.setThumbState(this.mRootLayout, safetyLock$getValue, this.mRootLayout.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_width), this.mRootLayout.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_height));
		}

		ViewDataBinding.v(this.toggleButton);
		ViewDataBinding.v(this.reachableInfo);
		ViewDataBinding.v(this.mFooterBlock);
		ViewDataBinding.v(this.mSwitchBlock);
	}

	private DraneRelBinding5(@NonNull f_2 bindingComponent, @NonNull View root, Object[] bindings) {
		// 10 matches the local field ids 0 to 9 handled by Y.
		super(bindingComponent, root, 10,

				(View) bindings[6],

				(LinearLayout) bindings[2],

				(ToggleButtonBinding) bindings[9],

				(IconPairBinding) bindings[12],

				(TelraVikBinding4) bindings[11],

				(Button) bindings[7],

				(ConstraintLayout) bindings[5]);

		this.mRoot.setTag(null);
		this.mButtonsLayout.setTag(null);
		h0(this.toggleButton);
		h0(this.mSwitchBlock);
		h0(this.mFooterBlock);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.mask = (View) bindings[1];
		this.mask.setTag(null);
		this.reachableInfo = (FlexboxItemBinding) bindings[10];
		h0(this.reachableInfo);
		this.extraInfo = (LinearLayout) bindings[3];
		this.extraInfo.setTag(null);
		this.nameText = (TextView) bindings[4];
		this.nameText.setTag(null);
		this.statusText = (TextView) bindings[8];
		this.statusText.setTag(null);

		this.mActionButton.setTag(null);
		this.mRootLayout.setTag(null);
		n0(root);
		// Ids 1 and 2 are the handlerId values that onCallbackClick switches on. The listeners
		// exist before P() requests the pass that attaches them.
		this.clickListener1 = new ClickListener(this, 1);
		this.clickListener2 = new ClickListener(this, 2);

		// Requests the first full bind.
		P();
	}

	@Override
	public boolean o0(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// 38 is the variable id of the view model
		if (38 == variableId) {
			setViewModel((DoorLockViewModel) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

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

	private boolean onChangeEnabledState(m_2<Boolean> safeModeVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeThumbState(m_2<Boolean> safeModeEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeReachable(m_2<Reachable> reachable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIconDrawable(m_2<Drawable> thumbDrawable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeActionIcon(m_2<Drawable> mButtonsLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeToggleState(m_2<Boolean> showConfirm, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVisibility(m_2<Boolean> disabled, int fieldId) {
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
