/*
 * Finds the splash screen's progress bar and logo by id in an inflated view tree and holds them
 * for the caller. Unlike the data-bound classes around it, it keeps no model, observes nothing and
 * never rebinds.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.kakao.i.home.R;

import androidx.viewbinding.ViewBindings;

public final class SplashActivityBinding {
  private final ConstraintLayout rootView;

  public final ContentLoadingProgressBar loadingBar;

  public final ImageView logoView;

  private SplashActivityBinding(ConstraintLayout rootView,
      ContentLoadingProgressBar loadingBar, ImageView logoView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.logoView = logoView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view itself afterwards, so bind always receives the
    // layout's own root and not parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn. The first one missing breaks out of the labelled block
   * with id still naming it, and that id's resource name goes into the NullPointerException. If
   * the root is not a ConstraintLayout, the cast throws ClassCastException.
   */
  public static SplashActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      return new SplashActivityBinding((ConstraintLayout) rootView, loadingBar, logoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
