/*
 * Base binding for a layout whose only variable is an IxroLinViewModel; it declares no view fields
 * and leaves setModel to subclasses.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.extension.IxroLinViewModel;

public abstract class PresenterBinding extends ViewDataBinding {
  @Bindable
  protected IxroLinViewModel mPresenterModel;

  protected PresenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable IxroLinViewModel model);
}
