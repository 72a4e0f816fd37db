/*
 * Wraps the main activity layout, holding its LinearLayout root, the bottom navigation view and
 * the frame container as final fields. Both inflate overloads end in bind, which looks up both
 * children by ID and throws if either is absent, so a constructed instance never holds a missing
 * view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kakao.i.home.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and breaks out of the labeled block. The code after
    // the block turns that ID into a resource name for the exception, so a missing container
    // yields a message naming the container ID.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type fails here with a
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigationView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
