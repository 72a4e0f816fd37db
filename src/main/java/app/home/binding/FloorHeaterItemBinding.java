/*
 * Abstract data binding for a floor heater row on the home screen, holding the row's LinearLayout,
 * three nested bindings for control, icon and state, and the FloorHeaterViewModel a concrete
 * subclass binds. The three-argument inflate adds DataBindingUtil's default component and
 * delegates to the deprecated four-argument form, which inflates item_home_floor_heater.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.FloorHeaterViewModel;

public abstract class FloorHeaterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StateControlBinding controlBinding;

  @NonNull
  public final ReachableInformationBinding iconBinding;

  @NonNull
  public final MaskReachableBinding stateBinding;

  /**
   * This field is protected and has no setter here; a subclass writes and reads it.
   */
  protected FloorHeaterViewModel mItem;

  protected FloorHeaterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, StateControlBinding controlBinding, ReachableInformationBinding iconBinding,
      MaskReachableBinding stateBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.controlBinding = controlBinding;
    this.iconBinding = iconBinding;
    this.stateBinding = stateBinding;
  }

  @NonNull
  public static FloorHeaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component here keeps callers off the deprecated overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloorHeaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FloorHeaterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_floor_heater, root, attachToRoot, bindingComponent);
  }
}
