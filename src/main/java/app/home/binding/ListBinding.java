/*
 * Abstract binding that holds a RecyclerView, an empty-state text and layout, and a footer text.
 * It also keeps a MaintenanceFeeViewModel that a subclass stores through setViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import maintenance.MaintenanceFeeViewModel;

public abstract class ListBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final TextView emptyText;

  public final LinearLayout emptyLayout;

  public final TextView footer;

  protected MaintenanceFeeViewModel viewModel;

  /**
   * Only stores the view references. Nothing is bound until a subclass runs its bindings.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView emptyText, LinearLayout emptyLayout, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.footer = footer;
  }

  public abstract void setViewModel(MaintenanceFeeViewModel viewModel);
}
