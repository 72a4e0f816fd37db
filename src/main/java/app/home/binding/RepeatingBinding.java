/*
 * Abstract binding for the repeating screen. It exposes ten buttons, dayButton1 through
 * dayButton10, as final fields. It declares setters for three inputs: a ScheduleEditState view
 * model, an ActionListener click model and a SelectThingsViewModel title model. Instances come
 * from the static inflate methods, which build fragment_repeating through data binding with the
 * default component unless one is given.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.schedule.select.ActionListener;
import app.schedule.select.SelectThingsViewModel;
import home.schedule2.ScheduleEditState;

public abstract class RepeatingBinding extends ViewDataBinding {

    public final Button dayButton1;

    public final Button dayButton2;

    public final Button dayButton3;

    public final Button dayButton4;

    public final Button dayButton5;

    public final Button dayButton6;

    public final Button dayButton7;

    public final Button dayButton8;

    public final Button dayButton9;

    public final Button dayButton10;

    /**
     * The three inputs sit in protected fields, and their setters are abstract, so storing and
     * using them is up to each subclass.
     */
    protected ScheduleEditState viewModel;
    protected ActionListener clickModel;
    protected SelectThingsViewModel titleModel;

    /**
     * Buttons must be passed in numeric order, one through ten. The base class stores them as
     * given and does nothing else with them.
     */
    protected RepeatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button dayButton1, Button dayButton2, Button dayButton3, Button dayButton4,
            Button dayButton5, Button dayButton6, Button dayButton7, Button dayButton8,
            Button dayButton9, Button dayButton10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayButton1 = dayButton1;
        this.dayButton2 = dayButton2;
        this.dayButton3 = dayButton3;
        this.dayButton4 = dayButton4;
        this.dayButton5 = dayButton5;
        this.dayButton6 = dayButton6;
        this.dayButton7 = dayButton7;
        this.dayButton8 = dayButton8;
        this.dayButton9 = dayButton9;
        this.dayButton10 = dayButton10;
    }

    public abstract void setViewModel(ScheduleEditState viewModel);
    public abstract void setClickModel(ActionListener clickModel);
    public abstract void setTitleModel(SelectThingsViewModel titleModel);

    public static RepeatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets a caller supply a
        // specific one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RepeatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding created for fragment_repeating to be of this type; any
        // other type throws ClassCastException.
        return (RepeatingBinding)ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.fragment_repeating, root, attachToRoot, bindingComponent);
    }
}
