/*
 * Abstract data-binding holder for a device control row: the constructor receives the root layout,
 * action button and title view, and the class keeps protected deviceMode, title, icon and state
 * variables that have no setters here.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.attribute.DeviceMode;

import app.thing.control.DeviceModeControl;

public abstract class DeviceControlBinding extends ViewDataBinding {

  public final ImageButton actionButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  protected DeviceMode deviceMode;

  protected String title;

  protected Drawable icon;

  protected DeviceModeControl state;

  /**
   * The views arrive already found in the inflated layout; the first three arguments go to
   * ViewDataBinding unchanged, with _localFieldCount setting how many observable slots it
   * reserves.
   */
  protected DeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageButton actionButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }
}
