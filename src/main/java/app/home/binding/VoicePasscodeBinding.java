/*
 * Abstract binding for the voice passcode screen. It exposes ten digit buttons, a back image
 * button, title and passcode text views, two guidelines and left and right panels as final typed
 * fields, all assigned once in the constructor. It also declares a setter for a PasscodeViewModel.
 * The static inflate methods create it from fragment_voice_passcode through data binding, using
 * the default component unless another is given.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fenvovio.PasscodeViewModel;

public abstract class VoicePasscodeBinding extends ViewDataBinding {

    public final Button numberButton1;

    public final Button numberButton2;

    public final Button numberButton3;

    public final Button numberButton4;

    public final Button numberButton5;

    public final Button numberButton6;

    public final Button numberButton7;

    public final Button numberButton8;

    public final Button numberButton9;

    /**
     * The zero button follows buttons 1 to 9 both here and in the constructor's parameter list, so
     * subclasses must pass it tenth.
     */
    public final Button numberButton0;

    public final ImageButton backButton;

    public final TextView titleText;

    /**
     * Guidelines are invisible ConstraintLayout helpers that other views are positioned against;
     * they are exposed as fields like the other views.
     */
    public final Guideline startGuide;

    public final Guideline endGuide;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView passcodeText;

    /**
     * Kept for subclasses; setViewModel is the declared setter, and it is abstract.
     */
    protected PasscodeViewModel viewModel;

    /**
     * Seventeen views arrive in a fixed order, which must match the order of the fields they are
     * assigned to.
     */
    protected VoicePasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button numberButton1, Button numberButton2, Button numberButton3, Button numberButton4,
            Button numberButton5, Button numberButton6, Button numberButton7, Button numberButton8,
            Button numberButton9, Button numberButton0, ImageButton backButton, TextView titleText,
            Guideline startGuide, Guideline endGuide, LinearLayout leftPanel,
            LinearLayout rightPanel, TextView passcodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberButton1 = numberButton1;
        this.numberButton2 = numberButton2;
        this.numberButton3 = numberButton3;
        this.numberButton4 = numberButton4;
        this.numberButton5 = numberButton5;
        this.numberButton6 = numberButton6;
        this.numberButton7 = numberButton7;
        this.numberButton8 = numberButton8;
        this.numberButton9 = numberButton9;
        this.numberButton0 = numberButton0;
        this.backButton = backButton;
        this.titleText = titleText;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.passcodeText = passcodeText;
    }

    public abstract void setViewModel(PasscodeViewModel viewModel);

    public static VoicePasscodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload accepts a specific one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePasscodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding created for fragment_voice_passcode to be of this type; any
        // other type throws ClassCastException.
        return (VoicePasscodeBinding)ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.fragment_voice_passcode, root, attachToRoot, bindingComponent);
    }
}
