/*
 * Binds a blind card layout to a BlindViewModel. Three mode buttons call setStep(100), setStep(0)
 * and stop() on the view model. A mode container is shown only for a normal reachable value, a
 * separator follows a warning flag, and the included layouts receive the view model. Callbacks and
 * setThingViewModel only OR bits into dirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits, derives extra bits from whether an openness range exists, and applies only
 * the affected views. Bits 0x1 to 0x40 are the seven slots of onFieldChange in order, 0x80 is the
 * view model, 0x100 is full invalidation, and 0x200 to 0x4000 exist only during a pass.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.ui.widget.TelraVikModeButton;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import ui.thing.BlindViewModel;

public class TelraVikModeBinding extends ItemHomeBlindBinding
    implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final View separator;

  private final ExtraInformationBinding extraInfoBinding;

  private final FlexboxLayout tagsLayout;

  private final RootViewBinding stateBinding;

  /**
   * The three listeners are created once in the constructor with source ids 1, 2 and 3, which
   * onClick switches on.
   */
  private final android.view.View.OnClickListener fullOpenListener;

  private final android.view.View.OnClickListener closeListener;

  private final android.view.View.OnClickListener resetListener;

  /**
   * Stays at -1L only until the constructor's invalidateAll sets it to 0x100.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Root slot 0 places the header, mask and reachable-information layouts in slots 8, 11 and 12.
    sIncludes.setIncludes(0, new String[]{"layout_thing_header_non_power","mask_thing_reachable","layout_thing_reachable_information"}, new int[]{8,11,12}, new int[]{R.layout.layout_thing_header_non_power,R.layout.mask_thing_reachable,R.layout.layout_thing_reachable_information});
    // The view in slot 2 holds the openness control and extra-information layouts in slots 9 and
    // 10.
    sIncludes.setIncludes(2, new String[]{"layout_openness_control","layout_thing_extra_information"}, new int[]{9,10}, new int[]{R.layout.layout_openness_control,R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  public TelraVikModeBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private TelraVikModeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 7 covers slots 0 to 6 of onFieldChange: four included bindings plus
    // the reachable, blind-state and warning fields.
    super(bindingComponent, root, 7
        , (TelraVikModeButton) bindings[4]
        , (TelraVikModeButton) bindings[5]
        , (TelraVikModeButton) bindings[6]
        , (LinearLayout) bindings[2]
        , (IncludedTelraVikBinding) bindings[8]
        , (ReachableInformationBinding) bindings[12]
        , (MaskReachableBinding) bindings[11]
        , (IncludedFooterBinding) bindings[9]
        );
    this.firstModeButton.setTag(null);
    this.secondModeButton.setTag(null);
    this.thirdModeButton.setTag(null);
    this.modeContainer.setTag(null);
    setContainedBinding(this.includedLayoutA);
    setContainedBinding(this.includedLayoutB);
    setContainedBinding(this.includedLayoutC);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.separator = (View) bindings[1];
    this.separator.setTag(null);
    this.extraInfoBinding = (ExtraInformationBinding) bindings[10];
    setContainedBinding(this.extraInfoBinding);
    this.tagsLayout = (FlexboxLayout) bindings[3];
    this.tagsLayout.setTag(null);
    // This binding is created only when slot 7 holds a view and stays null otherwise.
    this.stateBinding = bindings[7] != null ? RootViewBinding.bind((View) bindings[7]) : null;
    setContainedBinding(this.includedLayoutD);
    setRootTag(root);
    // listeners
    this.fullOpenListener = new ClickListener(this, 1);
    this.closeListener = new ClickListener(this, 2);
    this.resetListener = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is in every pass mask (0x19c, 0x184, 0x188, 0x190, 0x180). It is also the only bit
      // that attaches the click listeners.
      dirtyFlags = 0x100L;
    }
    includedLayoutA.invalidateAll();
    includedLayoutD.invalidateAll();
    extraInfoBinding.invalidateAll();
    this.includedLayoutC.invalidateAll();
    this.includedLayoutB.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The binding's own bits are checked first, then each of the five included bindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayoutA.hasPendingBindings()) {
        return true;
    }
    if (includedLayoutD.hasPendingBindings()) {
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
    includedLayoutA.setLifecycleOwner(lifecycleOwner);
    includedLayoutD.setLifecycleOwner(lifecycleOwner);
    extraInfoBinding.setLifecycleOwner(lifecycleOwner);
    this.includedLayoutC.setLifecycleOwner(lifecycleOwner);
    this.includedLayoutB.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Slots 2, 3 and 4 are the observable fields registered in executeBindings; the rest belong to
    // included bindings. Unknown ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeOpenness((IncludedFooterBinding) object, fieldId);
      case 1 :
        return onChangeHeader((IncludedTelraVikBinding) object, fieldId);
      case 2 :
        return onChangeReachable((ObservableField<Reachable>) object, fieldId);
      case 3 :
        return onChangeBlind((ObservableField<State.Blind>) object, fieldId);
      case 4 :
        return onChangeMoreInfo((ObservableField<Boolean>) object, fieldId);
      case 5 :
        return onChangeMask((MaskReachableBinding) object, fieldId);
      case 6 :
        return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOpenness(IncludedFooterBinding Openness, int fieldId) {
    // Bits 0x1, 0x2, 0x20 and 0x40 are in no pass mask, so they only lead to a pass that reruns
    // the included bindings.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(IncludedTelraVikBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
    // Bit 0x4 falls only in 0x184 and 0x19c, so a new reachable value recomputes just the mode
    // container's visibility.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBlind(ObservableField<State.Blind> Blind, int fieldId) {
    // Bit 0x8 falls in 0x188, so the state, the openness-derived bits and the activated buttons
    // are recomputed.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMoreInfo(ObservableField<Boolean> MoreInfo,
      int fieldId) {
    // Bit 0x10 falls in 0x190, so only the separator is recomputed.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMask(MaskReachableBinding Mask, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * 0x80 is in all five pass masks. A new view model recomputes everything except the click
   * listeners, which read this.viewModel when clicked.
   */
  public void setThingViewModel(BlindViewModel thingViewModel) {
    this.viewModel = thingViewModel;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 38 is accepted. Anything other than a BlindViewModel or null fails the cast with a
      // ClassCastException.
      if (38 == variableId) {
          setThingViewModel((BlindViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BlindViewModel viewModel = this.viewModel;
    Integer missingOpenness = null;
    boolean stopButtonVisible = false;
    boolean modeContainerGone;
    State.Blind blind;
    boolean opennessSupported;
    boolean opennessUnsupported;
    boolean separatorGone;
    Drawable background;
    // 0x19c combines 0x100, 0x80, 0x10, 0x8 and 0x4, so this block runs whenever one of the three
    // observable fields has to be reread.
    if ((dirtyFlags & 0x19cL) != 0L) {
      if ((dirtyFlags & 0x184L) != 0L) {
        ObservableField<Reachable> reachableField;
        if (viewModel != null) {
          reachableField = viewModel.observeReachable();
        } else {
          reachableField = null;
        }
        updateRegistration(2, reachableField);
        Reachable reachable;
        if (reachableField != null) {
          reachable = reachableField.get();
        } else {
          reachable = null;
        }
        // Only a reachable value whose isNormal() is true keeps the container shown; a null view
        // model, field or value hides it.
        modeContainerGone = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
      } else {
        modeContainerGone = false;
      }
      long stateDirty = dirtyFlags & 0x188L;
      if (stateDirty != 0L) {
        ObservableField<State.Blind> stateField;
        boolean supported;
        if (viewModel != null) {
          stateField = viewModel.getStateRef();
          // Openness counts as supported when the view model's getT() reports a non-null
          // opennessRange().
          supported = viewModel.getT().opennessRange() != null;
        } else {
          stateField = null;
          supported = false;
        }
        updateRegistration(3, stateField);
        if (stateField != null) {
          blind = stateField.get();
        } else {
          blind = null;
        }
        opennessSupported = ViewDataBinding.safeUnbox(supported);
        if (stateDirty != 0L) {
          if (opennessSupported) {
            // 0x400 and 0x4000 enable the full-open and close activation checks below; 0x200 and
            // 0x2000 mark the unsupported case instead.
            dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
          } else {
            dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
          }
        }
        // This happens only on invalidation or a new view model (0x180): 0x1000 marks the
        // unsupported case and lets isStopEnabled() be read below, while 0x800 marks the supported
        // one.
        long backgroundDirty = dirtyFlags & 0x180L;
        if (backgroundDirty != 0L) {
          opennessUnsupported = ViewDataBinding.safeUnbox(!supported);
          if (backgroundDirty != 0L) {
            if (opennessUnsupported) {
              dirtyFlags |= 0x1000L;
            } else {
              dirtyFlags |= 0x800L;
            }
          }
        } else {
          opennessUnsupported = false;
        }
      } else {
        blind = null;
        opennessSupported = false;
        opennessUnsupported = false;
      }
      if ((dirtyFlags & 0x190L) != 0L) {
        ObservableField<Boolean> warningField;
        if (viewModel != null) {
          warningField = viewModel.getWarningVisible();
        } else {
          warningField = null;
        }
        updateRegistration(4, warningField);
        // A null field or null value counts as false, so the separator is hidden unless the
        // warning value is true.
        separatorGone = !ViewDataBinding.safeUnbox(warningField != null ? warningField.get() : null);
      } else {
        separatorGone = false;
      }
      background = (dirtyFlags & 0x180L) != 0L && viewModel != null ? viewModel.getBackground() : null;
    } else {
      blind = null;
      background = null;
      modeContainerGone = false;
      separatorGone = false;
      opennessSupported = false;
      opennessUnsupported = false;
    }
    boolean fullOpenActivated;
    boolean closeActivated;
    if ((dirtyFlags & 0x4400L) != 0L) {
      // A null blind state unboxes the null missingOpenness to 0. Example: openness 40 activates
      // the first button (40 > 0) and not the second, while openness 0 activates only the second.
      // Each result is computed only if its derived bit is set.
      int openness = ViewDataBinding.safeUnbox(blind != null ? blind.getOpenness() : missingOpenness);
      fullOpenActivated = (0x400L & dirtyFlags) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(openness > 0)) : false;
      closeActivated = (0x4000L & dirtyFlags) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(openness == 0)) : false;
    } else {
      closeActivated = false;
      fullOpenActivated = false;
    }
    // isStopEnabled() is read only when 0x1000 was set, that is on invalidation or a new view
    // model without an openness range.
    boolean stopEnabled = (dirtyFlags & 0x1000L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(viewModel != null ? viewModel.isStopEnabled() : false)) : false;
    long stateFlags = dirtyFlags & 0x188L;
    if (stateFlags != 0L) {
      // the buttons follow the openness only when it is supported
      if (!opennessSupported) {
        fullOpenActivated = false;
      }
      if (!opennessSupported) {
        closeActivated = false;
      }
    } else {
      // When the state was not reread, these values are not applied below.
      closeActivated = false;
      fullOpenActivated = false;
    }
    long backgroundFlags = dirtyFlags & 0x180L;
    // Example: a new view model without an openness range sets 0x80 and then 0x1000, so the stop
    // button is shown exactly when isStopEnabled() is true. With a range, it receives false and is
    // hidden.
    if (backgroundFlags != 0L && opennessUnsupported) {
      stopButtonVisible = stopEnabled;
    }
    // Listeners are attached only on full invalidation, since they look up the view model at click
    // time.
    if ((dirtyFlags & 0x100L) != 0L) {
        firstModeButton.setOnClickListener(fullOpenListener);
        secondModeButton.setOnClickListener(closeListener);
        thirdModeButton.setOnClickListener(resetListener);
    }
    if (stateFlags != 0L) {
      // setActivated exists from API level 11 onward, so the running SDK level is checked first.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        firstModeButton.setActivated(fullOpenActivated);
        secondModeButton.setActivated(closeActivated);
      }
      includedLayoutA.setState(blind);
    }
    // The same view model goes to the header, the other included layouts and the badge, chip and
    // tag items of the extra-information layout.
    if (backgroundFlags != 0L) {
      BindingAdapters.setVisible(thirdModeButton, stopButtonVisible);
      includedLayoutA.setViewModel(viewModel);
      this.includedLayoutB.setItem(viewModel);
      this.includedLayoutC.setChildModel(viewModel);
      ViewBindingAdapter.setBackground(rootLayout, background);
      extraInfoBinding.setBadgeItem(viewModel);
      extraInfoBinding.setChipItem(viewModel);
      extraInfoBinding.setTagItem(viewModel);
      includedLayoutD.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      // This is applied only when the reachable value was reread, so the false default from other
      // passes is never pushed.
      BindingAdapters.setGone(modeContainer, modeContainerGone);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
      BindingAdapters.setGone(separator, separatorGone);
    }
    // The included bindings run after receiving their variables, so they render in this same pass.
    ViewDataBinding.executeBindingsOn(includedLayoutA);
    ViewDataBinding.executeBindingsOn(includedLayoutD);
    ViewDataBinding.executeBindingsOn(extraInfoBinding);
    ViewDataBinding.executeBindingsOn(this.includedLayoutC);
    ViewDataBinding.executeBindingsOn(this.includedLayoutB);
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // The view model is read at click time, so a click before one is set does nothing.
    switch(sourceId) {
      case 1: {
        BlindViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.setStep(100, true);
        }
        break;
      }
      case 2: {
        BlindViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.setStep(0, true);
        }
        break;
      }
      case 3: {
        BlindViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.stop();
        }
        break;
      }
    }
  }
}
