/*
 * Abstract binding for the room-edit list layout; it exposes the RecyclerView and declares setters
 * for three variables that a concrete subclass implements. The variables are a RoomListViewModel,
 * a SelectionListener and a ListCallback of Room. Inflation goes through inflateInternal with that
 * layout, using the default binding component unless one is passed.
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

import app.rooms.RoomListViewModel;
import app.rooms.SelectionListener;
import callback.ListCallback;
import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Room;

public abstract class FragmentRoomModifyListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected storage for the three variables, for the subclass setters to fill and its binding
     * code to read.
     */
    protected RoomListViewModel mHeaderModel;
    protected SelectionListener mTitleModel;
    protected ListCallback<Room> mRoomModel;

    protected FragmentRoomModifyListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRoomModifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRoomModifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater
                , R.layout.fragment_room_modify_list, root, attachToParent, component);
    }


    /**
     * Each setter is marked nullable, so a variable can be cleared by passing null.
     */
    public abstract void setTitleModel(@Nullable SelectionListener titleModel);

    public abstract void setHeaderModel(@Nullable RoomListViewModel viewModel);

    public abstract void setRoomModel(@Nullable ListCallback<Room> roomModel);

}
