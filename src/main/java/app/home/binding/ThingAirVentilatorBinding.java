/*
 * Keeps an air-ventilator item's views in step with an AirVentilatorViewModel through Android data
 * binding. Two paths request a rebind: setViewModel replaces the model, and listeners on the
 * model's observable fields set bits through onFieldChange. executeBindings takes and clears those
 * bits, re-reads only the model values they call for, and pushes them into the root views and the
 * five included bindings. It then runs each included binding's own pass. mDirtyFlags is shared by
 * the setters, the callbacks and the pass, so it is only touched inside synchronized(this).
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
 * Binds an AirVentilatorViewModel to the ventilator this.mItem layout and its included layouts. Dirty
 * bits: 0x1 state ref, 0x2 header, 0x4 needsAttention, 0x8 mask, 0x10 reachable information, 0x20
 * reachable, 0x40 viewModel replaced, 0x80 full invalidation.
 */
public class ThingAirVentilatorBinding extends AirVentilatorItemBinding {
  /**
   * Describes an 8-slot binding array. Each setIncludes call names the parent view slot, the
   * layout tags, the slots the included bindings fill and their layout resources.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout mContainer;
  private final View mMask;
  private final PowerStateBinding mControl;
  private final ExtraInformationBinding mExtraInfo;
  /**
   * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x80 before
   * any pass runs.
   */
  private long mDirtyFlags = -1L;

  static {
    // Header, mask and reachable-information layouts sit under the container in slot 0 and fill
    // slots 3, 6 and 7, matching the casts in the private constructor.
    sIncludes.setIncludes(0,
        new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"},
        new int[] {3, 6, 7},
        new int[] {com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable,
            com.kakao.i.home.R.layout.layout_thing_reachable_information});
    // The fan-speed and extra-information layouts hang under the LinearLayout in slot 2 and fill
    // slots 4 and 5.
    sIncludes.setIncludes(2,
        new String[] {"layout_fan_speed_control", "layout_thing_extra_information"},
        new int[] {4, 5},
        new int[] {com.kakao.i.home.R.layout.layout_fan_speed_control,
            com.kakao.i.home.R.layout.layout_thing_extra_information});
    // Null means no view is mapped by plain id alone.
    sViewsWithIds = null;
  }

