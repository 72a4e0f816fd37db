/*
 * Abstract data binding for the fragment_mode layout. It exposes the RecyclerView and declares
 * five nullable variable setters, whose arguments a concrete subclass stores in the matching
 * protected fields and binds. The three-argument inflate supplies DataBindingUtil's default
 * component to the deprecated four-argument form, which inflates fragment_mode and casts the
 * result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.select.ActionListener;
import app.schedule.select.SelectThingsViewModel;
import app.mode4.Clearable;
import app.mode4.ModeEditor;
import ui.mode.ModeEditViewModel;

import com.kakao.i.home.R;

public abstract class ModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each protected field below backs the setter with the matching name and holds null until that
   * setter runs.
   */
  protected ModeEditor mListHeader;

  protected ActionListener mViewModel;

  protected SelectThingsViewModel mSettings;

  protected ModeEditViewModel mPresenter;

  protected Clearable mListItem;

  protected ModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setListHeader(@Nullable ModeEditor listHeader);

  public abstract void setViewModel(@Nullable ActionListener viewModel);

  public abstract void setSettings(@Nullable SelectThingsViewModel settings);

  public abstract void setPresenter(@Nullable ModeEditViewModel presenter);

  public abstract void setListItem(@Nullable Clearable listItem);

  @NonNull
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if fragment_mode's generated binding does not extend this class.
    return (ModeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mode, root, attachToRoot, bindingComponent);
  }
}
