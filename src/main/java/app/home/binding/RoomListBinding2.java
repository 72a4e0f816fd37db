/*
 * Binds a screen that shows rooms with their things in a RecyclerView and switches between that
 * list and an ErrorStateView from a hasSelectableThings flag. A SelectThingsViewModel supplies a
 * LiveData of thing and state pairs, and a RoomListViewModel supplies the rooms and the flag.
 * Setters and observable changes set bits in mDirtyFlags. executeBindings takes those bits,
 * re-reads only the affected values, re-registers their listeners and pushes rooms and states to
 * the list together.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import com.kakao.i.home.data.entity.Room;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.data.valueobject.StateBluePrint;
import com.kakao.i.home.ui.widget.ErrorStateView;
import app.rooms.RoomListViewModel;
import app.schedule.select.SelectThingsViewModel;
import ui.thingselect.ThingSelectContract;
import kotlin.Pair;

import java.util.List;

public class RoomListBinding2 extends AutomationThingSelectBinding {

  private static final IncludedLayouts sIncludes;

  /**
   * Null, so every view is found through its binding tag and fills the 3-slot bindings array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  };

  /**
   * bindings[0], the root FrameLayout; its tag is cleared here and it is never bound.
   */
  private final FrameLayout mboundView0;

  /**
   * In the hasSelectableThings section it receives the opposite argument to thingList.
   */
  private final ErrorStateView mboundView2;

  private long mDirtyFlags = -1L;

  public RoomListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RoomListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots that executeBindings registers, matching cases 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.thingList.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.kakao.i.home.ui.widget.ErrorStateView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask in executeBindings (0x5d, 0x5f and 0x52), so a full
        // invalidation re-reads all three observables.
        mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 30, 38 and 37 map to the three setters; any other id returns false, and a value of
      // another type throws ClassCastException on the cast.
      if (30 == variableId) {
        setItemViewModel((SelectThingsViewModel) variable);
      }
      else if (38 == variableId) {
        setSelectViewModel((RoomListViewModel) variable);
      }
      else if (37 == variableId) {
        setItemListener((ThingSelectContract) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemViewModel(SelectThingsViewModel itemViewModel) {
    this.itemViewModel = itemViewModel;
    synchronized(this) {
      // 0x8 falls only in the 0x5d mask. A new item view model therefore re-reads things and rooms
      // and refreshes the list, but leaves the visibility of the list and the error view alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setSelectViewModel(RoomListViewModel selectViewModel) {
    this.selectViewModel = selectViewModel;
    synchronized(this) {
      // 0x10 is in both 0x5d and 0x52, so a new select view model refreshes the list contents and
      // also the visibility of the list and the error view.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  public void setItemListener(ThingSelectContract itemListener) {
    // Only stores the value: no dirty bit is set, no rebind is requested and executeBindings does
    // not read it.
    this.thingAdapter = itemListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used at registration: 0 thingsLiveData, 1 hasSelectableThings, 2
    // rooms; other slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeThingsList((MutableLiveData<List<Pair<Thing, StateBluePrint>>>) object, fieldId);
      case 1 :
        return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeRoomsObservable((androidx.databinding.ObservableField<List<Room>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThingsList(MutableLiveData<List<Pair<Thing, StateBluePrint>>> LiveData, int fieldId) {
    // fieldId 0 is how LiveData, ObservableBoolean and ObservableField report a whole-value
    // change; returning true asks the base class for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomsObservable(androidx.databinding.ObservableField<List<Room>> ObservableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets a change that arrives during this pass set
    // a new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectThingsViewModel itemViewModel = this.itemViewModel;
    List<Pair<Thing, StateBluePrint>> itemViewModelStatesThing = null;
    RoomListViewModel selectViewModel = this.selectViewModel;
    List<Room> selectViewModelRoomsGet = null;
    boolean selectViewModelHasSelectableThingsGet = false;
    LiveData<List<Pair<Thing, StateBluePrint>>> itemViewModelThingsLiveData = null;
    ObservableField<List<Room>> selectViewModelRooms = null;
    ObservableBoolean selectViewModelHasSelectableThings = null;
    boolean selectViewModelHasSelectableThingsGetBoolean = false;
    // Things (0x1) and rooms (0x4) share one mask because setRoomsWithStates needs both lists. For
    // example, a rooms change sets 0x4; 0x4 & 0x5d is nonzero, so thingsLiveData is read again too
    // and the list receives both current values.
    long roomsDirtyFlags = dirtyFlags & 0x5dL;

    if (roomsDirtyFlags != 0) {
            if (itemViewModel != null) {
                // read itemViewModel.thingsLiveData
                itemViewModelThingsLiveData = itemViewModel.getThingsLiveData();
            }
        // Registers slot 0 as a LiveData. When itemViewModel is null, the null reference drops the
        // previous registration and the states list stays null.
        updateLiveDataRegistration(0, itemViewModelThingsLiveData);


            if (itemViewModelThingsLiveData != null) {
                // read itemViewModel.thingsLiveData.getValue()
                itemViewModelStatesThing = itemViewModelThingsLiveData.getValue();
            }
    }
    // 0x5f is the union of the two selectViewModel masks below, 0x52 and 0x5d.
    if ((dirtyFlags & 0x5fL) != 0) {
        if ((dirtyFlags & 0x52L) != 0) {
            if (selectViewModel != null) {
                // read selectViewModel.hasSelectableThings
                selectViewModelHasSelectableThings = selectViewModel.getHasSelectableThings();
            }
            updateRegistration(1, selectViewModelHasSelectableThings);


            if (selectViewModelHasSelectableThings != null) {
                // read selectViewModel.hasSelectableThings.get()
                selectViewModelHasSelectableThingsGet = selectViewModelHasSelectableThings.get();
            }


            // read !selectViewModel.hasSelectableThings.get()
            selectViewModelHasSelectableThingsGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(!selectViewModelHasSelectableThingsGet);
        }
        if (roomsDirtyFlags != 0) {
            if (selectViewModel != null) {
                // read selectViewModel.rooms
                selectViewModelRooms = selectViewModel.getRooms();
            }
            updateRegistration(2, selectViewModelRooms);


            if (selectViewModelRooms != null) {
                // read selectViewModel.rooms.get()
                selectViewModelRoomsGet = selectViewModelRooms.get();
            }
        }
    }
    if ((dirtyFlags & 0x52L) != 0) {

        BindingAdapters.setGone(this.thingList, selectViewModelHasSelectableThingsGetBoolean);
        BindingAdapters.setGone(this.mboundView2, selectViewModelHasSelectableThingsGet);
    }
    if (roomsDirtyFlags != 0) {

        // Either list can be null when its view model, observable or value is missing;
        // setRoomsWithStates has to handle that case.
        RecyclerViewBindings.setRoomsWithStates(this.thingList, selectViewModelRoomsGet, itemViewModelStatesThing);
    }
  }
  /* flag mapping
        flag 0 (0x1L): itemViewModel.thingsLiveData
        flag 1 (0x2L): selectViewModel.hasSelectableThings
        flag 2 (0x4L): selectViewModel.rooms
        flag 3 (0x8L): itemViewModel
        flag 4 (0x10L): selectViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
