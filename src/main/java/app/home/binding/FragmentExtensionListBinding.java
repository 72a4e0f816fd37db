/*
 * Binding base for the extension list layout: it holds four RecyclerViews and an
 * ExtensionStateSource model that concrete subclasses accept through setViewModel. Callers get an
 * instance from inflate, which inflates fragment_extension_list and casts the result to this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rensarex.ExtensionStateSource;
import com.kakao.i.home.R;

@SuppressWarnings("unchecked")
public abstract class FragmentExtensionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  @NonNull
  public final RecyclerView thirdList;
  @NonNull
  public final RecyclerView fourthList;
  /**
   * Protected so that subclasses can keep the model passed to setViewModel; it is null until one
   * is stored.
   */
  protected ExtensionStateSource mViewModel;
  protected FragmentExtensionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList,
      RecyclerView fourthList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
  }
  public abstract void setViewModel(@Nullable ExtensionStateSource vm);
  @NonNull
  public static FragmentExtensionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExtensionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fragment_extension_list resolves to a subclass of this type;
    // otherwise it throws ClassCastException.
    return (FragmentExtensionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_extension_list, root, attachToRoot, component);
  }
}
