/*
 * Abstract binding for the fragment_report_notification layout, exposing an ErrorStateView, a
 * RecyclerView and the SwipeRefreshLayout around it, and declaring setViewModel for a
 * NotificationViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal with that
 * layout id; the three-argument one supplies the default component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.ErrorStateView;

import app.notification2.NotificationViewModel;

public abstract class ReportNotificationBinding extends ViewDataBinding {

  public final ErrorStateView errorState;

  public final RecyclerView notificationList;

  public final SwipeRefreshLayout refreshLayout;

  protected NotificationViewModel mViewModel;

  /**
   * Parameters come as errorState, refreshLayout, notificationList, which is not field order, so
   * views must be passed in this sequence to land in the right fields.
   */
  protected ReportNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorStateView errorState, SwipeRefreshLayout refreshLayout, RecyclerView notificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorState = errorState;
    this.notificationList = notificationList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(NotificationViewModel viewModel);

  /**
   * attachToRoot decides whether the inflated view is added to root. This form passes the
   * component from DataBindingUtil.getDefaultComponent().
   */
  public static ReportNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding inflateInternal creates for fragment_report_notification, using the
   * component given here instead of the default one.
   */
  @Deprecated
  public static ReportNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ReportNotificationBinding>inflateInternal(inflater, R.layout.fragment_report_notification, root, attachToRoot, component);
  }
}
