/*
 * Binds a room detail screen: an icon, a room name that turns into a rename button, another text,
 * an ErrorStateView and a RecyclerView of things. A RoomListState feeds all data through five
 * observable fields, and a RoomNameNavigator is used only when the name is clicked. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits, re-reads only the affected fields and writes them into the views. Bits
 * 0x1 to 0x10 track the observables, 0x20 and 0x40 the two variables, and 0x80 a full refresh.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Room;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.ui.widget.ErrorStateView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import room.RoomListState;
import room.RoomNameNavigator;
import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class RoomThingsBinding extends FragmentRoomDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIncludes = null;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ErrorStateView mboundView4;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public RoomThingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates six tagged views under root; this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsIncludes));
    }
    private RoomThingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is the RecyclerView handed to the superclass as list; 5 is the number of
        // observable slots, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[4]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to find each view, so the tag is not left on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The ErrorStateView sits at index 5 because index 4 is the list passed to the superclass.
        this.mboundView4 = (ErrorStateView) bindings[5];
        this.mboundView4.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // The only click callback, id 1, attached to the room name view and handled in onClick.
        this.mCallback1 = new ClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x80 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether from a setter, an observable change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; any
        // other id returns false, telling the caller the variable is not part of this layout.
        if (38 == variableId) {
            setSecondViewModel((RoomListState) variable);
        }
        else if (37 == variableId) {
            setFirstViewModel((RoomNameNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 empty flag,
        // 1 checked flag, 2 room, 3 things, 4 icon. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyFlag((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeRoomObservable((ObservableField<Room>) object, fieldId);
            case 3 :
                return onChangeThingsObservable((ObservableField<List<Thing>>) object, fieldId);
            case 4 :
                return onChangeIconObservable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyFlag(ObservableField<Boolean> EmptyFlag, int fieldId) {
        // ObservableField.set reports fieldId 0, meaning the whole value changed; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableField<Boolean> VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomObservable(ObservableField<Room> RoomObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThingsObservable(ObservableField<List<Thing>> ThingsObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconObservable(ObservableField<Drawable> IconObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during the pass sets
        // fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on the same state object even if the setter runs
        // meanwhile.
        RoomListState secondViewModel = mSecondViewModel;
        float androidRDimenTextEditDrawablePadding = 0f;
        boolean secondViewModelEmptyGet;
        boolean secondViewModelNotEmpty;
        boolean secondViewModelEditableGet;
        float marginStart;
        Drawable editDrawable;
        String roomObservableGetName;
        List<Thing> roomThingsObservableGet;
        Drawable iconObservableGet;

        // 0xbf is every bit except 0x40, so setting only the navigator skips all view work; the
        // navigator is read at click time instead.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0xa1 is 0x80 | 0x20 | 0x1: a full refresh, a new state object or a change to its
            // empty flag re-reads the flag.
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableField<Boolean> secondViewModelEmpty = null;
                if (secondViewModel != null) {
                    secondViewModelEmpty = secondViewModel.isEmpty();
                }
                // Moves slot 0's listener to the current observable; with no state it passes null,
                // so the old state's field stops triggering rebinds.
                updateRegistration(0, secondViewModelEmpty);
                // safeUnbox turns a null Boolean into false. Example: with no state, empty is
                // false and notEmpty is true.
                secondViewModelEmptyGet = ViewDataBinding.safeUnbox(secondViewModelEmpty != null ? secondViewModelEmpty.get() : null);
                secondViewModelNotEmpty = !secondViewModelEmptyGet;
            } else {
                secondViewModelEmptyGet = false;
                secondViewModelNotEmpty = false;
            }
            // 0xa2 covers the checked flag, which drives the whole edit look of the name view.
            long editableDirtyFlags = dirtyFlags & 0xa2L;
            if (editableDirtyFlags != 0) {
                ObservableField<Boolean> secondViewModelEditable = null;
                if (secondViewModel != null) {
                    secondViewModelEditable = secondViewModel.getChecked();
                }
                updateRegistration(1, secondViewModelEditable);
                secondViewModelEditableGet = ViewDataBinding.safeUnbox(secondViewModelEditable != null ? secondViewModelEditable.get() : null);
                if (editableDirtyFlags != 0) {
                    long conditionalFlags;
                    long resourceFlags;
                    if (secondViewModelEditableGet) {
                        conditionalFlags = dirtyFlags | 0x200L | 0x800L;
                        resourceFlags = 0x2000L;
                    } else {
                        conditionalFlags = dirtyFlags | 0x100L | 0x400L;
                        resourceFlags = 0x1000L;
                    }
                    dirtyFlags = conditionalFlags | resourceFlags;
                }
                // Example: checked true gives text_edit_margin_start, the ic_edit drawable and
                // text_edit_drawable_padding; checked false gives zero_dp for both sizes and no
                // drawable.
                marginStart = secondViewModelEditableGet
                        ? this.mboundView2.getResources().getDimension(R.dimen.text_edit_margin_start)
                        : this.mboundView2.getResources().getDimension(R.dimen.zero_dp);
                editDrawable = secondViewModelEditableGet
                        ? AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.ic_edit)
                        : null;
                // The padding is initialized to 0f at its declaration so it has a value when this
                // block is skipped; it is applied only under the same 0xa2 mask.
                androidRDimenTextEditDrawablePadding = this.mboundView2.getResources()
                        .getDimension(secondViewModelEditableGet ? R.dimen.text_edit_drawable_padding
                        : R.dimen.zero_dp);
            } else {
                secondViewModelEditableGet = false;
                marginStart = 0f;
                editDrawable = null;
            }
            // A missing state, a null observable or a null Room all lead to a null name, which is
            // then set as the text.
            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField<Room> roomObservable = null;
                if (secondViewModel != null) {
                    roomObservable = secondViewModel.getRoom();
                }
                updateRegistration(2, roomObservable);
                Room roomObservableGet = null;
                if (roomObservable != null) {
                    roomObservableGet = roomObservable.get();
                }
                if (roomObservableGet != null) {
                    roomObservableGetName = roomObservableGet.getName();
                } else {
                    roomObservableGetName = null;
                }
            } else {
                roomObservableGetName = null;
            }
            // With no state or no observable, a null list is passed to
            // RecyclerViewBindings.setThings.
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<List<Thing>> thingsObservable = null;
                if (secondViewModel != null) {
                    thingsObservable = secondViewModel.getThings();
                }
                updateRegistration(3, thingsObservable);
                if (thingsObservable != null) {
                    roomThingsObservableGet = thingsObservable.get();
                } else {
                    roomThingsObservableGet = null;
                }
            } else {
                roomThingsObservableGet = null;
            }
            // The icon slot follows the same pattern under 0xb0; a null result is still pushed to
            // the ImageView.
            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableField<Drawable> iconObservable = null;
                if (secondViewModel != null) {
                    iconObservable = secondViewModel.getIcon();
                }
                updateRegistration(4, iconObservable);
                if (iconObservable != null) {
                    iconObservableGet = iconObservable.get();
                } else {
                    iconObservableGet = null;
                }
            } else {
                iconObservableGet = null;
            }
        } else {
            // Reached only when no bit of 0xbf is set; these defaults satisfy definite assignment,
            // and none of the blocks below run because each mask lies inside 0xbf.
            iconObservableGet = null;
            secondViewModelEmptyGet = false;
            secondViewModelNotEmpty = false;
            secondViewModelEditableGet = false;
            marginStart = 0f;
            editDrawable = null;
            roomObservableGetName = null;
            roomThingsObservableGet = null;
        }

        // Each write block uses the same mask as its read block above, so a view only receives a
        // value read in this pass.
        if ((dirtyFlags & 0xb0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, iconObservableGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.mboundView2, editDrawable);
            BindingAdapters.setDrawablePadding(this.mboundView2, androidRDimenTextEditDrawablePadding);
            // The click listener is attached and the view made clickable only while the checked
            // flag is true.
            ViewBindingAdapter.setOnClick(this.mboundView2, this.mCallback1, secondViewModelEditableGet);
            BindingAdapters.setMarginStart(this.mboundView2, marginStart, null, null, null);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The name is written separately from the edit look because it depends on the room
            // slot, not on the checked flag.
            TextViewBindingAdapter.setText(this.mboundView2, roomObservableGetName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // mboundView3 and the list get notEmpty while the error view gets empty, so they take
            // opposite values. Example: empty true gives false, true, false.
            BindingAdapters.setVisible(this.mboundView3, secondViewModelNotEmpty);
            BindingAdapters.setVisible(this.mboundView4, secondViewModelEmptyGet);
            BindingAdapters.setVisible(this.list, secondViewModelNotEmpty);
        }
        // 0x80 is only set by invalidateAll(), so this runs on the first bind
        if ((dirtyFlags & 0x80L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.list.setNestedScrollingEnabled(false);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Runs on a full refresh, a new state or a change to the things field.
            RecyclerViewBindings.setThings(this.list, roomThingsObservableGet);
        }
    }
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        boolean firstViewModelJavaLangObjectNull = false;
        RoomNameNavigator firstViewModel = mFirstViewModel;

        // callbackId is not checked because only callback 1 exists; the navigator is read at click
        // time, and a null one makes the click do nothing.
        firstViewModelJavaLangObjectNull = (firstViewModel) != (null);
        if (firstViewModelJavaLangObjectNull) {
            firstViewModel.openRenameScreen();
        }
    }

    @Override
    public void setFirstViewModel(@Nullable RoomNameNavigator FirstViewModel) {
        // Marks 0x40, which no mask in executeBindings tests, so the rebind changes no view; the
        // new navigator only matters on the next click.
        this.mFirstViewModel = FirstViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding know the variable changed before the rebind is scheduled.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setSecondViewModel(@Nullable RoomListState SecondViewModel) {
        // 0x20 is part of every data mask, so a new state re-reads and re-registers all five
        // observables on the next pass.
        this.mSecondViewModel = SecondViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
