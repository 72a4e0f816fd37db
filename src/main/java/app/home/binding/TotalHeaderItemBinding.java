/*
 * Abstract data binding for the item_total_header row, holding one root View and a
 * ScheduleItemViewModel field that the subclass binds; the three-argument inflate supplies the
 * default component to the deprecated four-argument form.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mode2.ScheduleItemViewModel;

import com.kakao.i.home.R;

public abstract class TotalHeaderItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers that need a specific layout class must cast it.
   */
  @NonNull
  public final View root;

  protected ScheduleItemViewModel mItem;

  protected TotalHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static TotalHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast requires item_total_header's generated binding to extend this class.
    return (TotalHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_total_header, root, attachToRoot, bindingComponent);
  }
}
