/*
 * Connects the home screen layout to two models: a RoomListView that supplies observable flags and
 * a room list, and a Refreshable used only by one click. Setters and observed-field callbacks OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings() then takes and clears
 * those bits at once, and redraws only the views whose masks they hit. It re-registers each
 * observable it reads, so later changes come back through onFieldChange. All four click listeners
 * route through onClick by callback number, and they are attached only when the full-rebind bit
 * 0x100 is set.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import callback.ClickListener;
import app.home2.Refreshable;
import app.home2.RoomListView;
import app.ui.binding.AppBarBindings;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ErrorStateBindings;
import app.ui.binding.HomeTabBindings;
import app.widget.ErrorStateViewsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Room;
import com.kakao.i.home.ui.widget.ErrorStateView;

import java.util.List;

public class HomeBinding extends HomeSimpleFragmentBinding implements ClickListener.ClickHandler {
    
    /**
     * No included layouts, so mapBindings finds no nested bindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Filled in the static block; mapBindings uses it to place views that are found by id alone
     * into the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    
    private final FrameLayout root;
    
    private final ErrorStateView errorStateView;
    
    private final ImageView roomMoreButton;
    
    private final ImageView addRoomButton;
    
    private final AppBarLayout appBarLayout;
    
    private final FrameLayout titleContainer;
    
    private final ConstraintLayout contentLayout;
    
    private final ImageView refreshButton;
    
    private final LinearLayout bottomBar;
    
    /**
     * Each listener carries the number that onClick switches on: 3 for room more, 1 for refresh, 4
     * for add room, and 2 for refresh rooms.
     */
    private final View.OnClickListener onRoomMoreClick;
    
    private final View.OnClickListener onRefreshClick;
    
    private final View.OnClickListener onAddRoomClick;
    
    private final View.OnClickListener onRefreshRoomsClick;
    
    /**
     * Overwritten with 0x100, the full-rebind bit, by the invalidateAll() call in the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 15-slot array from the layout's tagged views plus
        // the ids in sViewsWithIds. The private constructor then takes views from that array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    
    /**
     * Casts each array slot to its view type and clears the tag each mapped view carried, since
     * mapping is finished. It then builds the listeners and schedules the first full bind.
     */
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six observed slots, 0 to 5, dispatched in onFieldChange. Indices 12 to 14 are the
        // views listed in sViewsWithIds and get no setTag(null) below.
        super(bindingComponent, root, 6, ((CollapsingToolbarLayout) (bindings[4])),
            ((FrameLayout) (bindings[2])), ((CoordinatorLayout) (bindings[12])),
            ((TabLayout) (bindings[7])), ((View) (bindings[14])), ((Toolbar) (bindings[13])));
        this.collapsingToolbar.setTag(null);
        this.frame.setTag(null);
        this.tabs.setTag(null);
        this.root = ((FrameLayout) (bindings[0]));
        this.root.setTag(null);
        this.errorStateView = ((ErrorStateView) (bindings[1]));
        this.errorStateView.setTag(null);
        this.roomMoreButton = ((ImageView) (bindings[10]));
        this.roomMoreButton.setTag(null);
        this.addRoomButton = ((ImageView) (bindings[11]));
        this.addRoomButton.setTag(null);
        this.appBarLayout = ((AppBarLayout) (bindings[3]));
        this.appBarLayout.setTag(null);
        this.titleContainer = ((FrameLayout) (bindings[5]));
        this.titleContainer.setTag(null);
        this.contentLayout = ((ConstraintLayout) (bindings[6]));
        this.contentLayout.setTag(null);
        this.refreshButton = ((ImageView) (bindings[8]));
        this.refreshButton.setTag(null);
        this.bottomBar = ((LinearLayout) (bindings[9]));
        this.bottomBar.setTag(null);
        setRootTag(root);
        // listeners
        this.onRoomMoreClick = new ClickListener(this, 3);
        this.onRefreshClick = new ClickListener(this, 1);
        this.onAddRoomClick = new ClickListener(this, 4);
        this.onRefreshRoomsClick = new ClickListener(this, 2);
        // Must come after the listeners are created, because the full bind it schedules attaches
        // them to the buttons.
        invalidateAll();
    }
    
    /**
     * Replaces the flags with the single bit 0x100 rather than setting every bit. 0x100 lies in
     * each view mask of executeBindings (0x161, 0x142, 0x144, 0x158, 0x160, 0x141, 0x100), so this
     * one bit redraws every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256;
        }
        requestRebind();
    }
    
    /**
     * Bits are cleared only at the start of executeBindings, so this stays true from any setter or
     * field change until the next bind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller can tell nothing was set. A value of the wrong
        // type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (37 == variableId) {
            setFirstModel(((Refreshable) (variable)));
        } else if (38 == variableId) {
            setSecondModel(((RoomListView) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAlarm(((ObservableField<Boolean>) object), fieldId);
            case 1:
                return onChangeEmpty(((ObservableField<Boolean>) object), fieldId);
            case 2:
                return onChangeSelectionMode(((ObservableField<Boolean>) object), fieldId);
            case 3:
                return onChangeEditable(((ObservableField<Boolean>) object), fieldId);
            case 4:
                return onChangeRooms(((ObservableField<List<Room>>) object), fieldId);
            case 5:
                return onChangeLoading(((ObservableField<Boolean>) object), fieldId);
        }
        return false;
    }
    
    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableField reports on set. It ORs
     * in the bit matching its slot, here 0x1 for slot 0.
     */
    private boolean onChangeAlarm(ObservableField<Boolean> secondModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeEmpty(ObservableField<Boolean> secondModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeSelectionMode(ObservableField<Boolean> secondModelIsSelectionMode,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeEditable(ObservableField<Boolean> secondModelIsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeRooms(ObservableField<List<Room>> secondModelGetRooms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x20 lies in masks 0x160 and 0x161. A loading change therefore redraws the toolbar
     * title, the app bar and the title container, and also recomputes frame and error-state
     * visibility.
     */
    private boolean onChangeLoading(ObservableField<Boolean> secondModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomListView secondModel = this.mSecondModel;
        ObservableField<Boolean> secondModelIsVisible = null;
        java.lang.Boolean secondModelIsVisibleValue = null;
        boolean secondModelIsVisibleBoolean = false;
        boolean notSecondModelIsVisible = false;
        ObservableField<Boolean> secondModelIsEmpty = null;
        java.lang.Boolean secondModelIsEmptyValue = null;
        boolean secondModelIsEmptyBoolean = false;
        ObservableField<Boolean> secondModelIsSelectionMode = null;
        java.lang.Boolean secondModelIsSelectionModeValue = null;
        boolean notSecondModelIsSelectionMode = false;
        ObservableField<Boolean> secondModelIsEditable = null;
        java.lang.Boolean secondModelIsEditableValue = null;
        boolean secondModelIsEditableBoolean = false;
        ObservableField<List<Room>> secondModelGetRooms = null;
        java.util.List<com.kakao.i.home.data.entity.Room> secondModelGetRoomsValue = null;
        ObservableField<Boolean> secondModelIsLoading = null;
        java.lang.Boolean secondModelIsLoadingValue = null;
        boolean secondModelIsLoadingBoolean = false;
        boolean notSecondModelIsLoading = false;
        boolean frameVisible = false;
        boolean errorStateVisible = false;
        // 0x17f covers bits 0 to 6 plus 0x100. A new secondModel (0x40) or a full rebind (0x100)
        // therefore enters every group below.
        if ((dirtyFlags & 0x17f) != 0) {
            if ((dirtyFlags & 0x161) != 0) {
                if (secondModel != null) {
                    // read secondModel.isVisible()
                    secondModelIsVisible = secondModel.isVisible();
                }
                // Registering a null field drops the listener on whatever slot 0 held before, so a
                // replaced or cleared model stops triggering rebinds.
                updateRegistration(0, secondModelIsVisible);
                if (secondModelIsVisible != null) {
                    // read secondModel.isVisible().getValue()
                    secondModelIsVisibleValue = secondModelIsVisible.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset field
                // reads as not visible.
                secondModelIsVisibleBoolean = safeUnbox(secondModelIsVisibleValue);
                if ((dirtyFlags & 0x161) != 0) {
                    // These bits record which branch of each conditional is live. For example,
                    // isVisible false sets 0x800 and 0x400, which opens the 0xc00 block below,
                    // while true sets 0x1000 and 0x200, which leaves it closed.
                    if (secondModelIsVisibleBoolean) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read !secondModel.isVisible()
                notSecondModelIsVisible = !secondModelIsVisibleBoolean;
                if ((dirtyFlags & 0x161) != 0) {
                    if (notSecondModelIsVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x142) != 0) {
                if (secondModel != null) {
                    // read secondModel.isEmpty()
                    secondModelIsEmpty = secondModel.isEmpty();
                }
                // Slot 1 is re-registered on each pass through this group, so the listener follows
                // the current model's isEmpty field.
                updateRegistration(1, secondModelIsEmpty);
                if (secondModelIsEmpty != null) {
                    // read secondModel.isEmpty().getValue()
                    secondModelIsEmptyValue = secondModelIsEmpty.get();
                }
                secondModelIsEmptyBoolean = safeUnbox(secondModelIsEmptyValue);
            }
            if ((dirtyFlags & 0x144) != 0) {
                if (secondModel != null) {
                    // read secondModel.isSelectionMode()
                    secondModelIsSelectionMode = secondModel.isSelectionMode();
                }
                updateRegistration(2, secondModelIsSelectionMode);
                if (secondModelIsSelectionMode != null) {
                    // read secondModel.isSelectionMode().getValue()
                    secondModelIsSelectionModeValue = secondModelIsSelectionMode.get();
                }
                // read !secondModel.isSelectionMode().getValue()
                notSecondModelIsSelectionMode = safeUnbox(!safeUnbox(secondModelIsSelectionModeValue));
            }
            if ((dirtyFlags & 0x158) != 0) {
                if (secondModel != null) {
                    // read secondModel.isEditable()
                    secondModelIsEditable = secondModel.isEditable();
                    // read secondModel.getRooms()
                    secondModelGetRooms = secondModel.getRooms();
                }
                // Editable and rooms are read together because the tab binding needs both. A
                // change to either bit 0x8 or 0x10 reloads both values.
                updateRegistration(3, secondModelIsEditable);
                updateRegistration(4, secondModelGetRooms);
                if (secondModelIsEditable != null) {
                    // read secondModel.isEditable().getValue()
                    secondModelIsEditableValue = secondModelIsEditable.get();
                }
                if (secondModelGetRooms != null) {
                    // read secondModel.getRooms().getValue()
                    secondModelGetRoomsValue = secondModelGetRooms.get();
                }
                secondModelIsEditableBoolean = safeUnbox(secondModelIsEditableValue);
            }
            // Loading is read here for the toolbar group 0x160; it may be read again below when
            // isVisible is false.
            if ((dirtyFlags & 0x160) != 0) {
                if (secondModel != null) {
                    // read secondModel.isLoading()
                    secondModelIsLoading = secondModel.isLoading();
                }
                updateRegistration(5, secondModelIsLoading);
                if (secondModelIsLoading != null) {
                    // read secondModel.isLoading().getValue()
                    secondModelIsLoadingValue = secondModelIsLoading.get();
                }
                secondModelIsLoadingBoolean = safeUnbox(secondModelIsLoadingValue);
                // read !secondModel.isLoading().getValue()
                notSecondModelIsLoading = !secondModelIsLoadingBoolean;
            }
        }
        // 0xc00 is nonzero exactly when isVisible read false in this pass. Loading is then read
        // even if the 0x160 group was skipped: with only 0x1 dirty and isVisible false, this block
        // supplies the loading value for the error state. With isVisible true, loading keeps its
        // default false.
        if ((dirtyFlags & 0xc00) != 0) {
            if (secondModel != null) {
                // read secondModel.isLoading()
                secondModelIsLoading = secondModel.isLoading();
            }
            updateRegistration(5, secondModelIsLoading);
            if (secondModelIsLoading != null) {
                // read secondModel.isLoading().getValue()
                secondModelIsLoadingValue = secondModelIsLoading.get();
            }
            secondModelIsLoadingBoolean = safeUnbox(secondModelIsLoadingValue);
            if ((dirtyFlags & 0x400) != 0) {
                // read !secondModel.isLoading().getValue()
                notSecondModelIsLoading = !secondModelIsLoadingBoolean;
            }
        }
        // Examples: visible false, loading false gives error state shown, frame hidden; visible
        // false, loading true gives error state hidden, frame shown; visible true gives error
        // state hidden, frame shown whatever loading is.
        if ((dirtyFlags & 0x161) != 0) {
            // read secondModel.isVisible() ? true : secondModel.isLoading().getValue()
            frameVisible = secondModelIsVisibleBoolean ? true : secondModelIsLoadingBoolean;
            // read !secondModel.isVisible() ? !secondModel.isLoading().getValue() : false
            errorStateVisible = notSecondModelIsVisible ? notSecondModelIsLoading : false;
        }
        if ((dirtyFlags & 0x160) != 0) {
            // These three views follow isLoading alone: the title is enabled while loading, and
            // the other two get the negated value.
            this.collapsingToolbar.setTitleEnabled(secondModelIsLoadingBoolean);
            AppBarBindings.collapseOnTrue(this.appBarLayout, notSecondModelIsLoading);
            BindingAdapters.setVisible(this.titleContainer, notSecondModelIsLoading);
        }
        if ((dirtyFlags & 0x161) != 0) {
            BindingAdapters.setVisible(this.frame, frameVisible);
            BindingAdapters.setVisible(this.errorStateView, errorStateVisible);
        }
        if ((dirtyFlags & 0x158) != 0) {
            // The room list is null when there is no model or the field holds no value, and the
            // editable flag is then false.
            HomeTabBindings.setTabs(this.tabs, secondModelGetRoomsValue, secondModelIsEditableBoolean);
        }
        // 0x141 leaves loading out: the error icon and content layout follow isVisible alone, with
        // content shown only while isVisible is true.
        if ((dirtyFlags & 0x141) != 0) {
            ErrorStateBindings.setIconForHomeState(this.errorStateView, secondModelIsVisibleBoolean);
            BindingAdapters.setVisible(this.contentLayout, secondModelIsVisibleBoolean);
        }
        if ((dirtyFlags & 0x100) != 0) {
            // Listeners never change after construction, so they are attached only on the
            // full-rebind bit.
            ErrorStateViewsKt.setActionClickListener(this.errorStateView, this.onRefreshClick);
            this.roomMoreButton.setOnClickListener(this.onRoomMoreClick);
            this.addRoomButton.setOnClickListener(this.onAddRoomClick);
            this.refreshButton.setOnClickListener(this.onRefreshRoomsClick);
        }
        if ((dirtyFlags & 0x144) != 0) {
            // notSecondModelIsSelectionMode is negated again, so the error-state button is set
            // gone exactly while selection mode is on.
            ErrorStateViewsKt.setButtonGone(this.errorStateView, !notSecondModelIsSelectionMode);
        }
        if ((dirtyFlags & 0x142) != 0) {
            // Gets false when there is no model or isEmpty holds null.
            BindingAdapters.setVisible(this.bottomBar, secondModelIsEmptyBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): secondModel.isVisible()
        flag 1 (0x2L): secondModel.isEmpty()
        flag 2 (0x4L): secondModel.isSelectionMode()
        flag 3 (0x8L): secondModel.isEditable()
        flag 4 (0x10L): secondModel.getRooms()
        flag 5 (0x20L): secondModel.isLoading()
        flag 6 (0x40L): secondModel
        flag 7 (0x80L): firstModel
        flag 8 (0x100L): null
        flag 9 (0x200L): !secondModel.isVisible() is false
        flag 10 (0x400L): !secondModel.isVisible() is true
        flag 11 (0x800L): secondModel.isVisible() is false
        flag 12 (0x1000L): secondModel.isVisible() is true
    flag mapping end*/
    
    @Override
    public final void onClick(int _internalCallbackNumInt, View p0) {
        // firstModel
        Refreshable firstModel = this.mFirstModel;
        // secondModel
        RoomListView secondModel = this.mSecondModel;
        // secondModel != null
        boolean secondModelJavaLangObjectNull = false;
        // firstModel != null
        boolean firstModelJavaLangObjectNull = false;
        
        // Each case calls its model only when that model is set, so a click before setFirstModel
        // or setSecondModel does nothing, and an unknown number is ignored.
        switch (_internalCallbackNumInt) {
            case 3:
                secondModelJavaLangObjectNull = (secondModel != null);
                if (secondModelJavaLangObjectNull) {
                    // secondModel.onClickRoomMore(view)
                    secondModel.onClickRoomMore(p0);
                }
                break;
            case 1:
                firstModelJavaLangObjectNull = (firstModel != null);
                if (firstModelJavaLangObjectNull) {
                    // firstModel.refresh()
                    firstModel.refresh();
                }
                break;
            case 4:
                secondModelJavaLangObjectNull = (secondModel != null);
                if (secondModelJavaLangObjectNull) {
                    // secondModel.onClickAddRoom(view)
                    secondModel.onClickAddRoom(p0);
                }
                break;
            case 2:
                secondModelJavaLangObjectNull = (secondModel != null);
                if (secondModelJavaLangObjectNull) {
                    // secondModel.refreshRooms()
                    secondModel.refreshRooms();
                }
                break;
        }
    }
    
    @Override
    public void setSecondModel(RoomListView SecondModel) {
        // Bit 0x40 lies in every view mask except the listener mask 0x100, so every model-driven
        // view rereads. notifyPropertyChanged(38) informs observers of this binding, and
        // requestRebind schedules executeBindings.
        this.mSecondModel = SecondModel;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    @Override
    public void setFirstModel(Refreshable FirstModel) {
        // 0x80 sits outside every mask in executeBindings(), so no view redraws; the new value takes effect on
        // the next click.
        this.mFirstModel = FirstModel;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        // Observers registered for property 37 are told of the change even though no view redraws.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    
    static {
        // Slot numbers here must match the indices cast in the private constructor: 12 as
        // CoordinatorLayout, 13 as Toolbar and 14 as View.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.tab_divider, 14);
    }
}
