/*
 * Base binding for a layout with a single nullable HeaderTabControl view model and no typed view
 * fields; subclasses implement setViewModel to attach it.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.thing.control.HeaderTabControl;

public abstract class ViewModelBinding extends ViewDataBinding {

  @Nullable
  protected HeaderTabControl viewModel;

  protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HeaderTabControl viewModel);

}
