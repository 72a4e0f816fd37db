/*
 * Wraps a notification report row: a root linear layout that contains a title, a subtitle, a
 * divider and a content text view, plus a Notification field for the layout to display. Rows are
 * built with inflate, which uses the default binding component unless one is given.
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

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Notification;

public abstract class ItemReportNotificationBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView contentView;

  /**
   * Nullable, so the layout must cope with a row that has no notification assigned.
   */
  @Nullable
  protected Notification notification;

  protected ItemReportNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleView,
      TextView subtitleView, View dividerView, TextView contentView) {
    // _root goes to the superclass as the binding's root view, while rootLayout is kept separately
    // as a typed LinearLayout field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dividerView = dividerView;
    this.contentView = contentView;
  }

  @NonNull
  public static ItemReportNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If a parent is given with attachToRoot false, the row takes layout parameters from the
    // parent but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report_notification, root, attachToRoot, component);
  }
}
