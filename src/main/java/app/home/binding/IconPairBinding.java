/*
 * Abstract data-binding base with two ImageView references and the ButtonState passed to setItem;
 * with no inflate method and a protected constructor, instances exist only as subclasses.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;

/**
 * Two icons driven by one ButtonState. Subclasses implement setItem, which accepts null.
 */
public abstract class IconPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  /**
   * Holds the last setItem argument, which may be null.
   */
  protected ButtonState mItem;

  protected IconPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
  }

  public abstract void setItem(@Nullable ButtonState item);
}
