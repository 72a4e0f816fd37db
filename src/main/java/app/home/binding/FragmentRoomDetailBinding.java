/*
 * Binding base for the room detail layout: it exposes one RecyclerView and keeps two separate
 * models, a RoomNameNavigator and a RoomListState, each with its own abstract setter. inflate
 * builds it from fragment_room_detail, with either the default binding component or a component
 * the caller supplies.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.R;
import room.RoomListState;
import room.RoomNameNavigator;

@SuppressWarnings("unchecked")
public abstract class FragmentRoomDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;
  /**
   * Both model fields start null, and the two setters are independent, so either model can be set
   * or replaced without touching the other.
   */
  protected RoomNameNavigator mFirstViewModel;
  protected RoomListState mSecondViewModel;
  protected FragmentRoomDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
  public abstract void setFirstViewModel(@Nullable RoomNameNavigator firstViewModel);
  public abstract void setSecondViewModel(@Nullable RoomListState secondViewModel);
  @NonNull
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on fragment_room_detail resolving to a subclass of this type.
    return (FragmentRoomDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_detail, root, attachToRoot, component);
  }
}
