/*
 * Declares the views shared by bindings of one layout (a bottom bar, a container, a RecyclerView,
 * a button, a checkbox and a title text) and a GuardianConsentContract view-model slot. Subclasses
 * pass all views in through the constructor and supply setViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.GuardianConsentContract;

public abstract class LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  protected GuardianConsentContract mViewModel;

  /**
   * Parameter order differs from field order: callers pass the checkbox before the RecyclerView
   * and the container after the button.
   */
  protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, CheckBox checkBox, RecyclerView recyclerView, Button button,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.button = button;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable GuardianConsentContract viewModel);
}
