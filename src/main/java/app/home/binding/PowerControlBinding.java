/*
 * Binds a fan-speed control row to a FanSpeedControl view model and two plain variables: power (a
 * State.Power) and enabled (a Boolean). Setters and observable-field callbacks OR bits into
 * mDirtyFlags. executeBindings takes those bits, computes intermediate values, and ORs extra
 * branch bits (0x100 and up) into its local copy so that later steps know which path the power
 * state took. The two image buttons call onDecreaseClick or onIncreaseClick on the view model.
 * Their enabled states depend on power being on, on an observable Boolean from the view model, and
 * on enabled being false or null.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.thing.control.FanSpeedControl;
import app.ui.binding.BindingAdapters;

import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.FanSpeed;

public class PowerControlBinding extends PowerStateBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView statusLabel;
    // listeners
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    /**
     * Bits 0 to 3 mark the view model's observable fields, 4 the view model, 5 enabled, 6 power
     * and 7 a full rebind. Bits above 7 exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public PowerControlBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root LinearLayout at 0, the status label at 1 and the four views passed
        // to the base class at 2 to 5. No view needs an id-only slot, so sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PowerControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
        );
        // Clearing the tags frees each view's tag slot once mapBindings has located the views
        // through them.
        this.label.setTag(null);
        this.powerButton.setTag(null);
        this.icon.setTag(null);
        this.settingsButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLabel = (android.widget.TextView) bindings[1];
        this.statusLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener1 = new ClickListener(this, 1);
        // sourceId 1 is the settings button and leads to onDecreaseClick. sourceId 2 is the power
        // button and leads to onIncreaseClick. The pairing is set in executeBindings.
        this.onClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }
    private boolean onFanSpeedChanged(ObservableField<FanSpeed> viewModelFanSpeed, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField and ObservableBoolean report. Other
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOnlineChanged(ObservableField<Boolean> viewModelOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPowerChanged(ObservableField<Boolean> viewModelPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 6, 31 and 38 are the variable ids setVariable accepts for enabled, power and the view
        // model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPower(com.kakao.i.home.data.valueobject.State.Power power) {
        this.power = power;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.thing.control.FanSpeedControl viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 observeLowerExists, 1
        // observeFanSpeed, 2 observeHigherExists, 3 getFanSpeedBinding.
        switch (localFieldId) {
            case 0 :
                return onPowerChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onFanSpeedChanged((ObservableField<FanSpeed>) object, fieldId);
            case 2 :
                return onOnlineChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onValueChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // The view model is copied to a local before the null check so that a concurrent
            // setViewModel cannot null it between the check and the call.
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.thing.control.FanSpeedControl viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDecreaseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.thing.control.FanSpeedControl viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onIncreaseClick();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the three known ids, after storing the value through the matching
        // setter so its dirty bit and rebind request are raised.
        switch(variableId) {
            case 38 :
                setViewModel((app.thing.control.FanSpeedControl) variable);
                return true;
            case 6 :
                setEnabled((java.lang.Boolean) variable);
                return true;
            case 31 :
                setPower((com.kakao.i.home.data.valueobject.State.Power) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes that arrive during this pass schedule a new
            // pass. The branch bits added below only touch the local copy, never mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.thing.control.FanSpeedControl viewModel = this.viewModel;
        java.lang.Boolean enabled = this.enabled;
        com.kakao.i.home.data.valueobject.State.Power power = this.power;
        int viewModelFanSpeedText;
        boolean viewModelVisibleGet;
        // 0x9a covers full rebind, view model, visibility field and fan-speed field. Its two
        // parts, 0x92 for the label and 0x98 for the root visibility, are tested separately.
        if ((dirtyFlags & 0x9aL) != 0) {
            if ((dirtyFlags & 0x92L) != 0) {
                androidx.databinding.ObservableField<FanSpeed> viewModelFanSpeed;
                if (viewModel != null) {
                    viewModelFanSpeed = viewModel.observeFanSpeed();
                } else {
                    viewModelFanSpeed = null;
                }
                updateRegistration(1, viewModelFanSpeed);
                FanSpeed viewModelFanSpeedGet = viewModelFanSpeed != null ? viewModelFanSpeed.get() : null;
                // A missing view model or an unset speed yields a null Integer, which safeUnbox
                // turns into 0. The label update below skips 0, so the previous text stays.
                viewModelFanSpeedText = ViewDataBinding.safeUnbox(viewModel != null && viewModelFanSpeedGet != null ? viewModel.getFanSpeedResId(viewModelFanSpeedGet) : null);
            } else {
                viewModelFanSpeedText = 0;
            }
            if ((dirtyFlags & 0x98L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getFanSpeedBinding();
                } else {
                    viewModelVisible = null;
                }
                updateRegistration(3, viewModelVisible);
                // With no view model, visibility resolves to false before it is handed to
                // setVisible on the root layout.
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : false);
            } else {
                viewModelVisibleGet = false;
            }
        } else {
            viewModelFanSpeedText = 0;
            viewModelVisibleGet = false;
        }
        boolean powerStateOn;
        boolean powerStateOnSafe;
        // 0xf5 is every input that can affect the button or label enabled states. A null power
        // counts as off.
        if ((dirtyFlags & 0xf5L) != 0) {

                // read power.power()
                if (power != null) {
                    powerStateOn = power.power();
                } else {
                    powerStateOn = false;
                }
                // Branch bits for the label and icon: power on marks 0x2000 and 0x20000 so that
                // !enabled is computed below, and power off marks 0x1000 and 0x10000, which
                // nothing later reads.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if(powerStateOn) {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
                    } else {
                            dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
                    }
                }

                powerStateOnSafe = ViewDataBinding.safeUnbox(powerStateOn);
                // Only when power is on does 0x200 get set, and that bit is what permits
                // observeHigherExists to be read and registered.
                if ((dirtyFlags & 0xf4L) != 0) {
                    if(powerStateOnSafe) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Only when power is on does 0x80000 get set, and that bit is what permits
                // observeLowerExists to be read and registered in slot 0.
                if ((dirtyFlags & 0xf1L) != 0) {
                    if(powerStateOnSafe) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        } else {
            powerStateOn = false;
            powerStateOnSafe = false;
        }
        boolean viewModelPowerGet;
        boolean viewModelOnlineGet;
        if ((dirtyFlags & 0x80200L) != 0) {

                if ((dirtyFlags & 0x80000L) != 0) {

                        // read viewModel.power
                        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPower;
                        if (viewModel != null) {
                            // Registered in slot 0, so its changes set bit 0x1. That bit is in the
                            // 0xf1 mask, which reruns the settings-button path.
                            viewModelPower = viewModel.observeLowerExists();
                        } else {
                            viewModelPower = null;
                        }
                        updateRegistration(0, viewModelPower);

                        viewModelPowerGet = ViewDataBinding.safeUnbox(viewModelPower != null ? viewModelPower.get() : null);
                } else {
                    viewModelPowerGet = false;
                }
                if ((dirtyFlags & 0x200L) != 0) {

                        // read viewModel.online
                        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOnline;
                        if (viewModel != null) {
                            // Registered in slot 2, so its changes set bit 0x4. That bit is in the
                            // 0xf4 mask, which reruns the power-button path.
                            viewModelOnline = viewModel.observeHigherExists();
                        } else {
                            viewModelOnline = null;
                        }
                        updateRegistration(2, viewModelOnline);

                        viewModelOnlineGet = ViewDataBinding.safeUnbox(viewModelOnline != null ? viewModelOnline.get() : null);
                } else {
                    viewModelOnlineGet = false;
                }
        } else {
            viewModelOnlineGet = false;
            viewModelPowerGet = false;
        }
        boolean notEnabled;
        boolean notEnabledSafe;
        // A null enabled unboxes to false, so notEnabled becomes true. For example, with enabled
        // unset and power on, the label and icon are enabled.
        if ((dirtyFlags & 0x22000L) != 0) {

                // read !enabled
                notEnabled = !ViewDataBinding.safeUnbox(enabled);
                if ((dirtyFlags & 0x20000L) != 0) {
                    notEnabledSafe = ViewDataBinding.safeUnbox(notEnabled);
                } else {
                    notEnabledSafe = false;
                }
        } else {
            notEnabled = false;
            notEnabledSafe = false;
        }
        long onlineDirty = dirtyFlags & 0xf4L;
        if (onlineDirty != 0) {
            // Power off forces the result to false even if an older read left it true, so the
            // power button cannot be enabled while power is off.
            if (!powerStateOnSafe) {
                viewModelOnlineGet = false;
            }
            if (onlineDirty != 0) {
                // 0x800 marks that the power button may be enabled, and it makes notEnabledSafe be
                // recomputed below.
                dirtyFlags |= viewModelOnlineGet ? 0x800L : 0x400L;
            }
        } else {
            viewModelOnlineGet = false;
        }
        boolean iconEnabled;
        boolean labelEnabled;
        // Runs on a full rebind or when power or enabled changes. The label, icon and status label
        // are enabled only when power is on and enabled is not true.
        if ((dirtyFlags & 0xe0L) != 0) {

                // read power.power() && !enabled
                boolean powerStateOnNotEnabled = powerStateOn ? notEnabledSafe : false;
                iconEnabled = ViewDataBinding.safeUnbox(!powerStateOn ? false : notEnabled);
                labelEnabled = ViewDataBinding.safeUnbox(powerStateOnNotEnabled);
        } else {
            labelEnabled = false;
            iconEnabled = false;
        }
        long powerDirty = dirtyFlags & 0xf1L;
        if (powerDirty != 0) {
            // Same gate as for the power button: with power off, the settings button's enabled
            // state is forced false regardless of the view model.
            if (!powerStateOnSafe) {
                viewModelPowerGet = false;
            }
            if (powerDirty != 0) {
                dirtyFlags |= viewModelPowerGet ? 0x8000L : 0x4000L;
            }
        } else {
            viewModelPowerGet = false;
        }
        // notEnabledSafe is recomputed here when either button path found its Boolean true,
        // because the 0x20000 path above may have left it false.
        if ((dirtyFlags & 0x8800L) != 0) {
            notEnabledSafe = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(enabled));
        }
        long powerButtonDirty = dirtyFlags & 0xf4L;
        // Worked example: power on, observeHigherExists true and enabled null give notEnabledSafe
        // true, so the power button is enabled. Setting enabled to true disables it.
        boolean powerButtonEnabled = powerButtonDirty != 0 && viewModelOnlineGet ? notEnabledSafe : false;
        long settingsButtonDirty = dirtyFlags & 0xf1L;
        // Mirrors the power button but uses observeLowerExists. Any false, or power off, leaves
        // the settings button disabled.
        boolean settingsButtonEnabled = settingsButtonDirty != 0 ? !viewModelPowerGet ? false : notEnabledSafe : false;

        if ((dirtyFlags & 0xe0L) != 0) {

            this.label.setEnabled(labelEnabled);
            this.icon.setEnabled(iconEnabled);
            // The status label shares the icon's value, which uses notEnabled directly rather than
            // the flag-gated copy.
            this.statusLabel.setEnabled(iconEnabled);
        }
        if ((dirtyFlags & 0x92L) != 0 && viewModelFanSpeedText != 0) {

            // setText treats the int as a string resource id; 0 (no speed yet) leaves the label.
            this.label.setText(viewModelFanSpeedText);
        }
        if (powerButtonDirty != 0) {

            this.powerButton.setEnabled(powerButtonEnabled);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full rebind because the two listener objects are
            // fixed at construction.
            this.powerButton.setOnClickListener(this.onClickListener2);
            this.settingsButton.setOnClickListener(this.onClickListener1);
        }
        if (settingsButtonDirty != 0) {

            this.settingsButton.setEnabled(settingsButtonEnabled);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // Root visibility follows the getFanSpeedBinding ObservableBoolean, registered in slot
            // 3 whose changes set bit 0x8.
            app.ui.binding.BindingAdapters.setVisible(this.rootLayout, viewModelVisibleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.power
        flag 1 (0x2L): viewModel.fanSpeed
        flag 2 (0x4L): viewModel.online
        flag 3 (0x8L): viewModel.visible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): enabled
        flag 6 (0x40L): power
        flag 7 (0x80L): null
    flag mapping end*/
}
