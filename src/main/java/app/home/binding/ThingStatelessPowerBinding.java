package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.databinding.m_2;
import androidx.lifecycle.q_2;

import app.ui.adapter.BackgroundBindingAdapter;
import app.ui.binding.BindingAdapters;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import ui.thing.RelayedSwitchViewModel;

/**
 * Binds a RelayedSwitchViewModel. Bits 0x1 to 0x10 mark local fields 0 to 4 as dispatched by Y,
 * 0x20 marks a new view model, and 0x40 marks a full rebind requested by P().
 */
public class ThingStatelessPowerBinding extends RelayedSwitchItemBinding {

	@Nullable
	private static final ViewDataBinding.i_2 INCLUDES;

	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.i_2(7);
		// Slots 3, 5 and 6 sit under view 0 and slot 4 sits under view 2. They must match the
		// casts in the private constructor, and 7 is the size of the bindings array.
		INCLUDES.a(0, new String[]{"layout_thing_header_stateless_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 5, 6}, new int[]{R.layout.layout_thing_header_stateless_power, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
		INCLUDES.a(2, new String[]{"layout_thing_extra_information"}, new int[]{4}, new int[]{R.layout.layout_thing_extra_information});
		VIEWS_WITH_IDS = null;
	}

	private final ConstraintLayout root;

	private final View mask;
	private final FlexboxItemBinding reachableInfo;

	/**
	 * Starts with every bit set. The P() call in the constructor then replaces this with 0x40.
	 */
	private long mDirtyFlags = -1L;

	public ThingStatelessPowerBinding(@NonNull f_2 bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.V(bindingComponent, view, 7, ThingStatelessPowerBinding.INCLUDES, ThingStatelessPowerBinding.VIEWS_WITH_IDS));
	}

	public void setViewModel(@Nullable RelayedSwitchViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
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

		if (this.mSwitchBlock.L()) {
			return true;
		}

		if (this.reachableInfo.L()) {
			return true;
		}

		if (this.mFooterBlock.L()) {
			return true;
		}

		if (this.iconPair.L()) {
			return true;
		}

		return false;
	}

	@Override
	public void P() {
		synchronized (this) {
			// This assigns rather than ORs. 0x40 is in every mask r() tests, so this bit alone
			// forces a full rebind.
			this.mDirtyFlags = 0x40L;
		}

		this.mSwitchBlock.P();
		this.reachableInfo.P();
		this.mFooterBlock.P();
		this.iconPair.P();

		d0();
	}

	@Override
	protected boolean Y(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeHeaderModel((CheckButtonsBinding) object, fieldId);
			case 1:
				return onChangeVisibility((m_2<Boolean>) object, fieldId);
			case 2:
				return onChangeActionModel((TelraVikBinding4) object, fieldId);
			case 3:
				return onChangeContentModel((IconPairBinding) object, fieldId);
			case 4:
				return onChangeReachable((m_2<Reachable>) object, fieldId);
		}
		return false;
	}

	@Override
	public void i0(@NonNull q_2 owner) {
		super.i0(owner);

		this.mSwitchBlock.i0(owner);
		this.reachableInfo.i0(owner);
		this.mFooterBlock.i0(owner);
		this.iconPair.i0(owner);
	}

	@Override
	protected void r() {
		final long dirtyFlags;
		synchronized (this) {
			// Flags are read and cleared together under the lock, so changes that arrive during
			// the pass stay pending.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		@Nullable
		m_2<Boolean> showConfirm = null;
		boolean showConfirm$getValue = false;
		@Nullable
		m_2<Reachable> reachable = null;
		boolean reachable$isNormal = false;
		@Nullable
		Drawable background = null;

		@Nullable
		final RelayedSwitchViewModel model = mViewModel;

		// 0x72 is 0x40 | 0x20 | 0x10 | 0x2. A change to only 0x1, 0x4 or 0x8 reads no values.
		if ((dirtyFlags & 0x72L) != 0) {
			if ((dirtyFlags & 0x62L) != 0) {
				//showConfirm

				if (model != null) {
					showConfirm = model.getNeedsAttention();
				}

				// Index 1 is the local field that Y routes to onChangeVisibility.
				s0(1, showConfirm);


				if (showConfirm != null) {
					showConfirm$getValue = ViewDataBinding.f0(showConfirm.j());
				}
			}
			if ((dirtyFlags & 0x70L) != 0) {
				//reachable
				if (model != null) {
					reachable = model.observeReachable();
				}

				// Index 4 is the local field that Y routes to onChangeReachable.
				s0(4, reachable);

				@Nullable
				Reachable reachableGetValue = null;
				if (reachable != null) {
					reachableGetValue = reachable.j();
				}


				// With no model or no value, isNormal stays false, so bindVisibility receives true
				// for mRoot.
				if (reachableGetValue != null) {
					reachable$isNormal = ViewDataBinding.f0(reachableGetValue.isNormal());
				}
			}
			// getBackground() is not observed. It is read again only for a new model or after P().
			if ((dirtyFlags & 0x60L) != 0) {
				//background
				if (model != null) {
					background = model.getBackground();
				}
			}
		}
		if ((dirtyFlags & 0x70L) != 0) {
			BindingAdapters.bindVisibility(this.mRoot, !reachable$isNormal);
		}
		if ((dirtyFlags & 0x60L) != 0) {
			this.mSwitchBlock.setButtonState(model);
			this.mSwitchBlock.setCheckState(model);
			this.mSwitchBlock.setCheckViewModel(model);
			this.iconPair.setItem(model);
			this.mFooterBlock.setChildModel(model);
			BackgroundBindingAdapter.setBackground(this.root, background);
			this.reachableInfo.setBadgeItem(model);
			this.reachableInfo.setChipItem(model);
			this.reachableInfo.setTagItem(model);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			BindingAdapters.bindVisibility(this.mask, !showConfirm$getValue);
		}

		ViewDataBinding.v(this.mSwitchBlock);
		ViewDataBinding.v(this.reachableInfo);
		ViewDataBinding.v(this.mFooterBlock);
		ViewDataBinding.v(this.iconPair);
	}

	private ThingStatelessPowerBinding(@NonNull f_2 bindingComponent, @NonNull View root, Object[] bindings) {
		// 5 matches the local field ids 0 to 4 handled by Y.
		super(bindingComponent, root, 5,

				(LinearLayout) bindings[2],

				(CheckButtonsBinding) bindings[3],

				(IconPairBinding) bindings[6],

				(TelraVikBinding4) bindings[5]);

		this.mRoot.setTag(null);
		h0(this.mSwitchBlock);
		h0(this.iconPair);
		h0(this.mFooterBlock);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.mask = (View) bindings[1];
		this.mask.setTag(null);
		this.reachableInfo = (FlexboxItemBinding) bindings[4];
		h0(this.reachableInfo);
		n0(root);

		P();
	}

	@Override
	public boolean o0(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// 38 is the variable id of the view model
		if (38 == variableId) {
			setViewModel((RelayedSwitchViewModel) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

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

	private boolean onChangeReachable(m_2<Reachable> iconPair, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVisibility(m_2<Boolean> needsAttention, int fieldId) {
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
