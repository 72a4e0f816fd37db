package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.databinding.m_2;
import androidx.lifecycle.q_2;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State.ColorLightDimmer;

import app.ui.binding.BindingAdapters;
import ui.thing.ColorLightDimmerViewModel;

public class DeviceDetailBinding extends ItemHomeColorLightDimmerBinding {

  private static final i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The bindings array has 10 slots. Includes under view 0 fill slots 3, 8 and 9, and includes
    // under view 2 fill slots 4 to 7. Slots 0, 1 and 2 hold plain views.
    sIncludes = new i_2(10);
    sIncludes.a(0, new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[] {3, 8, 9}, new int[] {R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
    sIncludes.a(2, new String[] {"layout_device_mode_control", "layout_light_color_mode_control", "layout_brightness_control", "layout_thing_extra_information"}, new int[] {4, 5, 6, 7}, new int[] {R.layout.layout_device_mode_control, R.layout.layout_light_color_mode_control, R.layout.layout_brightness_control, R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  private final ConstraintLayout rootLayout2;

  private final ControlPanelBinding modeControlInclude;

  private final DeviceModeControlBinding headerInclude;

  private final ItemBrightnessBinding colorModeInclude;

  private final ExtraInformationBinding brightnessInclude;

  private final View divider;

  /**
   * This starts as all bits set, so everything counts as changed. The constructor's call to P()
   * replaces it with 0x80.
   */
  private long dirtyFlags = -1L;

  public DeviceDetailBinding(f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.V(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DeviceDetailBinding(f_2 bindingComponent, View root, Object[] bindings) {
    // The local field count of 6 matches local field ids 0 to 5 handled in Y. Slots 2, 3, 9 and 8
    // fill the base class views.
    super(bindingComponent, root, 6 , (android.widget.LinearLayout) bindings[2], (app.home.binding.ThingHeaderBinding) bindings[3]
        , (app.home.binding.ReachableInformationBinding) bindings[9], (app.home.binding.MaskReachableBinding) bindings[8]
        );
    this.rootLayout.setTag(null);
    h0(this.buttonView);
    h0(this.reachableInformation);
    h0(this.tertiaryView);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.divider = (android.view.View) bindings[1];
    this.divider.setTag(null);
    this.headerInclude = (app.home.binding.DeviceModeControlBinding) bindings[4];
    h0(this.headerInclude);
    this.modeControlInclude = (app.home.binding.ControlPanelBinding) bindings[5];
    h0(this.modeControlInclude);
    this.colorModeInclude = (app.home.binding.ItemBrightnessBinding) bindings[6];
    h0(this.colorModeInclude);
    this.brightnessInclude = (app.home.binding.ExtraInformationBinding) bindings[7];
    h0(this.brightnessInclude);
    n0(root);
    // Marks everything dirty, here and in each include, so that the first pass of r() binds all
    // values.
    P();
  }

  @Override
  public boolean o0(int variableId, Object variable) {
    boolean variableSet = true;
    if (38 == variableId) {
      setViewModel((ColorLightDimmerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ColorLightDimmerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x40 means the view model changed. Every update mask in r() includes it.
      dirtyFlags |= 0x40L;
    }
    i(38);
    super.d0();
  }

  @Override
  public boolean L() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.buttonView.L()) {
      return true;
    }
    if (this.headerInclude.L()) {
      return true;
    }
    if (this.modeControlInclude.L()) {
      return true;
    }
    if (this.colorModeInclude.L()) {
      return true;
    }
    if (this.brightnessInclude.L()) {
      return true;
    }
    if (this.tertiaryView.L()) {
      return true;
    }
    if (this.reachableInformation.L()) {
      return true;
    }
    return false;
  }

  @Override
  public void P() {
    synchronized(this) {
      // Bit 0x80 is in every mask checked in r(), so setting it reruns every update block.
      dirtyFlags = 0x80L;
    }
    this.buttonView.P();
    this.headerInclude.P();
    this.modeControlInclude.P();
    this.colorModeInclude.P();
    this.brightnessInclude.P();
    this.tertiaryView.P();
    this.reachableInformation.P();
    super.d0();
  }

  @Override
  public void i0(q_2 lifecycleOwner) {
    super.i0(lifecycleOwner);
    this.buttonView.i0(lifecycleOwner);
    this.headerInclude.i0(lifecycleOwner);
    this.modeControlInclude.i0(lifecycleOwner);
    this.colorModeInclude.i0(lifecycleOwner);
    this.brightnessInclude.i0(lifecycleOwner);
    this.tertiaryView.i0(lifecycleOwner);
    this.reachableInformation.i0(lifecycleOwner);
  }

  @Override
  protected boolean Y(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeColorDimmer((m_2<ColorLightDimmer>) object, fieldId);
      case 1:
        return onChangeBrightnessControl((ThingHeaderBinding) object, fieldId);
      case 2:
        return onChangePowerState((m_2<Boolean>) object, fieldId);
      case 3:
        return onChangeLightColorMode((MaskReachableBinding) object, fieldId);
      case 4:
        return onChangeExtraInformation((ReachableInformationBinding) object, fieldId);
      case 5:
        return onChangeReachable((m_2<Reachable>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColorDimmer(m_2<ColorLightDimmer> ColorDimmer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBrightnessControl(ThingHeaderBinding BrightnessControl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePowerState(m_2<Boolean> PowerState, int fieldId) {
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
  private boolean onChangeReachable(m_2<Reachable> Reachable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void r() {
    // The flags are copied and cleared under the lock. A change that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ColorLightDimmer dimmerTextState = null;
    m_2<ColorLightDimmer> ColorDimmer = null;
    m_2<Boolean> PowerState = null;
    m_2<Reachable> Reachable = null;
    Drawable backgroundColor = null;

    ColorLightDimmerViewModel viewModel = this.mViewModel;
    boolean powerStateConverter = false;
    boolean propertyViewModelPropertyShowTertiaryModuleConverter = false;
    // 0x1f7 is the union of the masks below together with the change bits they use. For example,
    // if only the reachable state changed, the flags are 0x20. That value passes 0x1f7 and 0x1e0
    // but fails 0x1c1, 0x1c4 and 0x1c0, so only the visibility of rootLayout is updated.
    if ((dirtyFlags & 0x1f7L) != 0) {

        if ((dirtyFlags & 0x1c1L) != 0) {
            if (viewModel != null) {
                ColorDimmer = viewModel.getColorLightDimmer();
            }
            // The local field ids passed here (0, 2 and 5) match the cases in Y.
            s0(0, ColorDimmer);

            if (ColorDimmer != null) {
                dimmerTextState = ColorDimmer.j();
            }
        }
        if ((dirtyFlags & 0x1c4L) != 0) {
            if (viewModel != null) {
                PowerState = viewModel.getPowerState();
            }
            s0(2, PowerState);

            Boolean powerStateJGet = null;
            if (PowerState != null) {
                powerStateJGet = PowerState.j();
            }

            powerStateConverter = !ViewDataBinding.f0(powerStateJGet);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            if (viewModel != null) {
                Reachable = viewModel.getReachable();
            }
            s0(5, Reachable);

            boolean ReachableJGetIsNormal = false;
            Reachable propertyViewModel = null;
            if (Reachable != null) {
                propertyViewModel = Reachable.j();
            }

            if (propertyViewModel != null) {
                ReachableJGetIsNormal = propertyViewModel.isNormal();
            }

            propertyViewModelPropertyShowTertiaryModuleConverter = !ViewDataBinding.f0(ReachableJGetIsNormal);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewModel != null) {
                backgroundColor = viewModel.getBackgroundDrawable();
            }
        }
    }
    if ((dirtyFlags & 0x1e0L) != 0) {
        BindingAdapters.setVisible(this.rootLayout, propertyViewModelPropertyShowTertiaryModuleConverter);
    }
    // 0x1c0 covers only whole-binding changes (0x40, 0x80 and 0x100). The view model is therefore
    // handed to the includes only when it changes, or when everything is marked dirty.
    if ((dirtyFlags & 0x1c0L) != 0) {
        this.buttonView.setViewModel(viewModel);
        this.buttonView.setThingModel(viewModel);
        this.buttonView.setSettingsModel(viewModel);
        this.reachableInformation.setViewModel(viewModel);
        this.tertiaryView.setViewModel(viewModel);
        e0.f_2.a(this.rootLayout2, backgroundColor);
        this.headerInclude.setViewModel(viewModel);
        this.modeControlInclude.setThingModel(viewModel);
        this.modeControlInclude.setSettingsModel(viewModel);
        this.colorModeInclude.setViewModel(viewModel);
        this.brightnessInclude.setViewModel(viewModel);
        this.brightnessInclude.setThingModel(viewModel);
        this.brightnessInclude.setSettingsModel(viewModel);
    }
    // This block runs when the color dimmer value changed (0x1) or the whole binding is dirty. All
    // these setters receive the same value.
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
    ViewDataBinding.v(this.buttonView);
    ViewDataBinding.v(this.headerInclude);
    ViewDataBinding.v(this.modeControlInclude);
    ViewDataBinding.v(this.colorModeInclude);
    ViewDataBinding.v(this.brightnessInclude);
    ViewDataBinding.v(this.tertiaryView);
    ViewDataBinding.v(this.reachableInformation);
  }
}
