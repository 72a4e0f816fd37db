/*
 * Binds a room screen, a FrameLayout holding a thing list and an error-state view, to a
 * RoomListState. executeBindings reads the state's empty flag and its list of things, registers
 * for changes to both, drives the visibility of the error view and the list from the flag, and
 * hands the things to the list. Dirty bits are 0x1 for the empty flag, 0x2 for the list, 0x4 for a
 * new state and 0x10 for invalidateAll; setters and field callbacks only set bits and request a
 * rebind.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.ui.widget.ErrorStateView;
import room.RoomListState;
import room.RoomNameNavigator;

import java.util.List;

public class ThingListBinding2 extends FragmentHomeRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout frameLayout;
  @NonNull
  private final ErrorStateView errorState;
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ThingListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ThingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local slots are reserved for the observable empty flag and the thing list.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[1]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.errorState = (ErrorStateView) bindings[2];
    this.errorState.setTag(null);
    this.roomList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so changes during the pass carry into the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        RoomListState roomHandler = this.roomHandler;
        boolean roomHandlerEmptyGetValue = false;
        boolean roomHandlerNotEmpty = false;
        List<Thing> roomHandlerThings = null;

    if ((dirtyFlags & 0x17L) != 0) {
        // Mask 0x15 is 0x10 | 0x4 | 0x1: the empty flag is reread after invalidateAll, a new state
        // or a change of the flag; a missing state or value unboxes to false.
        if ((dirtyFlags & 0x15L) != 0) {
            // read roomHandler.isEmpty()
            ObservableField<Boolean> roomHandlerEmpty = (roomHandler != null) ? roomHandler.isEmpty() : null;
            updateRegistration(0, roomHandlerEmpty);
            roomHandlerEmptyGetValue = ViewDataBinding.safeUnbox(roomHandlerEmpty != null ? roomHandlerEmpty.get() : null);
            roomHandlerNotEmpty = !roomHandlerEmptyGetValue;
        }
        // Mask 0x16 is 0x10 | 0x4 | 0x2, the same rule for the thing list in slot 1; a missing
        // field leaves the list value null.
        if ((dirtyFlags & 0x16L) != 0) {
            // read roomHandler.things
            ObservableField<List<Thing>> roomHandlerThings2 = (roomHandler != null) ? roomHandler.getThings() : null;
            updateRegistration(1, roomHandlerThings2);
            if (roomHandlerThings2 != null) {
                roomHandlerThings = roomHandlerThings2.get();
            }
        }
    }

    if ((dirtyFlags & 0x15L) != 0) {
            // The error view gets the flag and the list its negation, so a null state yields false
            // for the error view and true for the list.
            BindingAdapters.setVisible(this.errorState, roomHandlerEmptyGetValue);
            BindingAdapters.setVisible(this.roomList, roomHandlerNotEmpty);
    }
    if ((dirtyFlags & 0x16L) != 0) {
            RecyclerViewBindings.setThingItems(this.roomList, roomHandlerThings);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x10 satisfies both masks, so the first pass fills every view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onChangeRoomHandlerEmpty((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeRoomHandlerThings((ObservableField<List<Thing>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRoomHandlerEmpty(ObservableField<Boolean> RoomHandlerEmpty, int fieldId) {
    // ObservableField reports changes with field id 0; only those mark the empty flag dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomHandlerThings(ObservableField<List<Thing>> RoomHandlerThings, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setRoomHandler(@Nullable RoomListState roomHandler) {
    this.roomHandler = roomHandler;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new state rereads both fields and moves both registrations
      // to it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setRoomAdapter(@Nullable RoomNameNavigator roomAdapter) {
    // Only stores the navigator: no dirty bit, no property notification and no rebind, and
    // executeBindings never reads it.
    this.roomAdapter = roomAdapter;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 38 and 37 select the state and the navigator; other ids return false.
    if (38 == variableId) {
      setRoomHandler((RoomListState) variable);
    }
    else if (37 == variableId) {
      setRoomAdapter((RoomNameNavigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
