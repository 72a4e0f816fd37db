/*
 * Drives a floor-heater item's views from a FloorHeaterViewModel through Android data binding.
 * Either a new model (via setViewModel or setVariable) or a change in a registered observable
 * field of the model sets bits in mDirtyFlags and asks for a rebind. executeBindings snapshots
 * those bits and re-reads only the model properties they call for. It feeds them to the container,
 * the mask, the icon and the included header, temperature-control and extra-information bindings,
 * then runs each included binding's pass before returning. Every access to mDirtyFlags sits under
 * synchronized(this), because setters and change callbacks run outside the pass.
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
 * Binds a FloorHeaterViewModel to the floor heater this.mItem layout. Dirty bits have the same meaning
 * as in the other this.mItem bindings: 0x1 state ref, 0x4 needsAttention, 0x20 reachable, 0x40
 * viewModel, 0x80 full invalidation.
 */
public class ThingFloorHeaterBinding extends FloorHeaterItemBinding {
  /**
   * Includes for an 8-slot binding array, grouped by the parent view slot that holds them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout mContainer;
  private final View mMask;
  private final ItemTemperatureBinding mControl;
  private final ExtraInformationBinding mExtraInfo;
  /**
   * invalidateAll in the constructor overwrites this with 0x80, so the all-ones start value never
   * reaches a pass.
   */
  private long mDirtyFlags = -1L;

