/*
 * Binds a row that presents one extension with an icon, a title, a description and a divider. A
 * subclass implements setExtension and setExtensionPresenter, keeps the SimpleExtension and the
 * ExtensionSelectListener in the protected fields and applies them to the views. Instances come
 * from the item_linkable_extension layout through the inflate overloads.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.SimpleExtension;
import app.rensarex.ExtensionSelectListener;

public abstract class ItemLinkableExtensionBinding extends ViewDataBinding {

  public final TextView descriptionText;

  public final View dividerView;

  public final ImageView iconImage;

  public final TextView titleText;

  protected SimpleExtension extension;

  protected ExtensionSelectListener extensionState;

  protected ItemLinkableExtensionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, View dividerView,
      TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
  public abstract void setExtension(SimpleExtension extension);

  public abstract void setExtensionPresenter(ExtensionSelectListener extensionPresenter);

  public static ItemLinkableExtensionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; a caller that needs another component has to go
    // through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemLinkableExtensionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast assumes the binding created for item_linkable_extension extends this class;
    // otherwise it throws ClassCastException.
    return (ItemLinkableExtensionBinding)inflateInternal(inflater, R.layout.item_linkable_extension, root, attachToRoot, bindingComponent);
  }

}
