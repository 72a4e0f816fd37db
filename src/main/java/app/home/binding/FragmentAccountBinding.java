/*
 * Declares the binding for the fragment_account layout. It holds the two TextViews and three
 * protected variable fields, and a subclass implements the setters. The static methods inflate the
 * layout through the data binding runtime and return the binding registered for it.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.binding.UserViewModel;
import ui.binding.ViewBinder;
import ui.binding.ViewCallbacks;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  protected UserViewModel mListModel;

  protected ViewCallbacks mHeaderModel;

  protected ViewBinder mMainModel;

  public final TextView subtitleText;

  public final TextView titleText;

  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setListModel(UserViewModel listModel);

  public abstract void setHeaderModel(ViewCallbacks headerModel);

  public abstract void setMainModel(ViewBinder mainModel);

  public static FragmentAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_account and returns the binding registered for
    // that layout, attached to root only if attachToRoot is true; the cast expects that binding to
    // extend this class.
    return (FragmentAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }
}
