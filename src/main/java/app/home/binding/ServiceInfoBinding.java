/*
 * View-binding holder for the fragment_service_info layout. inflate inflates the layout,
 * optionally adds it to the parent, and hands the root to bind. bind looks up seven required child
 * views by id and stores them with the root in an immutable instance. Unlike the data-binding
 * classes beside it, it has no variables and never rebinds; getRoot returns the LinearLayout root.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.i.home.R;

public final class ServiceInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutUpdate;

  @NonNull
  public final TextView openSourceLicense;

  @NonNull
  public final LinearLayout policyContainer;

  @NonNull
  public final Button update;

  @NonNull
  public final ImageView updateBadge;

  @NonNull
  public final TextView usingLatestVersion;

  @NonNull
  public final TextView version;

  private ServiceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutUpdate, @NonNull TextView openSourceLicense,
      @NonNull LinearLayout policyContainer, @NonNull Button update,
      @NonNull ImageView updateBadge, @NonNull TextView usingLatestVersion,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.layoutUpdate = layoutUpdate;
    this.openSourceLicense = openSourceLicense;
    this.policyContainer = policyContainer;
    this.update = update;
    this.updateBadge = updateBadge;
    this.usingLatestVersion = usingLatestVersion;
    this.version = version;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so its layout params still
    // come from parent. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceInfoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Lookups run in order and stop at the first miss by breaking out of the block; the binding is
    // constructed only when all seven are found.
    missingId: {
      id = R.id.layout_update;
      ConstraintLayout layoutUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.open_source_license;
      TextView openSourceLicense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicense == null) {
        break missingId;
      }

      id = R.id.policy_container;
      LinearLayout policyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = (Button) ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_badge;
      ImageView updateBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.using_latest_version;
      TextView usingLatestVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usingLatestVersion == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; a root of any other type throws
      // ClassCastException.
      return new ServiceInfoBinding((LinearLayout) rootView, layoutUpdate, openSourceLicense,
          policyContainer, update, updateBadge, usingLatestVersion, version);
    }
    // The message names only the first missing view, by its resource name rather than its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
