/*
 * Keeps the views of a list row that has a title, a subtitle, a divider and a FlexboxLayout for
 * tags. It declares the three setters through which a concrete subclass receives a ListViewModel,
 * a ThingItem and a ButtonState to bind into those views.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import app.device.base.ButtonState;
import app.device.base.ListViewModel;
import app.device.base.ThingItem;

public abstract class FlexboxItemBinding extends ViewDataBinding {

  public final View dividerView;

  public final TextView subtitleText;

  public final FlexboxLayout tagLayout;

  public final TextView titleText;

  /**
   * These three protected fields exist for the subclass to store what its setters receive; nothing
   * in this class reads them.
   */
  protected ThingItem badgeItem;

  protected ListViewModel tagItem;

  protected ButtonState chipItem;

  protected FlexboxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, View dividerView,
      TextView subtitleText, FlexboxLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
  }
  public abstract void setItem(ListViewModel item);
  public abstract void setBadgeItem(ThingItem item);
  public abstract void setChipItem(ButtonState item);

}
