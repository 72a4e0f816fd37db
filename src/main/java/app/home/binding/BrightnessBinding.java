/*
 * Binds one brightness row to three variables: a brightness state, a power state and a
 * BrightnessControl. The row holds a label, an icon, a second text view and a seek bar. Each
 * setter, and setVariable, stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and refreshes only the views
 * whose inputs changed. The label also follows the control's observable brightness text through
 * local field 0. Seek bar changes go to mSeekBarListener, which is built from this binding as its
 * SeekBarCallback, and onProgressChanged hands the progress to setBrightnessStep.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kakao.i.home.data.valueobject.State;

import callback.SeekBarListener;
import app.thing.control.BrightnessControl;

public class BrightnessBinding extends ItemBrightnessBinding implements SeekBarListener.SeekBarCallback {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-only views for this
     * layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private final SeekBarBindingAdapter.OnProgressChanged mSeekBarListener;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BrightnessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots, cast below as: 0 the root LinearLayout, 1 the second
        // TextView, 2 the icon, 3 the label and 4 the seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BrightnessBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings) {
        // The 1 is the number of local observable fields; the only one, id 0, is the brightness
        // text handled in onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (SeekBar) bindings[4]
        );
        // The tags are cleared after mapBindings has used them to find these views.
        this.label.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.seekBar.setTag(null);

        setRootTag(root);
        // listeners
        mSeekBarListener = new SeekBarListener(this, 1);
        // Replaces the all-ones start value with only bit 0x10. Every mask in executeBindings
        // includes 0x10, so the first pass sets every view and also attaches the seek bar
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 means rebind everything. The other bits are 0x1 for the brightness text,
            // 0x2 for brightness, 0x4 for power and 0x8 for the view model.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a lone text-change bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 2, 31 and 38 are accepted; any other id leaves every field unchanged and
        // returns false.
        if (2 == variableId) {
            setBrightness((State.Brightness) variable);
        } else if (31 == variableId) {
            setPower((State.Power) variable);
        } else if (38 == variableId) {
            setViewModel((BrightnessControl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBrightness(@Nullable State.Brightness Brightness) {
        this.brightness = Brightness;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding about the new value. The views
        // change only in the later pass that requestRebind schedules.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPower(@Nullable State.Power Power) {
        this.power = Power;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BrightnessControl ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked: local id 0 is whatever executeBindings last passed to
                // updateRegistration(0, ...). Any other id returns false and causes no rebind.
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleObservable(ObservableField<String> titleObservable, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true makes the base class request a rebind, so
        // the new text reaches the label on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        State.Brightness brightness = this.brightness;
        State.Power power = this.power;
        BrightnessControl viewModel = this.viewModel;
        java.lang.Integer brightnessBrightness = null;
        java.lang.String viewModelBrightnessTextGet = null;
        boolean powerPower = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBrightnessText = null;
        int viewModelMaxBrightness = 0;
        int viewModelToStepIndexBrightnessBrightness = 0;

        // Mask 0x1a is 0x10, 0x8 and 0x2 together. Brightness is read when the brightness, the
        // view model or everything changed, because the step index needs both.
        if ((dirtyFlags & 0x1aL) != 0) {


            if (brightness != null) {
                // read brightness.brightness
                brightnessBrightness = brightness.getBrightness();
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x18 refreshes the maximum only on a new view model or a full rebind. With a
            // null view model the maximum and the step index both stay 0.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxBrightness
                        viewModelMaxBrightness = viewModel.getMaxBrightness();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.toStepIndex(brightness.brightness)
                        viewModelToStepIndexBrightnessBrightness = viewModel.toStepIndex(brightnessBrightness);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brightnessText
                        viewModelBrightnessText = viewModel.observeBrightnessText();
                    }
                    // Moves the local field 0 listener to the current text observable, or drops it
                    // when that is null. Later text changes then come back through
                    // onChangeTitleObservable.
                    updateRegistration(0, viewModelBrightnessText);


                if (viewModelBrightnessText != null) {
                    // read viewModel.brightnessText.get()
                    viewModelBrightnessTextGet = viewModelBrightnessText.get();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {


                // A null power leaves powerPower false, so all four views below are disabled.
                if (power != null) {
                    // read power.power
                    powerPower = power.power();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            this.label.setEnabled(powerPower);
            this.icon.setEnabled(powerPower);
            this.mboundView1.setEnabled(powerPower);
            this.seekBar.setEnabled(powerPower);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelBrightnessTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.seekBar.setMax(viewModelMaxBrightness);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs after setMax because SeekBar clamps progress to its current maximum. For
            // example, with an old maximum of 10, a new one of 20 and step 15, setting progress
            // first would leave it at 10.
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelToStepIndexBrightnessBrightness);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only bit 0x10 reaches this, so the listener is attached on the first pass and after
            // each invalidateAll, not on every brightness change.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, mSeekBarListener, null);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        // localize variables for thread safety
        // viewModel
        BrightnessControl viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // this.viewModel is copied to a local first, so a concurrent setViewModel(null) cannot null it
        // between the check and the call. Progress reported with no view model is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Progress set by executeBindings also arrives here, and SeekBar reports it with
            // fromUser false. sourceId is not read.
            viewModel.setBrightnessStep(progress, fromUser);
        }
    }
}
