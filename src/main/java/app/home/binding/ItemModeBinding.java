/*
 * Abstract binding for the item_mode layout. It holds a button, a check box, a constraint layout,
 * a guideline and two text views as public final fields. It also keeps two protected variables,
 * viewModel and listener, and this class declares no setter for either.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import app.mode2.ModeExecuteViewModel;
import app.mode2.ModeSelectionListener;

public abstract class ItemModeBinding extends ViewDataBinding {
  public final Button button;

  public final CheckBox checkBox;

  public final ConstraintLayout layout;

  public final Guideline guideline;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Typed ModeSelectionListener, while listener below is typed ModeExecuteViewModel. Both stay
   * null until a subclass assigns them.
   */
  protected ModeSelectionListener viewModel;

  protected ModeExecuteViewModel listener;

  protected ItemModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, CheckBox checkBox, ConstraintLayout layout, Guideline guideline,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkBox = checkBox;
    this.layout = layout;
    this.guideline = guideline;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public static ItemModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Gets the default binding component from DataBindingUtil, then inflates through the
    // four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates item_mode and casts the result. The cast throws if that layout's binding does not
    // extend ItemModeBinding.
    return (ItemModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mode, parent, attachToParent, component);
  }
}
