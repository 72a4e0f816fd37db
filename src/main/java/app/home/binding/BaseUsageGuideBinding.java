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

/**
 * Shared holder for the usage guide layout. It keeps seven public views fixed at construction, and
 * one protected field plus one abstract setter for each of seven view-model types.
 */
public abstract class BaseUsageGuideBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ViewPager pager;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;
    public final TextView labelView;
    public final ViewPager secondPager;
    public final TextView footerView;
    protected ElectricityUsageViewModel mSlideState;
    protected HeaterUsageViewModel mGuideState;
    protected GasUsageViewModel mLinkState;
    protected WaterUsageViewModel mDeviceState;
    protected CoolingUsageViewModel mVoiceState;
    protected TalneZoViewModel mDetailState;
    protected HotWaterUsageViewModel mUsageState;

    protected BaseUsageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ViewPager pager
        , TextView subtitleView
        , ConstraintLayout rootLayout
        , TextView labelView
        , ViewPager secondPager
        , TextView footerView
    ) {
        // _localFieldCount is the number of observable slots a subclass may register with
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.pager = pager;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.secondPager = secondPager;
        this.footerView = footerView;
    }
    public abstract void setTextViewModel(CoolingUsageViewModel TextViewModel);
    public abstract void setGuideViewModel(HeaterUsageViewModel GuideViewModel);
    public abstract void setPageViewModel(GasUsageViewModel PageViewModel);
    public abstract void setDataViewModel(ElectricityUsageViewModel DataViewModel);
    public abstract void setSlideViewModel(HotWaterUsageViewModel SlideViewModel);
    public abstract void setIndicatorViewModel(TalneZoViewModel IndicatorViewModel);
    public abstract void setStateViewModel(WaterUsageViewModel StateViewModel);
}
