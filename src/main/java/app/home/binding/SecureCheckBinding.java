/*
 * View binding for the secure check screen. The root CoordinatorLayout doubles as the
 * coordinatorLayout field, and bind requires one ErrorStateView child, throwing with its resource
 * name when it is absent. inflate builds fragment_secure_check detached, attaches it if asked, and
 * delegates to bind.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.ErrorStateView;

import androidx.viewbinding.ViewBindings;

public final class SecureCheckBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final ErrorStateView errorStateView;

  private SecureCheckBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, ErrorStateView errorStateView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.errorStateView = errorStateView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SecureCheckBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast here, before any id check, so a wrong root type throws ClassCastException
      // rather than the missing-view exception. rootView and coordinatorLayout end up as the same
      // object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The only required child; id keeps its value so the exception below can name it.
      id = R.id.esv;
      ErrorStateView errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      return new SecureCheckBinding((CoordinatorLayout) rootView, coordinatorLayout, errorStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SecureCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is the layout itself rather than the parent; a null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_secure_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
