/*
 * Declares the binding for the fragment_thing_name layout. It exposes the name input field and
 * keeps a ThingNameBinding variable that a subclass sets.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.thing.ThingNameBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.kakao.i.home.R;

public abstract class FragmentThingNameBinding extends ViewDataBinding {
  protected ThingNameBinding mViewModel;

  public final TextInputEditText nameInput;

  protected FragmentThingNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
  }

  public abstract void setViewModel(ThingNameBinding viewModel);

  public static FragmentThingNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThingNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_thing_name and returns the registered binding,
    // cast to this class.
    return (FragmentThingNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_thing_name, root, attachToRoot, component);
  }
}
