/*
 * Holds a usage card's title, a ViewPager and a DotsIndicator, and declares setUsageItem, through
 * which a subclass receives the UsageViewModel kept in the usage field. The static inflate methods
 * build the card from the view_usage_card layout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kakao.i.home.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import usage.UsageViewModel;

public abstract class ViewUsageCardBinding extends ViewDataBinding {

  public final DotsIndicator indicator;

  public final ViewPager pager;

  public final TextView titleText;

  protected UsageViewModel usage;

  protected ViewUsageCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ViewPager pager,
      DotsIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
    this.titleText = titleText;
  }
  public abstract void setUsageItem(UsageViewModel usageItem);

  public static ViewUsageCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads end up in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ViewUsageCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast assumes the binding created for view_usage_card is a subclass of this type;
    // otherwise it throws ClassCastException.
    return (ViewUsageCardBinding)inflateInternal(inflater, R.layout.view_usage_card, root, attachToRoot, bindingComponent);
  }

}
