/*
 * Binds a room card to a MelroRoContract list model and a Refreshable item model. Setters and
 * observable callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * The list model's loading flag switches between the animation and the list with its clickable
 * row, and its guide names feed the RecyclerView. A full rebind also attaches a click handler that
 * calls refresh() on the item model.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import app.melroro.Refreshable;
import app.melroro.MelroRoContract;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.i.home.R;

import java.util.List;

import callback.ClickListener;

public class HomeRoomItemBinding extends ThingListBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 12 of the array that mapBindings fills. The constructor reads
     * slots 0 to 4 for the container, animation, list, clickable row and header.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ryan_background, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.textView22, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.room_name, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.title, 12);
    }

    private final LottieAnimationView animationView;
    private final View.OnClickListener clickListener;
    private final LinearLayout container;
    /**
     * Bits: 1 means the loading observable changed, 2 the guides observable changed, 4 a new list
     * model was set, 8 a new item model was set, and 0x10 a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout clickableLayout;
    private final ToolbarBinding2 headerBinding;

    public HomeRoomItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HomeRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables tracked in onFieldChange: loading in
        // slot 0 and guides in slot 1.
        super(bindingComponent, root, 2, (ImageView) bindings[9], (ImageView) bindings[6], (RecyclerView) bindings[2], (RelativeLayout) bindings[11], (TextView) bindings[10], (View) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[12]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag((Object) null);
        // Slot 4 can be empty, in which case headerBinding is null.
        this.headerBinding = bindings[4] != null ? ToolbarBinding2.bind((View) bindings[4]) : null;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.animationView = (LottieAnimationView) bindings[1];
        this.animationView.setTag((Object) null);
        this.clickableLayout = (LinearLayout) bindings[3];
        this.clickableLayout.setTag((Object) null);
        setRootTag(root);
        // The 1 is the sourceId handed back to onClick, which does not read it.
        this.clickListener = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass runs every block.
        invalidateAll();
    }

    /**
     * Only a change reported with fieldId 0 marks bit 2. Any other fieldId returns false, so no
     * rebind is requested for it.
     */
    private boolean onChangeNames(ObservableField<List<String>> names, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as onChangeNames, but it marks bit 1 for the loading observable.
     */
    private boolean onChangeFlag(ObservableField<Boolean> flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or observable change until the next executeBindings clears the bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x10 is part of all three masks (0x17, 0x15 and 0x16), so
            // every block in executeBindings runs and the other bits add nothing.
            this.mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration: 0 is the loading flag and 1
        // is the guide names. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeNames((ObservableField<List<String>>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The item model is read when the click happens, not at bind time, so a model set after
        // binding is still used. When it is null the click does nothing.
        final Refreshable itemModel = this.mItemModel;
        boolean itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            {
                itemModel.refresh();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 38 and 37 return false, telling the caller the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (38 == variableId) {
            setListModel((MelroRoContract) variable);
        } else if (37 == variableId) {
            setItemModel((Refreshable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        List<String> listModelNamesGet = null;
        synchronized (this) {
            // Takes the bits and clears them in one locked step, so a change arriving while views
            // are being updated sets fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean flagGetViewVISIBLEViewGONE = false;
        boolean viewVISIBLEViewGONE = false;
        MelroRoContract listModel = this.mListModel;
        boolean flagGet = false;
        ObservableField<List<String>> names = null;
        ObservableField<Boolean> flag = null;
        // 0x17 covers bits 1, 2, 4 and 0x10. Bit 8 is left out because the item model is only read
        // in onClick.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 means the loading flag changed, the list model was replaced, or a full rebind
            // was requested.
            if ((dirtyFlags & 0x15L) != 0) {
                if (listModel != null) {
                    flag = listModel.getLoading();
                }
                // Registering the current field, or null, moves the observer, so a replaced or
                // cleared list model stops driving this binding.
                updateRegistration(0, flag);
                // While loading, the animation shows and the list and row are hidden.
                flagGet = !ViewDataBinding.safeUnbox(flag != null ? flag.get() : null);
                // safeUnbox turns a missing model or null value into false, so loading counts as
                // off. Example: loading true gives flagGet false and viewVISIBLEViewGONE true, so
                // only the animation is shown.
                viewVISIBLEViewGONE = !flagGet;
                flagGetViewVISIBLEViewGONE = flagGet;
            }
            // 0x16 means the guides changed, the list model was replaced, or a full rebind was
            // requested.
            if ((dirtyFlags & 0x16L) != 0) {
                if (listModel != null) {
                    names = listModel.getGuides();
                }
                updateRegistration(1, names);
                if (names != null) {
                    listModelNamesGet = names.get();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setVisible(this.recyclerView, flagGetViewVISIBLEViewGONE);
            BindingAdapters.setVisible(this.animationView, viewVISIBLEViewGONE);
            BindingAdapters.setVisible(this.clickableLayout, flagGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // setNestedScrollingEnabled exists on View only from API 21, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
            // Runs only under 0x10, so the listener is attached on full rebinds rather than on
            // every data change.
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // When there is no list model or the guides field holds no value, null is passed on to
            // setMelroRoItems.
            RecyclerViewBindings.setMelroRoItems(this.recyclerView, listModelNamesGet);
        }
    }

    @Override
    public void setItemModel(Refreshable itemModel) {
        this.mItemModel = itemModel;
        synchronized (this) {
            // Bit 8 is in no mask, so the requested rebind touches no views. onClick reads the new
            // model directly.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListModel(MelroRoContract listModel) {
        this.mListModel = listModel;
        synchronized (this) {
            // Bit 4 is in both 0x15 and 0x16, so a new list model re-reads loading and guides and
            // re-registers both observers.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
