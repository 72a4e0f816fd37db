/*
 * Abstract binding for the fragment_extension_detail layout, exposing two RecyclerViews with their
 * two LinearLayout containers and declaring setViewModel for an IxroLinViewModel. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id; the three-argument one
 * supplies the default component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.R;

import app.extension.IxroLinViewModel;

public abstract class IxroLinBinding extends ViewDataBinding {

  public final RecyclerView detailList;

  public final LinearLayout detailContainer;

  public final RecyclerView extensionList;

  public final LinearLayout extensionContainer;

  protected IxroLinViewModel mViewModel;

  /**
   * Parameters come as both lists, then both containers, which is not field order, so views must
   * be passed in this sequence to land in the right fields.
   */
  protected IxroLinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailList, RecyclerView extensionList, LinearLayout detailContainer,
      LinearLayout extensionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailList = detailList;
    this.detailContainer = detailContainer;
    this.extensionList = extensionList;
    this.extensionContainer = extensionContainer;
  }

  public abstract void setViewModel(IxroLinViewModel viewModel);

  /**
   * attachToRoot decides whether the inflated view is added to root. This form passes the
   * component from DataBindingUtil.getDefaultComponent().
   */
  public static IxroLinBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding inflateInternal creates for fragment_extension_detail, using the component
   * given here instead of the default one.
   */
  @Deprecated
  public static IxroLinBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<IxroLinBinding>inflateInternal(inflater, R.layout.fragment_extension_detail, root, attachToRoot, component);
  }
}
