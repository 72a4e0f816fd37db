/*
 * Feeds a RoomEditModel and a Refreshable into a single chip-binding call that fills the
 * FlexboxLayout inside a NestedScrollView. Four observable fields of the item model (selected
 * room, editing room, select mode and room list) are watched through local ids 0 to 3, while the
 * item model and the Refreshable arrive through their two setters. Every dirty bit falls within
 * 0x7f, so any change re-reads all fields and calls RoomChipBindings.bindRoomChips once with the
 * full set of values. The Refreshable reaches that call as a Kotlin Function0 through a reused
 * InvokeListenerWrapper.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.i.home.data.entity.Room;
import java.util.List;
import app.room.edit2.Refreshable;
import app.room.edit2.RoomEditModel;
import app.ui.binding.RoomChipBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class RoomsBinding extends RoomNameSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id alone; both slots come from tagged views.
        sViewsWithIds = null;
    }
    // views
    private final NestedScrollView mboundView0;
    private final FlexboxLayout mboundView1;
    /**
     * Created on first need and then re-pointed at each new Refreshable, so one object serves as
     * the refresh callback for the binding's life.
     */
    private RoomsBinding.InvokeListenerWrapper mCallback2;

    public RoomsBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the scroll view root and 1 is the chip container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RoomsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of watchable fields; no views are passed to the parent.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone is enough, since every mask check uses 0x7f.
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
            return false;
        }
    }

    private boolean onChangeItemViewModelRoomSecond(ObservableField<Room> ItemViewModelRoomSecond, int fieldId) {
        // A field id other than 0 leaves the flags untouched and returns false; the same holds for
        // each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewModelLoading(ObservableField<Boolean> ItemViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewModelRoomFirst(ObservableField<Room> ItemViewModelRoomFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewModelRooms(ObservableField<List<Room>> ItemViewModelRooms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the updateRegistration order in executeBindings: selected room 0, editing
        // room 1, select mode 2, room list 3.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelRoomFirst((ObservableField<Room>) object, fieldId);
            case 1 :
                return onChangeItemViewModelRoomSecond((ObservableField<Room>) object, fieldId);
            case 2 :
                return onChangeItemViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemViewModelRooms((ObservableField<List<Room>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change during the bind set new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        ObservableField<Room> ItemViewModelRoomFirst = null;
        Room ItemViewModelRoomFirstGet = null;
        ObservableField<Room> ItemViewModelRoomSecond = null;
        Room ItemViewModelRoomSecondGet = null;
        RoomsBinding.InvokeListenerWrapper ItemViewModelInvokeRefreshViewModelViewJava0 = null;
        Boolean ItemViewModelLoadingGet = null;
        ObservableField<List<Room>> ItemViewModelRooms = null;
        RoomEditModel itemViewModel = this.itemViewModel;
        Function1<Room, Unit> ItemViewModelChangeRoomFirst1 = null;
        List<Room> ItemViewModelRoomsGet = null;
        Refreshable viewModel = this.viewModel;
        boolean javaLangBooleanViewModelLoadingGet0 = false;
        ObservableField<Boolean> ItemViewModelLoading = null;

        // The single mask 0x7f covers bits 0 to 6, so a change to one field still re-reads all
        // four and rebuilds the chips; for example, a select mode change (0x4) also passes the
        // room list again.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Every getter sits under this one null check; with no item model, all five locals
                // stay null and the registrations below clear the old listeners.
                if (itemViewModel != null) {
                    // read itemViewModel.roomFirst
                    ItemViewModelRoomFirst = itemViewModel.getSelectedRoom();
                    // read itemViewModel.roomSecond
                    ItemViewModelRoomSecond = itemViewModel.getEditingRoom();
                    // read itemViewModel.changeRoomFirst
                    ItemViewModelChangeRoomFirst1 = itemViewModel.getRoomSelectedCallback();
                    // read itemViewModel.loading
                    ItemViewModelLoading = itemViewModel.getSelectMode();
                    // read itemViewModel.rooms
                    ItemViewModelRooms = itemViewModel.getRoomList();
                }
                // All four fields are re-registered on every pass, in id order, so a new item
                // model moves each listener to its own field.
                updateRegistration(0, ItemViewModelRoomFirst);
                updateRegistration(1, ItemViewModelRoomSecond);
                updateRegistration(2, ItemViewModelLoading);
                updateRegistration(3, ItemViewModelRooms);


                if (viewModel != null) {
                    // read viewModel::refresh
                    ItemViewModelInvokeRefreshViewModelViewJava0 = (((mCallback2 == null) ? (mCallback2 = new InvokeListenerWrapper()) : mCallback2)).wrap(viewModel);
                }


                if (ItemViewModelRoomFirst != null) {
                    // read itemViewModel.roomFirst.get()
                    ItemViewModelRoomFirstGet = ItemViewModelRoomFirst.get();
                }

                if (ItemViewModelRoomSecond != null) {
                    // read itemViewModel.roomSecond.get()
                    ItemViewModelRoomSecondGet = ItemViewModelRoomSecond.get();
                }


                if (ItemViewModelLoading != null) {
                    // read itemViewModel.loading.get()
                    ItemViewModelLoadingGet = ItemViewModelLoading.get();
                }

                if (ItemViewModelRooms != null) {
                    // read itemViewModel.rooms.get()
                    ItemViewModelRoomsGet = ItemViewModelRooms.get();
                }


                // read itemViewModel.loading.get()
                javaLangBooleanViewModelLoadingGet0 = ViewDataBinding.safeUnbox(ItemViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            // All six values go in one call, in this order: room list, selected room, editing
            // room, refresh callback, selection callback, and the flag.
            RoomChipBindings.bindRoomChips(this.mboundView1, ItemViewModelRoomsGet, ItemViewModelRoomFirstGet, ItemViewModelRoomSecondGet, ItemViewModelInvokeRefreshViewModelViewJava0, ItemViewModelChangeRoomFirst1, javaLangBooleanViewModelLoadingGet0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.roomFirst
        flag 1 (0x2L): itemViewModel.roomSecond
        flag 2 (0x4L): itemViewModel.loading
        flag 3 (0x8L): itemViewModel.rooms
        flag 4 (0x10L): itemViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    @Override
    public void setItemViewModel(RoomEditModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 4 falls inside 0x7f, so a new item model re-reads and re-registers all four
            // fields.
            mDirtyFlags |= 0x10L;
        }
        // setItemViewModel notifies with 38 and setViewModel with 37; setVariable routes the same
        // ids back to these setters.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewModel(Refreshable ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 5 also falls inside 0x7f, so a new Refreshable rebuilds the chips with a
            // re-wrapped callback.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setItemViewModel((RoomEditModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((Refreshable) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Adapts Refreshable.refresh to the Function0 form that bindRoomChips takes; invoke calls
     * refresh and returns null.
     */
    public static class InvokeListenerWrapper implements Function0<Unit> {
        private Refreshable mListener;

        @Override
        public Unit invoke() {
            mListener.refresh();
            return null;
        }

        /**
         * Returns null for null input so the caller passes no callback; the stored listener is
         * replaced either way.
         */
        public InvokeListenerWrapper  wrap(Refreshable value) {
            this.mListener = value;
            return value == null ? null : this;
        }
    }
}
