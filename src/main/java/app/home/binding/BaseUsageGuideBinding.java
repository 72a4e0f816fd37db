/*
 * Declares the common shape of a usage-guide data binding: seven view references supplied once at
 * construction, and seven usage view-model slots. Subclasses fill those slots by implementing the
 * abstract setters. A subclass first locates the views and passes them up together with the
 * binding component, the root view and its count of observed local fields. The setters are left
 * entirely to the subclass.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.talnezo.TalneZoViewModel;
import usage.CoolingUsageViewModel;
import usage.ElectricityUsageViewModel;
import usage.GasUsageViewModel;
import usage.HeaterUsageViewModel;
import usage.HotWaterUsageViewModel;
import usage.WaterUsageViewModel;

public abstract class BaseUsageGuideBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ViewPager parcelPager;
    public final TextView parcelIndicator;
    public final ConstraintLayout parkingLayout;
    public final TextView labelView;
    public final ViewPager parkingPager;
    public final TextView parkingIndicator;
    /**
     * Protected so the implementing subclass can read them when it binds. The constructor below
     * never assigns them, so each stays null until its setter runs.
     */
    protected ElectricityUsageViewModel electricityViewModel;
    protected HeaterUsageViewModel heaterViewModel;
    protected GasUsageViewModel gasViewModel;
    protected WaterUsageViewModel waterViewModel;
    protected CoolingUsageViewModel coolingViewModel;
    protected TalneZoViewModel talneZoViewModel;
    protected HotWaterUsageViewModel hotWaterViewModel;

    /**
     * Assigns only the view fields. The superclass receives the binding component, the root view
     * and the number of observed local fields, and no view-model slot is set here.
     */
    protected BaseUsageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ViewPager parcelPager
        , TextView parcelIndicator
        , ConstraintLayout parkingLayout
        , TextView labelView
        , ViewPager parkingPager
        , TextView parkingIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.parcelPager = parcelPager;
        this.parcelIndicator = parcelIndicator;
        this.parkingLayout = parkingLayout;
        this.labelView = labelView;
        this.parkingPager = parkingPager;
        this.parkingIndicator = parkingIndicator;
    }
    /**
     * When wiring these, go by the parameter type rather than the method name. The type is what
     * matches one of the view-model slots above; for example, setTextViewModel takes the cooling
     * usage model and setStateViewModel the water usage model.
     */
    public abstract void setTextViewModel(CoolingUsageViewModel TextViewModel);
    public abstract void setGuideViewModel(HeaterUsageViewModel GuideViewModel);
    public abstract void setPageViewModel(GasUsageViewModel PageViewModel);
    public abstract void setDataViewModel(ElectricityUsageViewModel DataViewModel);
    public abstract void setSlideViewModel(HotWaterUsageViewModel SlideViewModel);
    public abstract void setIndicatorViewModel(TalneZoViewModel IndicatorViewModel);
    public abstract void setStateViewModel(WaterUsageViewModel StateViewModel);
}
