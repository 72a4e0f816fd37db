/*
 * Abstract binding for the fragment_home_dashboard layout. It holds public final references to the
 * background, icon, title, subtitle, status, value and root views, plus a protected view model
 * that a subclass sets through setViewModel. The inflate methods create the binding for that
 * layout and cast it to this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import galnedor.GalneDorContract;

public abstract class HomeDashboardBinding extends ViewDataBinding {
  public final View background;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView status;

  public final TextView value;

  public final ConstraintLayout root;

  protected GalneDorContract viewModel;

  protected HomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageView icon, TextView title, TextView subtitle, TextView status,
      TextView value, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.status = status;
    this.value = value;
    this.root = root;
  }

  public abstract void setViewModel(GalneDorContract viewModel);

  public static HomeDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the default binding component from DataBindingUtil to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the binding made for fragment_home_dashboard extends this class.
    // Otherwise it throws ClassCastException.
    return (HomeDashboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_dashboard, parent, attachToParent, component);
  }
}
