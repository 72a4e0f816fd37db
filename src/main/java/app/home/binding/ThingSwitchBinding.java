/*
 * Binds a SwitchViewModel to a switch item's views through Android data binding. A new model from
 * setViewModel, or a change in one of the model's observable fields reported through
 * onFieldChange, sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits and re-reads only what they require. It updates the container background and the mask
 * and icon visibility, hands the model and its state to the included bindings, then runs their
 * passes. The same four included bindings are reset, queried, given the lifecycle owner and
 * executed, in the same order each time.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;

/**
 * Binds a SwitchViewModel to the switch this.mItem layout. This layout has no separate control binding,
 * only the inherited controlBinding. Dirty bits: 0x1 state ref, 0x4 needsAttention, 0x20
 * reachable, 0x40 viewModel, 0x80 full invalidation.
 */
public class ThingSwitchBinding extends SwitchItemBinding {
  /**
   * Seven slots, numbered 0 to 6, hold the root views and the included bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout mContainer;
  private final View mMask;
  private final ExtraInformationBinding mExtraInfo;
  private long mDirtyFlags = -1L;

  static {
    // The header, mask and reachable-information bindings fill slots 3, 5 and 6 under the
    // container in slot 0.
    sIncludes.setIncludes(0,
        new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"},
        new int[] {3, 5, 6},
        new int[] {com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable,
            com.kakao.i.home.R.layout.layout_thing_reachable_information});
    // Only the extra-information layout is included under slot 2, and it lands in slot 4.
    sIncludes.setIncludes(2,
        new String[] {"layout_thing_extra_information"},
        new int[] {4},
        new int[] {com.kakao.i.home.R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  public ThingSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 must cover the highest slot the constructor casts, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ThingSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six watched local fields, one per onFieldChange case.
    super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[2]
        , (app.home.binding.StateControlBinding) bindings[3]
        , (app.home.binding.ReachableInformationBinding) bindings[6]
        , (app.home.binding.MaskReachableBinding) bindings[5]
        );
    // The binding tag is cleared once the view is mapped, and the same is done for the container
    // and mask below.
    this.root.setTag(null);

    // These three come from the superclass; registering them makes their pending work count as
    // this binding's.
    setContainedBinding(controlBinding);
    setContainedBinding(this.iconBinding);
    setContainedBinding(stateBinding);

    this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mMask = (android.view.View) bindings[1];
    this.mMask.setTag(null);
    this.mExtraInfo = (app.home.binding.ExtraInformationBinding) bindings[4];
    setContainedBinding(this.mExtraInfo);
    setRootTag(root);
    // Queues the first full pass from the constructor.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 alone is enough, since every mask in executeBindings contains it.
      mDirtyFlags = 0x80L;
    }
    controlBinding.invalidateAll();
    mExtraInfo.invalidateAll();
    stateBinding.invalidateAll();
    this.iconBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own bits are checked first, then each included binding in the order this class always
      // uses.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (controlBinding.hasPendingBindings()) {
      return true;
    }
    if (mExtraInfo.hasPendingBindings()) {
      return true;
    }
    if (stateBinding.hasPendingBindings()) {
      return true;
    }
    if (this.iconBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 38 is recognized; the return value tells the caller whether the variable belonged to
    // this binding.
    boolean variableSet = true;
    // 38 is the id of the viewModel variable
    if (38 == variableId) {
      setViewModel((ui.thing.SwitchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ui.thing.SwitchViewModel ViewModel) {
    // Stored before the dirty bit is set, so the pass that sees 0x40 reads this model.
    this.mItem = ViewModel;
    synchronized(this) {
      // 0x40 falls in every inner mask, so the next pass re-reads and re-registers everything for
      // the new model.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Included bindings get the same owner right after this one.
    super.setLifecycleOwner(lifecycleOwner);
    controlBinding.setLifecycleOwner(lifecycleOwner);
    mExtraInfo.setLifecycleOwner(lifecycleOwner);
    stateBinding.setLifecycleOwner(lifecycleOwner);
    this.iconBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case turns a notification from one watched slot into one dirty bit; other slots return
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeSwitch((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Switch>) object, fieldId);
      case 1 :
        return onChangeHeader((app.home.binding.StateControlBinding) object, fieldId);
      case 2 :
        return onChangeOnline((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeMask((app.home.binding.MaskReachableBinding) object, fieldId);
      case 4 :
        return onChangeReachableInformation((app.home.binding.ReachableInformationBinding) object, fieldId);
      case 5 :
        return onChangeReachable((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSwitch(
      androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Switch> switch_,
      int fieldId) {
    // Only fieldId 0, the whole-value notification ObservableField sends on set, counts. Returning
    // true is what makes the library request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(app.home.binding.StateControlBinding header, int fieldId) {
    // 0x2, 0x8 and 0x10 are never tested in executeBindings, so these changes only leave pending
    // work for the included bindings.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOnline(androidx.databinding.ObservableField<java.lang.Boolean> online,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMask(app.home.binding.MaskReachableBinding mask, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachableInformation(
      app.home.binding.ReachableInformationBinding reachableInformation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachable(androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> reachable,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock means a change raised during this pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kakao.i.home.data.valueobject.State.Switch switchStateViewModelState = null;
    boolean onlineBooleanNeedsAttentionNotIsEmpty = false;
    boolean reachableGetValueIsEmpty = false;
    // When mItem is null, every setter and visibility call below gets the null or false starting
    // values.
    ui.thing.SwitchViewModel viewModel = this.mItem;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Switch> switchStateViewModelStateRef = null;
    androidx.databinding.ObservableField<java.lang.Boolean> onlineBooleanNeedsAttention = null;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> reachableGetValue = null;
    com.kakao.i.home.data.valueobject.Reachable reachableGetValueIsEmptyGetValue = null;
    android.graphics.drawable.Drawable viewModelGetBackground = null;
    java.lang.Boolean reachableGetValueIsEmptyGetValueNormal = null;
    java.lang.Boolean onlineBooleanNeedsAttentionValue = null;
    boolean onlineBooleanNeedsAttentionNotIsEmptyMViewModelOnlineNeedsAttention = false;

    // Example: flags 0x4 match 0xe5 and 0xc4 only, so just needsAttention is read and only the
    // mask visibility changes.
    if ((dirtyFlags & 0xe5L) != 0) {


      if ((dirtyFlags & 0xc1L) != 0) {

          switchStateViewModelStateRef = null;
        if (viewModel != null) {
          // read viewModel.stateRef
          switchStateViewModelStateRef = viewModel.getStateRef();
        }
        // Re-points the slot-0 listener at this model's stateRef; a null ref only drops the old
        // listener.
        updateRegistration(0, switchStateViewModelStateRef);


        if (switchStateViewModelStateRef != null) {
          // read viewModel.stateRef.get()
          switchStateViewModelState = switchStateViewModelStateRef.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          onlineBooleanNeedsAttention = null;
        if (viewModel != null) {
          // read viewModel.needsAttention
          onlineBooleanNeedsAttention = viewModel.getNeedsAttention();
        }
        // The slot-2 listener follows needsAttention, so its changes raise 0x4.
        updateRegistration(2, onlineBooleanNeedsAttention);


        if (onlineBooleanNeedsAttention != null) {
          // read viewModel.needsAttention.get()
          onlineBooleanNeedsAttentionValue = onlineBooleanNeedsAttention.get();
        }


        // A null field or a null value unboxes to false, which makes the mask flag true.
        onlineBooleanNeedsAttentionNotIsEmptyMViewModelOnlineNeedsAttention = androidx.databinding.ViewDataBinding.safeUnbox(onlineBooleanNeedsAttentionValue);
        // read !(viewModel.needsAttention)
        onlineBooleanNeedsAttentionNotIsEmpty = !(onlineBooleanNeedsAttentionNotIsEmptyMViewModelOnlineNeedsAttention);
      }
      if ((dirtyFlags & 0xe0L) != 0) {

          reachableGetValue = null;
        if (viewModel != null) {
          // read viewModel.reachable
          reachableGetValue = viewModel.observeReachable();
        }
        // The slot-5 listener follows reachable, so its changes raise 0x20.
        updateRegistration(5, reachableGetValue);


        if (reachableGetValue != null) {
          // read viewModel.reachable.value
          reachableGetValueIsEmptyGetValue = reachableGetValue.get();
        }

        if (reachableGetValueIsEmptyGetValue != null) {
          reachableGetValueIsEmptyGetValueNormal = reachableGetValueIsEmptyGetValue.isNormal();
        }


        // Example: isNormal true gives false for the icon flag; isNormal false, a missing value or
        // a missing field all give true.
        boolean reachableGetValueIsEmptyGetValueNormal1 = androidx.databinding.ViewDataBinding.safeUnbox(reachableGetValueIsEmptyGetValueNormal);
        // read !(viewModel.reachable.value.normal) ? true : false
        reachableGetValueIsEmpty = !(reachableGetValueIsEmptyGetValueNormal1);
      }
      // The background has no listener; it follows only model replacement or full invalidation.
      if ((dirtyFlags & 0xc0L) != 0) {

          viewModelGetBackground = null;
        if (viewModel != null) {
          // read viewModel.background
          viewModelGetBackground = viewModel.getBackground();
        }
      }
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      // The 0xe0 mask lets a reachable change alone refresh the icon visibility.
      BindingAdapters.bindVisibility(this.iconBinding.getRoot(), reachableGetValueIsEmpty);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // The model reaches the included bindings only when it is replaced or everything is
      // invalidated.
      this.controlBinding.setStateViewModel(viewModel);
      this.controlBinding.setControlItem(viewModel);
      this.controlBinding.setDeviceItem(viewModel);
      this.iconBinding.setItem(viewModel);
      this.stateBinding.setChildModel(viewModel);

        ViewBindingAdapter.setBackground(this.mContainer, viewModelGetBackground);
      // read viewModel
      this.mExtraInfo.setBadgeItem(viewModel);
      // read viewModel
      this.mExtraInfo.setChipItem(viewModel);
      // read viewModel
      this.mExtraInfo.setTagItem(viewModel);
    }
    // The switch state goes only to controlBinding; no other view receives it here.
    if ((dirtyFlags & 0xc1L) != 0) {

      // read viewModel.state
      this.controlBinding.setState(switchStateViewModelState);
    }
    // Example: needsAttention true passes false, while false or null passes true.
    if ((dirtyFlags & 0xc4L) != 0) {

      BindingAdapters.bindVisibility(this.mMask, onlineBooleanNeedsAttentionNotIsEmpty);
    }
    // Included passes run last, after all their variables are set, so their views update within
    // this pass.
    executeBindingsOn(controlBinding);
    executeBindingsOn(mExtraInfo);
    executeBindingsOn(stateBinding);
    executeBindingsOn(this.iconBinding);
  }
}
