/*
 * Exposes a single root view for the report notification footer layout, with no variables or bound
 * fields. Both inflate overloads end in one inflateInternal call on that layout, and a concrete
 * subclass passes the view into the protected constructor.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

public abstract class ReportNotificationFooterBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View root;
  protected ReportNotificationFooterBinding(Object bindingComponent, View view, int localFieldCount
    , View root
  ) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
  }

  @NonNull
  public static ReportNotificationFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportNotificationFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException unless the layout's binding class extends this one.
    return (ReportNotificationFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_report_notification_footer, root, attachToRoot, bindingComponent);
  }
}
