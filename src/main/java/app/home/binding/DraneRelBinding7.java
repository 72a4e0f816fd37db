/*
 * Binds a group-switch card layout to a GroupSwitchViewModel and a Fragment. The view model's
 * state goes into the included header, its child switches into a container, and the view model
 * itself into the other included layouts. Setters and observable callbacks only OR bits into
 * dirtyFlags under the object lock and ask for a rebind. executeBindings later takes a snapshot of
 * those bits, clears them, and recomputes only the values whose bits are set. The bits are 0x1
 * state field, 0x2 header, 0x4 group-switch field, 0x8 mask, 0x10 reachable information, 0x20
 * fragment, 0x40 view model and 0x80 full invalidation.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.data.valueobject.State;

import java.util.List;

import androidx.databinding.adapters.ViewBindingAdapter;
import ui.thing.BaseThingCardViewModel;
import ui.thing.GroupSwitchViewModel;
import ui.thing.SwitchViewsKtKt;

public class DraneRelBinding7 extends ItemHomeGroupSwitchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final ExtraInformationBinding extraInfoBinding;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
   * any pass runs.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Under the root (slot 0), the header, mask and reachable-information layouts are placed in
    // binding slots 3, 5 and 6.
    sIncludes.setIncludes(0, new String[]{"layout_thing_header_non_power","mask_thing_reachable","layout_thing_reachable_information"}, new int[]{3,5,6}, new int[]{R.layout.layout_thing_header_non_power,R.layout.mask_thing_reachable,R.layout.layout_thing_reachable_information});
    // The view in slot 1 holds the extra-information layout, which lands in slot 4.
    sIncludes.setIncludes(1, new String[]{"layout_thing_extra_information"}, new int[]{4}, new int[]{R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  public DraneRelBinding7(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the inflated tree into a 7-slot array indexed as the static block lays
    // out; the private constructor then casts each slot to its view or binding type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DraneRelBinding7(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 5 matches the slots 0 to 4 that onFieldChange handles.
    super(bindingComponent, root, 5
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (IncludedTelraVikBinding) bindings[3]
        , (ReachableInformationBinding) bindings[6]
        , (MaskReachableBinding) bindings[5]
        );
    // The tags only marked these views for mapBindings and are cleared once the views are found.
    this.firstContainer.setTag(null);
    this.secondContainer.setTag(null);
    // setContainedBinding makes each included binding a child of this one.
    setContainedBinding(this.includedLayoutA);
    setContainedBinding(this.includedLayoutB);
    setContainedBinding(this.includedLayoutC);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.extraInfoBinding = (ExtraInformationBinding) bindings[4];
    setContainedBinding(this.extraInfoBinding);
    // Ties the root view to this binding so it can be looked up from the view later.
    setRootTag(root);
    // Runs last because it touches the included bindings, which must be assigned first, and it
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x80 is in every mask executeBindings tests (0xe4, 0xe5,
      // 0xc1, 0xc0), so this one bit forces a full recompute and older bits add nothing.
      dirtyFlags = 0x80L;
    }
    includedLayoutA.invalidateAll();
    extraInfoBinding.invalidateAll();
    this.includedLayoutC.invalidateAll();
    this.includedLayoutB.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including 0x2, 0x8 and 0x10, which no branch of
      // executeBindings tests. Otherwise the answer depends on the four included bindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayoutA.hasPendingBindings()) {
        return true;
    }
    if (extraInfoBinding.hasPendingBindings()) {
        return true;
    }
    if (this.includedLayoutC.hasPendingBindings()) {
        return true;
    }
    if (this.includedLayoutB.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included bindings get the same owner, so they follow the same lifecycle as this binding.
    includedLayoutA.setLifecycleOwner(lifecycleOwner);
    extraInfoBinding.setLifecycleOwner(lifecycleOwner);
    this.includedLayoutC.setLifecycleOwner(lifecycleOwner);
    this.includedLayoutB.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Slots 0 and 2 are the fields registered in executeBindings; the other cases belong to
    // included bindings. An unknown id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeNone((ObservableField<State.None>) object, fieldId);
      case 1 :
        return onChangeHeader((IncludedTelraVikBinding) object, fieldId);
      case 2 :
        return onChangeGroupSwitch((ObservableField<Thing.GroupSwitch>) object, fieldId);
      case 3 :
        return onChangeMask((MaskReachableBinding) object, fieldId);
      case 4 :
        return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNone(ObservableField<State.None> None, int fieldId) {
    // fieldId 0 means the whole observable changed. Returning true makes the base class request a
    // rebind, and bit 0x1 makes the next pass reread the state.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(IncludedTelraVikBinding Header, int fieldId) {
    // Bit 0x2 is in no mask of executeBindings, so it only leads to a pass that reruns the
    // included bindings.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGroupSwitch(ObservableField<Thing.GroupSwitch> GroupSwitch,
      int fieldId) {
    // Bit 0x4 is in the 0xe4 mask, so a new group-switch value rebuilds the switch container.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMask(MaskReachableBinding Mask, int fieldId) {
    // Like 0x2 and 0x10, bit 0x8 leads to a pass without choosing any branch of executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x20 is only in the 0xe4 and 0xe5 masks, so a new fragment rebuilds the switches but
   * leaves the header state and the view model variables alone.
   */
  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  /**
   * Bit 0x40 is in every mask, so a new view model recomputes the state, switches and background,
   * and resets all included-layout variables.
   */
  public void setViewModel(GroupSwitchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (12 == variableId) {
          setFragment((Fragment) variable);
      }
      else if (38 == variableId) {
          setViewModel((GroupSwitchViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The snapshot is taken and cleared under the lock, so bits set by another thread during this
    // pass stay for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Fragment xFragment = this.fragment;
    BaseThingCardViewModel xViewModel = this.viewModel;
    // 0xe4 combines invalidation 0x80, view model 0x40, fragment 0x20 and group-switch field 0x4.
    // Example: after only setFragment the flags are 0x20, so switchFlags is 0x20 and bindSwitches
    // runs. Since 0x20 & 0xc1 is 0, the header state is left as it was.
    long switchFlags = 0xe4L & dirtyFlags;
    List<Thing.Switch> xGroupSwitchThings = null;
    State.None state;
    Drawable background;
    // 0xe5 adds the state bit 0x1 to 0xe4, so this block runs when either observable field has to
    // be reread.
    if ((0xe5L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0xc1L) != 0L) {
        ObservableField stateField;
        if (xViewModel != null) {
          stateField = xViewModel.getStateRef();
        } else {
          stateField = null;
        }
        // Registering slot 0 replaces any earlier field, and a null field drops it. Changes to the
        // current state field then arrive as bit 0x1.
        updateRegistration(0, stateField);
        if (stateField != null) {
          state = (State.None) stateField.get();
        } else {
          state = null;
        }
      } else {
        state = null;
      }
      if (switchFlags != 0L) {
        ObservableField thingField;
        if (xViewModel != null) {
          thingField = xViewModel.getThingState();
        } else {
          thingField = null;
        }
        // Slot 2 sends group-switch changes to onChangeGroupSwitch as bit 0x4.
        updateRegistration(2, thingField);
        Thing.GroupSwitch groupSwitch;
        if (thingField != null) {
          groupSwitch = (Thing.GroupSwitch) thingField.get();
        } else {
          groupSwitch = null;
        }
        // child things of the group switch
        if (groupSwitch != null) {
          // A null view model, field or group switch all end in a null list, which is still passed
          // to bindSwitches.
          xGroupSwitchThings = groupSwitch.getChildThings();
        } else {
          xGroupSwitchThings = null;
        }
      } else {
        xGroupSwitchThings = null;
      }
      // The background is read only for invalidation or a new view model (0xc0); otherwise it
      // stays null and is not applied.
      background = (dirtyFlags & 0xc0L) != 0L && xViewModel != null ? xViewModel.getBackground() : null;
    } else {
      state = null;
      background = null;
    }
    if (switchFlags != 0L) {
      SwitchViewsKtKt.bindSwitches(firstContainer, xFragment, xGroupSwitchThings);
    }
    if ((0xc1L & dirtyFlags) != 0L) {
      // With no view model, the header receives null state.
      includedLayoutA.setState(state);
    }
    // Only invalidation or a new view model passes this test, so observable changes alone never
    // reset these variables or the background.
    if ((dirtyFlags & 0xc0L) != 0L) {
      includedLayoutA.setViewModel(xViewModel);
      this.includedLayoutB.setItem(xViewModel);
      this.includedLayoutC.setChildModel(xViewModel);
      ViewBindingAdapter.setBackground(rootLayout, background);
      extraInfoBinding.setBadgeItem(xViewModel);
      extraInfoBinding.setChipItem(xViewModel);
      extraInfoBinding.setTagItem(xViewModel);
    }
    // The included bindings run here, after their variables were set above, so they render in the
    // same pass.
    ViewDataBinding.executeBindingsOn(includedLayoutA);
    ViewDataBinding.executeBindingsOn(extraInfoBinding);
    ViewDataBinding.executeBindingsOn(this.includedLayoutC);
    ViewDataBinding.executeBindingsOn(this.includedLayoutB);
  }
}