  static {
    // The header, mask and reachable-information bindings fill slots 3, 6 and 7 under the
    // container in slot 0; the private constructor casts exactly these slots.
    sIncludes.setIncludes(0,
        new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"},
        new int[] {3, 6, 7},
        new int[] {com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable,
            com.kakao.i.home.R.layout.layout_thing_reachable_information});
    // The temperature-control and extra-information layouts sit under the LinearLayout in slot 2
    // and fill slots 4 and 5.
    sIncludes.setIncludes(2,
        new String[] {"layout_temperature_control", "layout_thing_extra_information"},
        new int[] {4, 5},
        new int[] {com.kakao.i.home.R.layout.layout_temperature_control,
            com.kakao.i.home.R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  public ThingFloorHeaterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 must cover the highest slot the constructor reads, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ThingFloorHeaterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six watched local fields, one for each case in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[2]
        , (app.home.binding.StateControlBinding) bindings[3]
        , (app.home.binding.ReachableInformationBinding) bindings[7]
        , (app.home.binding.MaskReachableBinding) bindings[6]
        );
    // Tags used to find views are cleared once mapBindings has placed the views in the array.
    this.root.setTag(null);
    // Registered included bindings report pending work through this binding and are rebound with
    // it.
    setContainedBinding(controlBinding);
    setContainedBinding(this.iconBinding);
    setContainedBinding(stateBinding);
    this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mMask = (android.view.View) bindings[1];
    this.mMask.setTag(null);
    this.mControl = (app.home.binding.ItemTemperatureBinding) bindings[4];
    setContainedBinding(this.mControl);
    this.mExtraInfo = (app.home.binding.ExtraInformationBinding) bindings[5];
    setContainedBinding(this.mExtraInfo);
    setRootTag(root);
    // Schedules the first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the one bit that every mask in executeBindings contains.
      mDirtyFlags = 0x80L;
    }
    // Each included binding is reset as well, so the full pass also redraws them.
    controlBinding.invalidateAll();
    mControl.invalidateAll();
    mExtraInfo.invalidateAll();
    stateBinding.invalidateAll();
    this.iconBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any own bit is set, even a bit for which executeBindings reads no value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (controlBinding.hasPendingBindings()) {
      return true;
    }
    if (mControl.hasPendingBindings()) {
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
    // Any variable id other than 38 leaves the binding untouched and returns false.
    boolean variableSet = true;
    // 38 is the id of the viewModel variable
    if (38 == variableId) {
      setViewModel((ui.thing.FloorHeaterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ui.thing.FloorHeaterViewModel ViewModel) {
    // The next pass reads the viewModel from the inherited this.mItem field.
    this.mItem = ViewModel;
    synchronized(this) {
      // Every inner mask in executeBindings includes 0x40, so the new model is read in full and
      // all three observable registrations move to it.
      mDirtyFlags |= 0x40L;
    }
    // Tells listeners on this binding that variable 38 changed.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is passed to each included binding after this one.
    super.setLifecycleOwner(lifecycleOwner);
    controlBinding.setLifecycleOwner(lifecycleOwner);
    mControl.setLifecycleOwner(lifecycleOwner);
    mExtraInfo.setLifecycleOwner(lifecycleOwner);
    stateBinding.setLifecycleOwner(lifecycleOwner);
    this.iconBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each watched slot maps to one dirty bit; an unknown slot returns false and requests nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeFloorHeater((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.FloorHeater>) object, fieldId);
      case 1 :
        return onChangeHeader((app.home.binding.ThingHeaderBinding) object, fieldId);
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
  private boolean onChangeFloorHeater(
      androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.FloorHeater> floorHeater,
      int fieldId) {
    // Only the whole-object notification, id 0, which ObservableField sends when its value is set,
    // marks the state dirty. Returning true makes the library schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(app.home.binding.ThingHeaderBinding header, int fieldId) {
    // The bit set here, like the mask and reachable-information bits below, is absent from every
    // mask in executeBindings. So it triggers a pass that reads nothing here but still runs the
    // included bindings.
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
      // Copy-and-clear under the lock keeps a change made during the pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kakao.i.home.data.valueobject.State.FloorHeater floorHeaterStateViewModelState = null;
    boolean onlineBooleanNeedsAttentionNotIsEmpty = false;
    boolean reachableGetValueIsEmpty = false;
    // A null model leaves every local below at null or false, and those are the values the views
    // then receive.
    ui.thing.FloorHeaterViewModel viewModel = this.mItem;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.FloorHeater> floorHeaterStateViewModelStateRef = null;
    androidx.databinding.ObservableField<java.lang.Boolean> onlineBooleanNeedsAttention = null;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> reachableGetValue = null;
    com.kakao.i.home.data.valueobject.Reachable reachableGetValueIsEmptyGetValue = null;
    android.graphics.drawable.Drawable viewModelGetBackground = null;
    java.lang.Boolean reachableGetValueIsEmptyGetValueNormal = null;
    java.lang.Boolean onlineBooleanNeedsAttentionValue = null;
    boolean onlineBooleanNeedsAttentionNotIsEmptyMViewModelOnlineNeedsAttention = false;

    // Example: flags 0x2 alone give 0x2 & 0xe5 = 0, so no property is read; flags 0x40 match every
    // inner mask, so everything is re-read.
    if ((dirtyFlags & 0xe5L) != 0) {


      if ((dirtyFlags & 0xc1L) != 0) {

          floorHeaterStateViewModelStateRef = null;
        if (viewModel != null) {
          // read viewModel.stateRef
          floorHeaterStateViewModelStateRef = viewModel.getStateRef();
        }
        // The slot-0 listener moves to this model's stateRef and releases the one on any previous
        // field; a null ref only releases it.
        updateRegistration(0, floorHeaterStateViewModelStateRef);


        if (floorHeaterStateViewModelStateRef != null) {
          // read viewModel.stateRef.get()
          floorHeaterStateViewModelState = floorHeaterStateViewModelStateRef.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          onlineBooleanNeedsAttention = null;
        if (viewModel != null) {
          // read viewModel.needsAttention
          onlineBooleanNeedsAttention = viewModel.getNeedsAttention();
        }
        // The same is done for slot 2 with needsAttention, so only the current model's field can
        // raise 0x4.
        updateRegistration(2, onlineBooleanNeedsAttention);


        if (onlineBooleanNeedsAttention != null) {
          // read viewModel.needsAttention.get()
          onlineBooleanNeedsAttentionValue = onlineBooleanNeedsAttention.get();
        }


        // A null field or a null value unboxes to false, so the mask flag then becomes true.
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
        // Slot 5 now tracks the current reachable field and raises 0x20 through onChangeReachable.
        updateRegistration(5, reachableGetValue);


        if (reachableGetValue != null) {
          // read viewModel.reachable.value
          reachableGetValueIsEmptyGetValue = reachableGetValue.get();
        }

        if (reachableGetValueIsEmptyGetValue != null) {
          reachableGetValueIsEmptyGetValueNormal = reachableGetValueIsEmptyGetValue.isNormal();
        }


        // Example: a Reachable whose isNormal is false gives true for the icon flag, and isNormal
        // true gives false; a missing field or value gives true.
        boolean reachableGetValueIsEmptyGetValueNormal1 = androidx.databinding.ViewDataBinding.safeUnbox(reachableGetValueIsEmptyGetValueNormal);
        // read !(viewModel.reachable.value.normal) ? true : false
        reachableGetValueIsEmpty = !(reachableGetValueIsEmptyGetValueNormal1);
      }
      // The background has no listener, so only model replacement or full invalidation refreshes
      // it.
      if ((dirtyFlags & 0xc0L) != 0) {

          viewModelGetBackground = null;
        if (viewModel != null) {
          // read viewModel.background
          viewModelGetBackground = viewModel.getBackground();
        }
      }
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      // A reachable change alone, 0x20, updates the icon visibility without touching the other
      // views.
      BindingAdapters.bindVisibility(this.iconBinding.getRoot(), reachableGetValueIsEmpty);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // Model-wide variables of the included bindings change only when the model does; a state
      // change does not re-send them.
      this.controlBinding.setStateViewModel(viewModel);
      this.controlBinding.setControlItem(viewModel);
      this.controlBinding.setDeviceItem(viewModel);
      this.iconBinding.setItem(viewModel);
      this.stateBinding.setChildModel(viewModel);

        ViewBindingAdapter.setBackground(this.mContainer, viewModelGetBackground);

      // read viewModel
      this.mControl.setSchedule(viewModel);
      // read viewModel
      this.mExtraInfo.setBadgeItem(viewModel);
      // read viewModel
      this.mExtraInfo.setChipItem(viewModel);
      // read viewModel
      this.mExtraInfo.setTagItem(viewModel);
    }
    // One state value feeds controlBinding and both the power and the temperature variables of the
    // temperature control.
    if ((dirtyFlags & 0xc1L) != 0) {

      // read viewModel.state
      this.controlBinding.setState(floorHeaterStateViewModelState);
      // read viewModel.state
      this.mControl.setPower(floorHeaterStateViewModelState);
      // read viewModel.state
      this.mControl.setTemperature(floorHeaterStateViewModelState);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      // Example: needsAttention true passes false, while false or null passes true.
      BindingAdapters.bindVisibility(this.mMask, onlineBooleanNeedsAttentionNotIsEmpty);
    }
    // Included passes run here synchronously, after all their variables are set above, so they
    // apply the new values together.
    executeBindingsOn(controlBinding);
    executeBindingsOn(mControl);
    executeBindingsOn(mExtraInfo);
    executeBindingsOn(stateBinding);
    executeBindingsOn(this.iconBinding);
  }
}
