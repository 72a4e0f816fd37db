/*
 * Gives typed access to a layout that holds an error view, a list and a loading progress bar, so
 * callers can switch between them without looking up views by id; it declares no bound variables.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.ui.widget.ErrorStateView;

public abstract class ErrorStateListBinding extends ViewDataBinding {

  @NonNull
  public final ErrorStateView errorView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * All three views are final and non-null, so each must already be resolved before this
   * constructor runs.
   */
  protected ErrorStateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorStateView errorView, RecyclerView listView, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.listView = listView;
    this.progressBar = progressBar;
  }

}
