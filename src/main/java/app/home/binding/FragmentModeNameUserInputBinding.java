/*
 * Declares the binding for the fragment_mode_name_user_input layout. It exposes the name edit text
 * and its surrounding TextInputLayout, and keeps the NameInput and ModeEditor variables for a
 * subclass to set. Inflation goes through the data binding runtime.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mode4.ModeEditor;
import app.mode4.NameInput;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kakao.i.home.R;

public abstract class FragmentModeNameUserInputBinding extends ViewDataBinding {
  protected NameInput mNameModel;

  protected ModeEditor mActionModel;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  protected FragmentModeNameUserInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText nameInput, TextInputLayout nameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
  }

  public abstract void setNameModel(NameInput nameModel);

  public abstract void setActionModel(ModeEditor actionModel);

  public static FragmentModeNameUserInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModeNameUserInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_mode_name_user_input and returns the binding
    // registered for it; the cast expects that binding to extend this class.
    return (FragmentModeNameUserInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mode_name_user_input, root, attachToRoot, component);
  }
}
