package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.ElevatorCallerViewModel;

/**
 * Abstract binding for item_home_elevator_caller; inflate returns the subclass built for that
 * layout.
 */
public abstract class ElevatorCallerItemBinding extends ViewDataBinding {
  protected ElevatorCallerViewModel mViewModel;

  public final LinearLayout footerView;

  public final ToggleButtonBinding informationView;

  public final ReachableInformationBinding previewView;

  public final MaskReachableBinding root;

  protected ElevatorCallerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerView, ToggleButtonBinding informationView,
      ReachableInformationBinding previewView, MaskReachableBinding root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.informationView = informationView;
    this.previewView = previewView;
    this.root = root;
  }

  public static ElevatorCallerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElevatorCallerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the layout item_home_elevator_caller binds to this type.
    return (ElevatorCallerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_elevator_caller, parent, attachToParent, component);
  }
}
