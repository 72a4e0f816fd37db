/*
 * Abstract data binding for the header tab item layout, exposing its divider, tab container and
 * title views as final fields set by the constructor. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument one, which inflates the layout
 * through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderTabBinding extends ViewDataBinding {
  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabTitle;

  protected ItemHeaderTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, LinearLayout tabContainer, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.tabContainer = tabContainer;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public static ItemHeaderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout being a subclass of this type;
    // attaching to root follows the attachToRoot argument.
    return (ItemHeaderTabBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_header_tab, root, attachToRoot, component);
  }
}
