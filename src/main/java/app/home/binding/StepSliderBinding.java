/*
 * Binds a StepControl view model to a slider row made of three text views, a SeekBar and a root
 * LinearLayout, where the root's visibility adapter receives the negation of stepEnabled. Setters
 * and observable-field callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, then refreshes only the views whose inputs
 * are marked dirty. It re-registers the power level and stepEnabled fields so their changes come
 * back through onFieldChange. Data also flows the other way: slider movement reaches the view
 * model through onProgressChanged and setStep.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.thing.control.StepControl;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextViewBindings;
import callback.SeekBarListener;

/**
 * Dirty bits are 0x1 (power level field changed), 0x2 (stepEnabled field changed), 0x4 (view model
 * replaced) and 0x8 (full invalidation); executeBindings tests them with masks such as 0xd, which
 * is 0x1|0x4|0x8.
 */
public class StepSliderBinding extends IncludedFooterBinding implements SeekBarListener.SeekBarCallback {

    /**
     * Both are null because the layout has no included layouts and no views that are located only
     * by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final SeekBarBindingAdapter.OnProgressChanged mlistener0;

    public StepSliderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 views into an array by index; index 4 is the SeekBar
        // handed to the superclass as slider, and indexes 0 to 3 stay in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StepSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // 2 is the number of observable-field slots, matching registration ids 0 (power level) and
        // 1 (stepEnabled) in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.SeekBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the layout tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        // listeners
        mlistener0 = new SeekBarListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8; every mask in
        // executeBindings (0xf, 0xd, 0xe, 0xc, 0x8) contains 0x8, so the first pass refreshes
        // every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any finer bits, which loses nothing because
                // 0x8 alone already selects every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; this binding has no included
            // bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (38 == variableId) {
            setViewModel((StepControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepControl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd, 0xe and 0xc, so a new view model refreshes texts, slider range,
            // power level and visibility, but does not reattach the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the power level field and 1
        // is the stepEnabled field. Returning true marks the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPowerLevel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStepEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPowerLevel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPowerLevel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a change of the whole observable; other ids are ignored and return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStepEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelStepEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPowerLevel = null;
        int viewModelMaxStep = 0;
        app.thing.control.StepControl viewModel = mViewModel;
        java.lang.String viewModelStepText = null;
        java.lang.String viewModelStepLabel = null;
        int viewModelCurrentStep = 0;
        java.lang.Integer viewModelPowerLevelGet00 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelStepEnabled = null;
        boolean viewModelStepEnabledNot = false;
        java.lang.Boolean viewModelStepEnabledGet = null;
        int safeUnboxViewModelPowerLevelGet00 = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a power level change alone gives 0x1. 0x1 & 0xd is non-zero, while 0x1 &
            // 0xe and 0x1 & 0xc are zero, so only the percent text and the slider progress are
            // refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPowerLevel()
                        viewModelPowerLevel = viewModel.getPowerLevelField();
                    }
                // Registering even a null field replaces whatever slot 0 observed before, so a
                // replaced view model's field stops triggering rebinds.
                updateRegistration(0, viewModelPowerLevel);

                    if (viewModelPowerLevel != null) {
                        // read viewModel.getPowerLevel().get()
                        viewModelPowerLevelGet00 = viewModelPowerLevel.get();
                    }

                    // A null view model, null field or null value all unbox to 0, so the percent
                    // text and the progress both show 0.
                    safeUnboxViewModelPowerLevelGet00 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPowerLevelGet00);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStepEnabled()
                        viewModelStepEnabled = viewModel.isStepEnabled();
                    }
                updateRegistration(1, viewModelStepEnabled);


                    if (viewModelStepEnabled != null) {
                        // read viewModel.isStepEnabled().get()
                        viewModelStepEnabledGet = viewModelStepEnabled.get();
                    }
                    // read !(viewModel.isStepEnabled().get() ? true : false)
                    viewModelStepEnabledNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelStepEnabledGet);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // These plain getters are not observed; they are re-read only when the view
                    // model is replaced or on a full invalidation.
                    if (viewModel != null) {
                        // read viewModel.getMaxStep()
                        viewModelMaxStep = viewModel.getMaxStep();
                        // read viewModel.getStepLabel()
                        viewModelStepLabel = viewModel.getStepLabel();
                        // read viewModel.getStepText()
                        viewModelStepText = viewModel.getStepText();
                        // read viewModel.getCurrentStep()
                        viewModelCurrentStep = viewModel.getCurrentStep();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setVisible(this.mboundView0, viewModelStepEnabledNot);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelStepText);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelStepLabel);
            // Without a view model the maximum falls back to 0.
            this.slider.setMax(viewModelMaxStep);
            // SeekBar.setMin exists only from API level 26; older builds keep the platform minimum
            // of 0.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 26) {
                this.slider.setMin(0);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindings.setPercentText(this.mboundView2, safeUnboxViewModelPowerLevelGet00);
            // Progress is set after setMax, so it is applied against the new range within the same
            // pass. On later passes a changed progress also fires onProgressChanged with fromUser
            // false, which passes it on to setStep.
            SeekBarBindingAdapter.setProgress(this.slider, safeUnboxViewModelPowerLevelGet00);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the progress-changed slot is filled; the start, stop and attribute-changed
            // slots are null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.slider, null, null, mlistener0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        app.thing.control.StepControl viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the slider movement is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Under SeekBar's listener contract, callbackArg_1 is the new progress and
            // callbackArg_2 is true only for user-driven moves; both pass unchanged to setStep.
            viewModel.setStep(callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
