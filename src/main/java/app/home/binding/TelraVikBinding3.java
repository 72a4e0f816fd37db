/*
 * Binds three run-state buttons (stop, pause and run, in that order) and an included header plate
 * to three inputs: a ThingItem that enables the buttons and feeds the header, a ButtonState whose
 * reachability gates them, and a RunStateControl that supplies labels, supported states, the
 * current run state and click handling. executeBindings reads the observable fields, registers for
 * their changes and derives each button's text, enabled state and visibility from dirty bits.
 * Setters and field callbacks only set bits and request a rebind; the header binding is
 * invalidated, checked and executed together with this one.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.device.base.ButtonState;
import app.device.base.ThingItem;
import app.thing.control.RunStateControl;
import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.attribute.RunState;

public class TelraVikBinding3 extends ActionButtonsBinding implements ClickListener.Listener {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ItemPlateBinding thingMetaBinding;
  @NonNull
  private final View.OnClickListener mCallback2;
  @NonNull
  private final View.OnClickListener mCallback4;
  @NonNull
  private final View.OnClickListener mCallback3;
  /**
   * Dirty bits: 0x1 reachability changed, 0x2 info-visible changed, 0x4 run state changed, 0x8,
   * 0x10 and 0x20 set by the first, third and second state setters, 0x40 set by invalidateAll;
   * higher bits are derived inside executeBindings.
   */
  private long dirtyFlags = -1;
  static {
    // The include table has five slots, and slot 4 under the root receives the included header
    // layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(
        5);
    sIncludes.setIncludes(
        0
        , new String[] {"layout_thing_header_meta"}
        , new int[] {4}
        , new int[] {com.kakao.i.home.R.layout.layout_thing_header_meta});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public TelraVikBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TelraVikBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.thingMetaBinding = (ItemPlateBinding) bindings[4];
    // Registering the header as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.thingMetaBinding);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 1);
    mCallback4 = new ClickListener(this, 3);
    mCallback3 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x40L;
    }
    // The header is invalidated too, so a full rebind refreshes both bindings.
    thingMetaBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included header counts as pending for this binding.
    if (thingMetaBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 38, 27 and 26 select the first, third and second state setters; any other id returns
    // false and stores nothing.
    if (38 == variableId) {
      setFirstState((ThingItem) variable);
    }
    else if (27 == variableId) {
      setThirdState((ButtonState) variable);
    }
    else if (26 == variableId) {
      setSecondState((RunStateControl) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner so it observes on the same lifecycle.
    thingMetaBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * this.secondState is read once, so a concurrent setter cannot null it between the check and the
   * call. A null control ignores the click.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    RunStateControl secondState = this.secondState;
    boolean secondStateJavaLangObjectNull = false;

    // Source 1 maps to Stop, 2 to Pause and 3 to Run, matching the labels set on the first, second
    // and third buttons in executeBindings.
    switch(sourceId) {
      case 1: {
        secondStateJavaLangObjectNull = (secondState) != (null);
        if (secondStateJavaLangObjectNull) {
          secondState.onRunStateClick(callbackArg_0, RunState.Stop);
        }
        break;
      }
      case 3: {
        secondStateJavaLangObjectNull = (secondState) != (null);
        if (secondStateJavaLangObjectNull) {
          secondState.onRunStateClick(callbackArg_0, RunState.Run);
        }
        break;
      }
      case 2: {
        secondStateJavaLangObjectNull = (secondState) != (null);
        if (secondStateJavaLangObjectNull) {
          secondState.onRunStateClick(callbackArg_0, RunState.Pause);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets changes arriving during the pass set bits for the
      // next one; the local copy also gains the derived bits below.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ThingItem firstState = this.firstState;
    ButtonState thirdState = this.thirdState;
    RunStateControl secondState = this.secondState;

    boolean firstStateGetButtonsEnable;
    // Mask 0x4a is 0x40 | 0x8 | 0x2: the enable flag is reread after invalidateAll, a new
    // ThingItem or a change of its info-visible field; a missing ThingItem or value unboxes to
    // false and disables all three buttons.
    if ((dirtyFlags & 0x4aL) != 0) {
        // read firstState.getInfoVisible()
        ObservableField<Boolean> firstStateGetInfoVisible = (firstState != null) ? firstState.getInfoVisible() : null;
        updateRegistration(1, firstStateGetInfoVisible);
        firstStateGetButtonsEnable = ViewDataBinding.safeUnbox(firstStateGetInfoVisible != null ? firstStateGetInfoVisible.get() : null);
    } else {
        firstStateGetButtonsEnable = false;
    }

    boolean thirdStateReachableNormal;
    // Mask 0x75 is 0x40 | 0x20 | 0x10 | 0x4 | 0x1, so reachability is rechecked after
    // invalidateAll, a new control or ButtonState, or a change in the reachability or run-state
    // field; a null ButtonState, field or value counts as not normal.
    if ((dirtyFlags & 0x75L) != 0) {
        // read thirdState.reachable
        ObservableField<Reachable> thirdStateReachable = (thirdState != null) ? thirdState.observeReachable() : null;
        updateRegistration(0, thirdStateReachable);
        Reachable reachable = (thirdStateReachable != null) ? thirdStateReachable.get() : null;
        thirdStateReachableNormal = ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
        if ((dirtyFlags & 0x75L) != 0) {
            if (thirdStateReachableNormal) {
                // These derived bits ask for the support checks below: 0x100 for pause, 0x1000 for
                // run and 0x4000 for stop.
                dirtyFlags |= 0x100L | 0x1000L | 0x4000L;
            } else {
                dirtyFlags |= 0x80L | 0x800L | 0x2000L;
            }
        }
    } else {
        thirdStateReachableNormal = false;
    }

    String labelRun;
    String labelStop;
    String labelPause;
    // Labels come from the RunStateControl after invalidateAll or a new control (mask 0x60); with
    // no control all three stay null.
    if ((dirtyFlags & 0x60L) != 0 && secondState != null) {
        labelRun = secondState.getLabel(RunState.Run);
        labelStop = secondState.getLabel(RunState.Stop);
        labelPause = secondState.getLabel(RunState.Pause);
    } else {
        labelRun = null;
        labelStop = null;
        labelPause = null;
    }

    boolean pauseSupported = false;
    boolean stopSupported = false;
    boolean runSupported = false;
    // 0x5100 combines the three derived support bits, so isValidState is asked only when the thing
    // is reachable.
    if ((dirtyFlags & 0x5100L) != 0) {
        if ((dirtyFlags & 0x100L) != 0) {
            pauseSupported = ViewDataBinding.safeUnbox(secondState != null ? secondState.isValidState(RunState.Pause) : false);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            stopSupported = ViewDataBinding.safeUnbox(secondState != null ? secondState.isValidState(RunState.Stop) : false);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            runSupported = ViewDataBinding.safeUnbox(secondState != null ? secondState.isValidState(RunState.Run) : false);
        }
    }

    if ((dirtyFlags & 0x75L) != 0) {
        // an unreachable thing supports no state
        if (!thirdStateReachableNormal) {
            pauseSupported = false;
            runSupported = false;
            stopSupported = false;
        }
        // Each supported state sets a derived bit that requests a run-state read: 0x40000 for
        // pause, 0x400 for run and 0x10000 for stop.
        if (pauseSupported) {
            dirtyFlags |= 0x40000L;
        } else {
            dirtyFlags |= 0x20000L;
        }
        if (runSupported) {
            dirtyFlags |= 0x400L;
        } else {
            dirtyFlags |= 0x200L;
        }
        if (stopSupported) {
            dirtyFlags |= 0x10000L;
        } else {
            dirtyFlags |= 0x8000L;
        }
    } else {
        pauseSupported = false;
        runSupported = false;
        stopSupported = false;
    }

    boolean notStopped = false;
    boolean running = false;
    boolean notRunning = false;
    // 0x50400 is the union of those bits, so the run-state field is read and its registration in
    // slot 2 updated only when at least one state is supported.
    if ((dirtyFlags & 0x50400L) != 0) {
        // read secondState.observeRunState()
        ObservableField<RunState> secondStateState = (secondState != null) ? secondState.observeRunState() : null;
        updateRegistration(2, secondStateState);
        RunState stateVar = (secondStateState != null) ? secondStateState.get() : null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // A null run state counts as not stopped and not running.
            notStopped = ViewDataBinding.safeUnbox(stateVar != RunState.Stop);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            running = ViewDataBinding.safeUnbox(stateVar == RunState.Run);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            notRunning = ViewDataBinding.safeUnbox(stateVar != RunState.Run);
        }
    }

    // a button shows only if its state is supported and the current state allows switching to it
    boolean runVisible = false;
    boolean pauseVisible = false;
    boolean stopVisible = false;
    if ((dirtyFlags & 0x75L) != 0) {
        // Example: reachable, run and stop supported, pause not, current state Run: run is hidden
        // because it is already running, pause is unsupported, stop shows, so only the first
        // button is visible.
        runVisible = runSupported && notRunning;
        pauseVisible = pauseSupported && running;
        stopVisible = stopSupported && notStopped;
    }

    if ((dirtyFlags & 0x4aL) != 0) {
            this.firstButton.setEnabled(firstStateGetButtonsEnable);
            this.secondButton.setEnabled(firstStateGetButtonsEnable);
            this.thirdButton.setEnabled(firstStateGetButtonsEnable);
    }
    // Click listeners are attached only after invalidateAll, since they read the current control
    // at click time.
    if ((dirtyFlags & 0x40L) != 0) {
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback3);
            this.thirdButton.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, labelStop);
            TextViewBindingAdapter.setText(this.secondButton, labelPause);
            TextViewBindingAdapter.setText(this.thirdButton, labelRun);
    }
    if ((dirtyFlags & 0x75L) != 0) {
            BindingAdapters.setButtonVisible(this.firstButton, stopVisible);
            BindingAdapters.setButtonVisible(this.secondButton, pauseVisible);
            BindingAdapters.setButtonVisible(this.thirdButton, runVisible);
    }
    // Mask 0x48 passes the ThingItem to the header after invalidateAll or a new ThingItem.
    if ((dirtyFlags & 0x48L) != 0) {
            this.thingMetaBinding.setViewModel(firstState);
    }
    // Runs the header's pending bindings after this binding's own, in the same pass.
    executeBindingsOn(thingMetaBinding);
  }

  @Override
  public void setFirstState(@Nullable ThingItem firstState) {
    this.firstState = firstState;
    synchronized(this) {
      // Bit 0x8 is in masks 0x4a and 0x48, so the enabled state and the header are refreshed.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public void setThirdState(@Nullable ButtonState thirdState) {
    this.thirdState = thirdState;
    synchronized(this) {
      // Bit 0x10 falls only in 0x75, rerunning reachability and visibility.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setSecondState(@Nullable RunStateControl secondState) {
    this.secondState = secondState;
    synchronized(this) {
      // Bit 0x20 falls in 0x60 and 0x75, refreshing labels and visibility.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local slots 0, 1 and 2 are the reachability, info-visible and run-state fields registered in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeThirdStateReachable((ObservableField<Reachable>) object, fieldId);
      case 1 :
        return onChangeThirdStateVisible((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeSecondStateState((ObservableField<RunState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThirdStateReachable(ObservableField<Reachable> ThirdStateReachable, int fieldId) {
    // ObservableField signals its changes with field id 0; only those mark the field dirty.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdStateVisible(ObservableField<Boolean> ThirdStateVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondStateState(ObservableField<RunState> SecondStateState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
}
