/*
 * Binds a room name entry layout to a RoomNameInput view model and exposes the text field
 * directly. The inflate overloads create the binding from its layout resource, and the view model
 * is then attached through setViewModel.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.kakao.i.home.R;

import app.room.edit.RoomNameInput;

public abstract class FragmentRoomNameUserInputBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText nameInput;

  @Nullable
  protected RoomNameInput viewModel;

  protected FragmentRoomNameUserInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText nameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
  }

  /**
   * The annotation allows null, and the implementing subclass decides how the layout responds to
   * it.
   */
  public abstract void setViewModel(@Nullable RoomNameInput viewModel);

  @NonNull
  public static FragmentRoomNameUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload serves callers that have their own binding component; the three-argument
   * overload forwards here with the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentRoomNameUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal has a generic return type, so the result is returned as this binding type
    // without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_name_user_input, root, attachToRoot, component);
  }
}
