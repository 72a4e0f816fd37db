package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kakao.i.home.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * A view binding for the content_walkthrough layout. Each page's content<N> lives in its page layout
 * (layout_walkthrough_N), which the activity inflates into the pager, so it is not bound here.
 */
public final class WalkthroughBinding {

  /** The view matched by this binding. */
  private final ConstraintLayout rootView;

  /** A binding of {@code skip}. */
  public final Button skipButton;

  /** A binding of {@code viewpager}. */
  public final ViewPager viewPager;

  /** A binding of {@code viewpager_indicator}. */
  public final DotsIndicator viewPagerIndicator;

  private WalkthroughBinding(
      ConstraintLayout rootView,
      Button skipButton,
      ViewPager viewPager,
      DotsIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to resolve against.
   */
  public static WalkthroughBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WalkthroughBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.content_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order. The first one not found aborts with its
   * resource name.
   */
  public static WalkthroughBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.skip;
      Button skip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      DotsIndicator viewpagerIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws ClassCastException here.
      return new WalkthroughBinding((ConstraintLayout) rootView, skip, viewpager, viewpagerIndicator);
    }
    // getResourceName yields the full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
