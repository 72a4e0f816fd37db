/*
 * Binds a row of a power icon, two labels and two image buttons to a PowerLevelControl and a
 * State.Power value. The control supplies an observable power level shown as text, an icon, and
 * two observable flags; these decide whether the up button (button) and the down button
 * (toggleButton) can be pressed. Setters and observable callbacks set bits in mDirtyFlags.
 * executeBindings snapshots those bits, derives extra branch bits from the power state, and
 * rewrites only the affected views. While power is off, neither flag is read and both buttons are
 * disabled. Clicks go through ClickListener to onClick, which calls the control's up or down
 * handler.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.thing.control.PowerLevelControl;
import com.kakao.i.home.data.valueobject.State;

public class PowerButtonsBinding extends ItemPowerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is found by id lookup; mapBindings fills every slot from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public PowerButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 slots are: 0 the root, 1 an unnamed label, 2 the icon, 3 toggleButton, 4 button
        // and 5 statusText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PowerButtonsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 3 observable local fields: 0 the power level, 1 the has-lower flag and 2 the has-higher
        // flag.
        super(bindingComponent, root, 3
            , (ImageButton) bindings[4]
            , (ImageView) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[5]
            );
        this.button.setTag(null);
        this.icon.setTag(null);
        this.toggleButton.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.statusText.setTag(null);

        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit. It appears in each input mask that executeBindings
            // tests: 0x29, 0x28, 0x3e, 0x3a, 0x3c and 0x30.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, which tells the caller the variable isn't part of this
        // layout.
        if (38 == variableId) {
            setViewModel((PowerLevelControl) variable);
        } else if (31 == variableId) {
            setPower((State.Power) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 is the level,
        // 1 is observeHasLower and 2 is observeHasHigher.
        switch (localFieldId) {
            case 0 :
                return onChangeTemperature((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeFirstFlag((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSecondFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTemperature(ObservableField<Integer> Temperature, int fieldId) {
        // Each of these three handlers marks its own bit only for fieldId 0; any other id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstFlag(ObservableField<Boolean> FirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondFlag(ObservableField<Boolean> SecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a bit set by a setter during
        // the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerLevelControl viewModel = this.viewModel;
        State.Power p = this.power;
        boolean sViewModelTemperatureOnbooleanFalsebooleanTrue = false;
        String sViewModelTemperatureToString;
        Drawable viewModelFanIcon;

        // 0x29 is 0x1 (level changed), 0x8 (new control) and 0x20 (full refresh). Example: a level
        // of 3 gives the text "3"; a null control, field or value gives null text.
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<Integer> sViewModelTemperature;
            if (viewModel != null) {
                // read viewModel.temperature
                sViewModelTemperature = viewModel.getPowerLevelField();
            } else {
                sViewModelTemperature = null;
            }
            updateRegistration(0, sViewModelTemperature);

            // read viewModel.temperature.get()
            Integer sViewModelTemperatureJavaLangInteger;
            if (sViewModelTemperature != null) {
                sViewModelTemperatureJavaLangInteger = sViewModelTemperature.get();
            } else {
                sViewModelTemperatureJavaLangInteger = null;
            }
            sViewModelTemperatureToString = sViewModelTemperatureJavaLangInteger != null ? sViewModelTemperatureJavaLangInteger.toString() : null;

            // The icon comes from a plain getter and not an observable, so only a new control or a
            // full refresh (0x28) re-reads it.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                // read viewModel.fanIcon
                viewModelFanIcon = viewModel.getPowerIcon();
            } else {
                viewModelFanIcon = null;
            }
        } else {
            sViewModelTemperatureToString = null;
            viewModelFanIcon = null;
        }

        boolean powerPowerE;
        // 0x3e covers every input that the power-dependent results use: either flag, a new
        // control, new power, or a full refresh. A null power counts as off.
        if ((dirtyFlags & 0x3eL) != 0) {
            // read p.power
            powerPowerE = ViewDataBinding.safeUnbox(p != null ? p.power() : false);
            // The branch bits exist only in the local copy. For toggleButton's inputs (0x3a),
            // power on sets 0x80 and off sets 0x40. For button's inputs (0x3c), the bits are 0x200
            // and 0x100.
            if ((dirtyFlags & 0x3aL) != 0) {
                if (powerPowerE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3cL) != 0) {
                if (powerPowerE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            powerPowerE = false;
        }

        boolean sViewModelSecondFlag;
        boolean sViewModelTemperatureOnbooleanFalsebooleanTrue1;
        // A flag is read and registered only when its on bit (0x80 or 0x200) was set. With power
        // off, neither observable is read, and both results stay false.
        if ((dirtyFlags & 0x280L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
                ObservableField<Boolean> sViewModelFirstFlag;
                if (viewModel != null) {
                    // read viewModel.firstFlag
                    sViewModelFirstFlag = viewModel.observeHasLower();
                } else {
                    sViewModelFirstFlag = null;
                }
                updateRegistration(1, sViewModelFirstFlag);

                // read viewModel.firstFlag.get()
                sViewModelSecondFlag = ViewDataBinding.safeUnbox(sViewModelFirstFlag != null ? sViewModelFirstFlag.get() : null);
            } else {
                sViewModelSecondFlag = false;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                ObservableField<Boolean> sViewModelSecondFlag1;
                if (viewModel != null) {
                    // read viewModel.secondFlag
                    sViewModelSecondFlag1 = viewModel.observeHasHigher();
                } else {
                    sViewModelSecondFlag1 = null;
                }
                updateRegistration(2, sViewModelSecondFlag1);

                // read viewModel.secondFlag.get()
                sViewModelTemperatureOnbooleanFalsebooleanTrue1 = ViewDataBinding.safeUnbox(sViewModelSecondFlag1 != null ? sViewModelSecondFlag1.get() : null);
            } else {
                sViewModelTemperatureOnbooleanFalsebooleanTrue1 = false;
            }
        } else {
            sViewModelTemperatureOnbooleanFalsebooleanTrue1 = false;
            sViewModelSecondFlag = false;
        }

        // Example: setPower with power on, hasLower true and hasHigher false. Bit 0x10 leads to
        // 0x80 and 0x200, both flags are read, toggleButton ends enabled and button disabled. With
        // power off, both buttons end disabled.
        long firstFlagDirtyFlags = dirtyFlags & 0x3aL;
        // this.toggleButton is enabled only when power is on and firstFlag is true.
        if (firstFlagDirtyFlags == 0 || !powerPowerE) {
            sViewModelSecondFlag = false;
        }
        long secondFlagDirtyFlags = dirtyFlags & 0x3cL;
        if (secondFlagDirtyFlags != 0 && powerPowerE) {
            // this.button is enabled only when power is on and secondFlag is true. Otherwise the
            // default of false stays.
            sViewModelTemperatureOnbooleanFalsebooleanTrue = sViewModelTemperatureOnbooleanFalsebooleanTrue1;
        }

        // button is only touched when its inputs (0x3c) changed, so a change to the level alone
        // (0x1) leaves it as it is.
        if (secondFlagDirtyFlags != 0) {
            this.button.setEnabled(sViewModelTemperatureOnbooleanFalsebooleanTrue);
        }
        // The click listeners are attached only on a full refresh and stay in place after that.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(firstClickListener);
            this.toggleButton.setOnClickListener(secondClickListener);
        }
        // 0x30 is new power or a full refresh. The icon, the label and statusText are enabled only
        // while power is on.
        if ((dirtyFlags & 0x30L) != 0) {
            this.icon.setEnabled(powerPowerE);
            mboundView1.setEnabled(powerPowerE);
            this.statusText.setEnabled(powerPowerE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelFanIcon);
        }
        // Uses mask 0x3a, the same mask that gated the toggle result above. Without that mask, the
        // result was forced to false and is not applied.
        if (firstFlagDirtyFlags != 0) {
            this.toggleButton.setEnabled(sViewModelSecondFlag);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, sViewModelTemperatureToString);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both cases act on the control set at click time and do nothing when none is set. The
        // clicked view is ignored.
        switch(sourceId) {
            case 1: {
                PowerLevelControl viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPowerDownClick();
                }
                break;
            }
            case 2: {
                PowerLevelControl viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPowerUpClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(PowerLevelControl ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 makes the next pass re-read the level, the icon and both flags from the new
            // control, and re-register on its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setPower(State.Power Power) {
        this.power = Power;
        synchronized (this) {
            // 0x10 re-evaluates everything that depends on power: the enabled state of the icon
            // and labels, and both buttons.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
