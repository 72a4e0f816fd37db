/*
 * Holds the binding for the fragment_auth_type layout: direct references to three buttons, a
 * loading progress bar, a Group, a Guideline and two images, plus two bound variables, a Fragment
 * and a FragmentNavigator. Subclasses implement the two setters and feed those variables into the
 * layout. Callers get an instance through inflate, which inflates the layout and returns the
 * binding tied to its root view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import navigation.FragmentNavigator;

public abstract class FragmentAuthTypeBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final ContentLoadingProgressBar progress;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so changing this one
   * field shows or hides that set of views together.
   */
  public final Group group;

  public final Guideline guideline;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  protected Fragment fragment;

  protected FragmentNavigator viewModel;

  protected FragmentAuthTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      ContentLoadingProgressBar progress, Group group, Guideline guideline, ImageView imageFirst,
      ImageView imageSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.progress = progress;
    this.group = group;
    this.guideline = guideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  public abstract void setFragment(Fragment fragment);

  public abstract void setViewModel(FragmentNavigator viewModel);

  public static FragmentAuthTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAuthTypeBinding>inflateInternal(inflater, com.kakao.i.home.R.layout.fragment_auth_type, root, attachToRoot, component);
  }
}
