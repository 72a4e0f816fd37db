/*
 * Binds a ColorLightDimmerViewModel to a detail layout and its seven included sub-bindings.
 * Observable fields and some includes report changes through onFieldChange, which sets bits in
 * dirtyFlags, while setViewModel and invalidateAll set their own bits and request a rebind.
 * executeBindings then snapshots and clears those bits, recomputes only values whose mask matches,
 * pushes them into views and includes, and finally flushes every include. Every read or write of
 * dirtyFlags happens while holding this object's lock.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State.ColorLightDimmer;

import app.ui.binding.BindingAdapters;
import ui.thing.ColorLightDimmerViewModel;

public class DeviceDetailBinding extends ItemHomeColorLightDimmerBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // mapBindings fills a 10-slot array: the first setIncludes targets the view in slot 0 and puts
    // three included layouts at slots 3, 8 and 9; the second targets slot 2 and puts four at slots
    // 4 to 7.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[] {3, 8, 9}, new int[] {R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
    sIncludes.setIncludes(2, new String[] {"layout_device_mode_control", "layout_light_color_mode_control", "layout_brightness_control", "layout_thing_extra_information"}, new int[] {4, 5, 6, 7}, new int[] {R.layout.layout_device_mode_control, R.layout.layout_light_color_mode_control, R.layout.layout_brightness_control, R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  private final ConstraintLayout rootLayout2;

  /**
   * These four includes come from slots 4 to 7; each is forwarded every lifecycle owner,
   * invalidate and flush call below, alongside the three base-class includes.
   */
  private final ControlPanelBinding modeControlInclude;

  private final FlexboxControlBinding headerInclude;

  private final ItemBrightnessBinding colorModeInclude;

  private final ExtraInformationBinding brightnessInclude;

  private final View divider;

  /**
   * This starts as all bits set, so everything counts as changed. The constructor's call to invalidateAll()
   * replaces it with 0x80.
   */
  private long dirtyFlags = -1L;

  public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Nothing is inflated here: the already inflated root is mapped into slots, which the private
    // constructor then casts by fixed index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 6 matches local field ids 0 to 5 handled in onFieldChange. Slots 2, 3, 9 and 8
    // fill the base class views.
    super(bindingComponent, root, 6 , (android.widget.LinearLayout) bindings[2], (app.home.binding.StateControlBinding) bindings[3]
        , (app.home.binding.ReachableInformationBinding) bindings[9], (app.home.binding.MaskReachableBinding) bindings[8]
        );
    this.rootLayout.setTag(null);
    // Registering each include as contained links it to this binding as a child.
    setContainedBinding(this.buttonView);
    setContainedBinding(this.secondaryView);
    setContainedBinding(this.tertiaryView);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.divider = (android.view.View) bindings[1];
    this.divider.setTag(null);
    this.headerInclude = (app.home.binding.FlexboxControlBinding) bindings[4];
    setContainedBinding(this.headerInclude);
    this.modeControlInclude = (app.home.binding.ControlPanelBinding) bindings[5];
    setContainedBinding(this.modeControlInclude);
    this.colorModeInclude = (app.home.binding.ItemBrightnessBinding) bindings[6];
    setContainedBinding(this.colorModeInclude);
    this.brightnessInclude = (app.home.binding.ExtraInformationBinding) bindings[7];
    setContainedBinding(this.brightnessInclude);
    // Stores this binding on the root view so it can later be fetched from that view.
    setRootTag(root);
    // Marks everything dirty, here and in each include, so that the first pass of executeBindings() binds all
    // values.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 38 is accepted, the same id setViewModel notifies; any other id returns
    // false, telling the caller the variable was not set.
    if (38 == variableId) {
      setViewModel((ColorLightDimmerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ColorLightDimmerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x40 means the view model changed. Every update mask in executeBindings() includes it.
      dirtyFlags |= 0x40L;
    }
    // Observers of this binding learn that variable 38 changed; requestRebind then schedules a
    // later executeBindings pass instead of binding now.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked under the lock first; the includes are then asked in turn, and the
    // first with pending work ends the search.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.buttonView.hasPendingBindings()) {
      return true;
    }
    if (this.headerInclude.hasPendingBindings()) {
      return true;
    }
    if (this.modeControlInclude.hasPendingBindings()) {
      return true;
    }
    if (this.colorModeInclude.hasPendingBindings()) {
      return true;
    }
    if (this.brightnessInclude.hasPendingBindings()) {
      return true;
    }
    if (this.tertiaryView.hasPendingBindings()) {
      return true;
    }
    if (this.secondaryView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is in every mask checked in executeBindings(), so setting it reruns every update block.
      dirtyFlags = 0x80L;
    }
    // Each include is invalidated too, so its own flags are set before the single rebind request
    // below.
    this.buttonView.invalidateAll();
    this.headerInclude.invalidateAll();
    this.modeControlInclude.invalidateAll();
    this.colorModeInclude.invalidateAll();
    this.brightnessInclude.invalidateAll();
    this.tertiaryView.invalidateAll();
    this.secondaryView.invalidateAll();
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passing the owner down lets LiveData expressions in every include observe with the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.buttonView.setLifecycleOwner(lifecycleOwner);
    this.headerInclude.setLifecycleOwner(lifecycleOwner);
    this.modeControlInclude.setLifecycleOwner(lifecycleOwner);
    this.colorModeInclude.setLifecycleOwner(lifecycleOwner);
    this.brightnessInclude.setLifecycleOwner(lifecycleOwner);
    this.tertiaryView.setLifecycleOwner(lifecycleOwner);
    this.secondaryView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to
    // 0x10, 5 to 0x20. Any other id returns false, reporting that nothing needs rebinding.
    switch (localFieldId) {
      case 0:
        return onChangeColorDimmer((ObservableField<ColorLightDimmer>) object, fieldId);
      case 1:
        return onChangeBrightnessControl((StateControlBinding) object, fieldId);
      case 2:
        return onChangePowerState((ObservableField<Boolean>) object, fieldId);
      case 3:
        return onChangeLightColorMode((MaskReachableBinding) object, fieldId);
      case 4:
        return onChangeExtraInformation((ReachableInformationBinding) object, fieldId);
      case 5:
        return onChangeReachable((ObservableField<Reachable>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColorDimmer(ObservableField<ColorLightDimmer> ColorDimmer, int fieldId) {
    // Only fieldId 0 sets the bit and returns true; any other field id is ignored. The five
    // handlers below follow the same pattern, each with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBrightnessControl(StateControlBinding BrightnessControl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePowerState(ObservableField<Boolean> PowerState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLightColorMode(MaskReachableBinding LightColorMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeExtraInformation(ReachableInformationBinding ExtraInformation,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are copied and cleared in one locked step, so a change arriving while binding runs sets
    // fresh bits for its own pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ColorLightDimmer dimmerTextState = null;
    ObservableField<ColorLightDimmer> ColorDimmer = null;
    ObservableField<Boolean> PowerState = null;
    ObservableField<Reachable> Reachable = null;
    Drawable backgroundColor = null;

    // The view model is read once into a local, so the whole pass uses one model; a null model
    // leaves every derived value null or false.
    ColorLightDimmerViewModel viewModel = this.viewModel;
    boolean powerStateConverter = false;
    boolean propertyViewModelPropertyShowTertiaryModuleConverter = false;
    // 0x1f7 covers every bit except 0x8, so a change reported only for local id 3 skips all value
    // lookups.
    if ((dirtyFlags & 0x1f7L) != 0) {

        // Example: if only ColorDimmer changed, dirtyFlags is 0x1; 0x1 & 0x1c1 is nonzero while
        // 0x1 & 0x1c4, 0x1e0 and 0x1c0 are zero, so only this state is reread and only the 0x1c1
        // setters below run.
        if ((dirtyFlags & 0x1c1L) != 0) {
            if (viewModel != null) {
                ColorDimmer = viewModel.getStateRef();
            }
            // The local field ids passed here (0, 2 and 5) match the cases in onFieldChange.
            updateRegistration(0, ColorDimmer);

            if (ColorDimmer != null) {
                dimmerTextState = ColorDimmer.get();
            }
        }
        if ((dirtyFlags & 0x1c4L) != 0) {
            if (viewModel != null) {
                PowerState = viewModel.getNeedsAttention();
            }
            updateRegistration(2, PowerState);

            Boolean powerStateJGet = null;
            if (PowerState != null) {
                powerStateJGet = PowerState.get();
            }

            // A missing field or null value unboxes to false, so the divider shows when the flag
            // is false or absent and hides only when it is true.
            powerStateConverter = !ViewDataBinding.safeUnbox(powerStateJGet);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            if (viewModel != null) {
                Reachable = viewModel.observeReachable();
            }
            updateRegistration(5, Reachable);

            boolean ReachableJGetIsNormal = false;
            Reachable propertyViewModel = null;
            if (Reachable != null) {
                propertyViewModel = Reachable.get();
            }

            if (propertyViewModel != null) {
                ReachableJGetIsNormal = propertyViewModel.isNormal();
            }

            // The value is negated here and again at the setVisible call, so rootLayout is visible
            // exactly when the reachable value reports isNormal(); a null field or null value
            // counts as not normal and hides it.
            propertyViewModelPropertyShowTertiaryModuleConverter = !ViewDataBinding.safeUnbox(ReachableJGetIsNormal);
        }
        // The background is not an observed field, so it is reread only for a new view model or a
        // full invalidate.
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewModel != null) {
                backgroundColor = viewModel.getBackground();
            }
        }
    }
    if ((dirtyFlags & 0x1e0L) != 0) {
        BindingAdapters.setVisible(this.rootLayout, !propertyViewModelPropertyShowTertiaryModuleConverter);
    }
    // Every include gets the same view model object, under its own variable names; this block runs
    // only for a new view model or a full invalidate.
    if ((dirtyFlags & 0x1c0L) != 0) {
        this.buttonView.setDeviceItem(viewModel);
        this.buttonView.setStateViewModel(viewModel);
        this.buttonView.setControlItem(viewModel);
        this.secondaryView.setViewModel(viewModel);
        this.tertiaryView.setViewModel(viewModel);
        ViewBindingAdapter.setBackground(this.rootLayout2, backgroundColor);
        this.headerInclude.setViewModel(viewModel);
        this.modeControlInclude.setThingModel(viewModel);
        this.modeControlInclude.setSettingsModel(viewModel);
        this.colorModeInclude.setViewModel(viewModel);
        this.brightnessInclude.setBadgeItem(viewModel);
        this.brightnessInclude.setChipItem(viewModel);
        this.brightnessInclude.setTagItem(viewModel);
    }
    // One ColorLightDimmer state feeds five setters across three includes; it is null when the
    // model, its field or the field's value is null.
    if ((dirtyFlags & 0x1c1L) != 0) {
        this.buttonView.setState(dimmerTextState);
        this.modeControlInclude.setPower(dimmerTextState);
        this.modeControlInclude.setLightColorMode(dimmerTextState);
        this.colorModeInclude.setBrightness(dimmerTextState);
        this.colorModeInclude.setPower(dimmerTextState);
    }
    if ((dirtyFlags & 0x1c4L) != 0) {
        BindingAdapters.setVisible(this.divider, powerStateConverter);
    }
    // Includes are flushed last, so in this same pass they bind the variables just set above.
    ViewDataBinding.executeBindingsOn(this.buttonView);
    ViewDataBinding.executeBindingsOn(this.headerInclude);
    ViewDataBinding.executeBindingsOn(this.modeControlInclude);
    ViewDataBinding.executeBindingsOn(this.colorModeInclude);
    ViewDataBinding.executeBindingsOn(this.brightnessInclude);
    ViewDataBinding.executeBindingsOn(this.tertiaryView);
    ViewDataBinding.executeBindingsOn(this.secondaryView);
  }
}
