/*
 * Holds the views of a plate-style list item for data binding: an image, primary and secondary
 * texts, a divider, an overlay view and the RelativeLayout around them, together with a ThingItem
 * variable. There is no inflate method here; subclasses pass the located views to the constructor
 * and implement setViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.device.base.ThingItem;

public abstract class ItemPlateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @Bindable
  protected ThingItem mViewModel;

  protected ItemPlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View dividerView, RelativeLayout itemLayout, View overlayView,
      TextView primaryTextView, TextView secondaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.itemLayout = itemLayout;
    this.overlayView = overlayView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  /**
   * Left abstract so each concrete binding decides how a ThingItem, or null, reaches the views.
   */
  public abstract void setViewModel(@Nullable ThingItem viewModel);
}