  public ThingAirVentilatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the 8-slot array, indexed as in
    // sIncludes, which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ThingAirVentilatorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 6 is the number of watched local fields, matching cases 0 to 5 in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[2]
        , (app.home.binding.StateControlBinding) bindings[3]
        , (app.home.binding.ReachableInformationBinding) bindings[7]
        , (app.home.binding.MaskReachableBinding) bindings[6]
        );
    // Clears the binding tag now that mapBindings has placed the view in the array; the container
    // and mask get the same treatment below.
    this.root.setTag(null);
    // Registering the included bindings makes their pending work count as this binding's.
    setContainedBinding(controlBinding);
    setContainedBinding(this.iconBinding);
    setContainedBinding(stateBinding);
    this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mMask = (android.view.View) bindings[1];
    this.mMask.setTag(null);
    this.mControl = (app.home.binding.PowerStateBinding) bindings[4];
    setContainedBinding(this.mControl);
    this.mExtraInfo = (app.home.binding.ExtraInformationBinding) bindings[5];
    setContainedBinding(this.mExtraInfo);
    setRootTag(root);
    // Queues the first full pass, so the views show the model even if no field ever changes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough: 0x80 is inside every mask tested in executeBindings, so any
      // earlier bits would add nothing.
      mDirtyFlags = 0x80L;
    }
    // Included bindings are reset too, so a full pass also redraws every included layout.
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
      // Own bits are checked under the lock first, then each included binding in turn; the first
      // pending one ends the search.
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
    // Only id 38 is accepted. Any other id returns false and changes nothing, so the caller can
    // tell the variable does not belong here.
    boolean variableSet = true;
    // 38 is the id of the viewModel variable
    if (38 == variableId) {
      setViewModel((ui.thing.AirVentilatorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ui.thing.AirVentilatorViewModel ViewModel) {
    // Stored in the inherited this.mItem field, which executeBindings reads.
    this.mItem = ViewModel;
    synchronized(this) {
      // Bit 0x40 lies in every mask in executeBindings, so a new model makes the next pass re-read
      // every property and re-register every observable.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passed down so every included binding observes with the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    controlBinding.setLifecycleOwner(lifecycleOwner);
    mControl.setLifecycleOwner(lifecycleOwner);
    mExtraInfo.setLifecycleOwner(lifecycleOwner);
    stateBinding.setLifecycleOwner(lifecycleOwner);
    this.iconBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts the object from one watched slot and sets exactly one dirty bit; an unknown
    // slot returns false, which asks for no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVentilator((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.AirVentilator>) object, fieldId);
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
  private boolean onChangeVentilator(androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.AirVentilator> ventilator,
      int fieldId) {
    // Only fieldId 0 counts, the whole-object id that ObservableField reports when set. Returning
    // true is what makes the library schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(app.home.binding.StateControlBinding header, int fieldId) {
    // 0x2, like 0x8 and 0x10 below, is not in 0xe5, so it only marks work as pending.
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These locals start as null or false, so with a null viewModel every setter below receives
    // null or false.
    com.kakao.i.home.data.valueobject.State.AirVentilator ventilatorStateViewModelState = null;
    boolean onlineBooleanNeedsAttentionNotIsEmpty = false;
    boolean reachableGetValueIsEmpty = false;
    ui.thing.AirVentilatorViewModel viewModel = this.mItem;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.AirVentilator> ventilatorStateViewModelStateRef = null;
    androidx.databinding.ObservableField<java.lang.Boolean> onlineBooleanNeedsAttention = null;
    androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> reachableGetValue = null;
    com.kakao.i.home.data.valueobject.Reachable reachableGetValueIsEmptyGetValue = null;
    android.graphics.drawable.Drawable viewModelGetBackground = null;
    java.lang.Boolean reachableGetValueIsEmptyGetValueNormal = null;
    java.lang.Boolean onlineBooleanNeedsAttentionValue = null;
    boolean onlineBooleanNeedsAttentionNotIsEmptyMViewModelOnlineNeedsAttention = false;

    // Example: flags 0x2 give 0x2 & 0xe5 = 0, so no model property is read and the pass only runs
    // the included bindings; flags 0x80 match every mask.
    if ((dirtyFlags & 0xe5L) != 0) {


      // Example: flags 0x1 hit 0xc1 but not 0xc4, 0xe0 or 0xc0, so only the state is re-read and
      // only the state setters below run.
      if ((dirtyFlags & 0xc1L) != 0) {

          ventilatorStateViewModelStateRef = null;
        if (viewModel != null) {
          // read viewModel.stateRef
          ventilatorStateViewModelStateRef = viewModel.getStateRef();
        }
        // Moves the slot-0 listener to the current stateRef and drops any listener on a previous
        // model's field. With null it only unregisters, so later state changes reach
        // onChangeVentilator only for the current model.
        updateRegistration(0, ventilatorStateViewModelStateRef);


        if (ventilatorStateViewModelStateRef != null) {
          // read viewModel.stateRef.get()
          ventilatorStateViewModelState = ventilatorStateViewModelStateRef.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          onlineBooleanNeedsAttention = null;
        if (viewModel != null) {
          // read viewModel.needsAttention
          onlineBooleanNeedsAttention = viewModel.getNeedsAttention();
        }
        // The slot-2 listener follows the current needsAttention field and feeds onChangeOnline.
        updateRegistration(2, onlineBooleanNeedsAttention);


        if (onlineBooleanNeedsAttention != null) {
          // read viewModel.needsAttention.get()
          onlineBooleanNeedsAttentionValue = onlineBooleanNeedsAttention.get();
        }


        // The unboxing helper turns a null Boolean into false, so a missing field or value gives
        // true for the negated flag.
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
        // The slot-5 listener follows the current reachable field and feeds onChangeReachable.
        updateRegistration(5, reachableGetValue);


        if (reachableGetValue != null) {
          // read viewModel.reachable.value
          reachableGetValueIsEmptyGetValue = reachableGetValue.get();
        }

        if (reachableGetValueIsEmptyGetValue != null) {
          reachableGetValueIsEmptyGetValueNormal = reachableGetValueIsEmptyGetValue.isNormal();
        }


        // Example: a missing field, a missing value or isNormal false all unbox to false, so true
        // goes to the icon visibility below; only isNormal true gives false.
        boolean reachableGetValueIsEmptyGetValueNormal1 = androidx.databinding.ViewDataBinding.safeUnbox(reachableGetValueIsEmptyGetValueNormal);
        // read !(viewModel.reachable.value.normal) ? true : false
        reachableGetValueIsEmpty = !(reachableGetValueIsEmptyGetValueNormal1);
      }
      // The background has no listener; it is re-read only when the model is replaced or
      // everything is invalidated.
      if ((dirtyFlags & 0xc0L) != 0) {

          viewModelGetBackground = null;
        if (viewModel != null) {
          // read viewModel.background
          viewModelGetBackground = viewModel.getBackground();
        }
      }
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      // Runs on 0x20 alone as well as on model replacement, since 0xe0 covers 0x20, 0x40 and 0x80.
      BindingAdapters.bindVisibility(this.iconBinding.getRoot(), reachableGetValueIsEmpty);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // The same model goes to each included binding under each of its variable names, but only
      // when the model itself changes; their own passes pick up the values.
      this.controlBinding.setStateViewModel(viewModel);
      this.controlBinding.setControlItem(viewModel);
      this.controlBinding.setDeviceItem(viewModel);
      this.iconBinding.setItem(viewModel);
      this.stateBinding.setChildModel(viewModel);

        ViewBindingAdapter.setBackground(this.mContainer, viewModelGetBackground);

      // read viewModel
      this.mControl.setViewModel(viewModel);
      // read viewModel
      this.mExtraInfo.setBadgeItem(viewModel);
      // read viewModel
      this.mExtraInfo.setChipItem(viewModel);
      // read viewModel
      this.mExtraInfo.setTagItem(viewModel);
    }
    // State setters run on a state change or a model change, after the model setters above.
    if ((dirtyFlags & 0xc1L) != 0) {

      // read viewModel.state
      this.controlBinding.setState(ventilatorStateViewModelState);
      // read viewModel.state
      this.mControl.setPower(ventilatorStateViewModelState);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      // Example: needsAttention true passes false here; false or null passes true.
      BindingAdapters.bindVisibility(this.mMask, onlineBooleanNeedsAttentionNotIsEmpty);
    }
    // Each included binding's pending pass runs now, so its views update within this same pass
    // rather than later.
    executeBindingsOn(controlBinding);
    executeBindingsOn(mControl);
    executeBindingsOn(mExtraInfo);
    executeBindingsOn(stateBinding);
    executeBindingsOn(this.iconBinding);
  }
}
