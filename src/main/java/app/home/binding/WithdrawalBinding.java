/*
 * View binding for the withdrawal screen. bind finds the agree layout, withdraw button and agree
 * checkbox under a LinearLayout root and throws, naming the first missing view's resource, when
 * any is absent. The inflate overloads build activity_withdrawal detached, attach it if asked, and
 * delegate to bind.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.kakao.i.home.R;

import androidx.viewbinding.ViewBindings;

public final class WithdrawalBinding {
  private final LinearLayout rootView;

  public final LinearLayout agreeLayout;

  public final Button withdrawButton;

  public final CheckBox agreeCheckBox;

  private WithdrawalBinding(LinearLayout rootView, LinearLayout agreeLayout,
      Button withdrawButton, CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.withdrawButton = withdrawButton;
    this.agreeCheckBox = agreeCheckBox;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WithdrawalBinding bind(View rootView) {
    int id;
    // id is updated before each of the three lookups, so after a break it identifies the view that
    // was missing, checked in order agree layout, withdraw button, checkbox.
    missingId: {
      id = R.id.button_agree;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.button_withdraw_kakao_i;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new WithdrawalBinding((LinearLayout) rootView, agreeLayout, withdrawButton,
          agreeCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WithdrawalBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the view is inflated detached and parent.addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static WithdrawalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's root and not the parent; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
