/*
 * Gives typed access to the container and three nested bindings of the robot cleaner home item
 * layout, inflated from R.layout.item_home_robot_cleaner. The protected view model field is left
 * for a subclass to set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.RobotCleanerViewModel;

public abstract class RobotCleanerItemBinding extends ViewDataBinding {
  public final ActionButtonBinding2 actionButton;

  public final LinearLayout container;

  public final ReachableInformationBinding iconPair;

  protected RobotCleanerViewModel viewModel;

  public final MaskReachableBinding telraVik;

  /**
   * The four arguments after _localFieldCount all have distinct types, so a subclass that
   * misorders them fails to compile.
   */
  protected RobotCleanerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ActionButtonBinding2 actionButton, ReachableInformationBinding iconPair,
      MaskReachableBinding telraVik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
    this.iconPair = iconPair;
    this.telraVik = telraVik;
  }

  public static RobotCleanerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component, so both inflate forms end in the same call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotCleanerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Attaches the item to parent only when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_robot_cleaner, parent, attachToParent, component);
  }
}
