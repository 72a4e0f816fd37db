/*
 * Binds a ScheduleListState and a ScheduleActionListener to a layout made of a root LinearLayout,
 * a RecyclerView and an ErrorStateView. Setters and observed-value callbacks only mark bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The state's isEmpty LiveData, schedules
 * ObservableField and enabled LiveData are registered as local fields 0, 1 and 2, which
 * onFieldChange maps back to bits 0x1, 0x2 and 0x4. The error view's action button reaches the
 * listener's showHelp through onClick.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.mode2.ScheduleActionListener;
import app.mode2.ScheduleListState;

import com.kakao.i.home.ui.widget.ErrorStateView;

import callback.ClickListener;

public class ScheduleStateBinding extends ScheduleListBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ErrorStateView errorStateView;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 0x1 isEmpty value, 0x2 schedules list, 0x4 enabled value, 0x8 state replaced, 0x10
     * listener replaced, 0x20 full rebind. The field starts at -1 so every bit reads as pending
     * until invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;

    public ScheduleStateBinding(DataBindingComponent androidDataBindingComponent, View root) {
        // mapBindings collects three views in the order root layout, RecyclerView, ErrorStateView,
        // matching the indices read in the private constructor.
        this(androidDataBindingComponent, root, mapBindings(androidDataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScheduleStateBinding(DataBindingComponent androidDataBindingComponent, View root,
            Object[] bindings) {
        super(androidDataBindingComponent, root, 3
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        // The tags used to locate views are cleared once each view has been captured.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorStateView = (com.kakao.i.home.ui.widget.ErrorStateView) bindings[2];
        this.errorStateView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to ClickListener, but onClick ignores the id because this is the
        // only callback.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask in executeBindings, so
                // pending bits need not be kept.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 and 37 are the ids this binding uses for state and actionListener, the same ones
        // passed to notifyPropertyChanged. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (38 == variableId) {
            setState((ScheduleListState) variable);
        }
        else if (37 == variableId) {
            setActionListener((ScheduleActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable ScheduleListState state) {
        this.state = state;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three observables from the new state and
            // re-register them, which drops the observers on the old state.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setActionListener(@Nullable ScheduleActionListener actionListener) {
        this.actionListener = actionListener;
        synchronized(this) {
            // No block in executeBindings tests 0x10. onClick reads actionListener at click time, so a
            // new listener takes effect without rebinding views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSchedulesChanged((androidx.databinding.ObservableField<java.util.List<com.kakao.i.home.data.entity.Schedule>>) object, fieldId);
            case 2 :
                return onErrorChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<java.lang.Boolean> LoadingChanged, int fieldId) {
        // Only a change reported with fieldId 0 counts. Returning true tells the base class to
        // schedule a rebind, while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSchedulesChanged(androidx.databinding.ObservableField<java.util.List<com.kakao.i.home.data.entity.Schedule>> SchedulesChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(MutableLiveData<java.lang.Boolean> ErrorChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a change arriving during this pass sets fresh bits
            // and requests another rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        boolean age = false;
        java.util.List<com.kakao.i.home.data.entity.Schedule> schedulesGet = null;
        boolean isEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> isEnabledFlow = null;
        boolean isEmpty = false;
        boolean buttonVisible = false;
        androidx.databinding.ObservableField<java.util.List<com.kakao.i.home.data.entity.Schedule>> schedules1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        // Every read goes through this local copy, so a concurrent setState cannot swap the state
        // partway through the pass.
        app.mode2.ScheduleListState state_File = this.state;

        // Reads happen only when the state bit, the full-rebind bit or an observable bit is set. A
        // listener-only change (0x10) runs none of the blocks.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read state.isEmpty()
                    loading = (state_File != null) ? state_File.isEmpty() : null;
                    // Registering under id 0 routes later LiveData updates to onLoadingChanged and
                    // bit 0x1. Passing null drops the old registration.
                    updateLiveDataRegistration(0, loading);


                    // read LiveData.getValue().booleanValue()
                    age = androidx.databinding.ViewDataBinding.safeUnbox((loading != null) ? loading.getValue() : null);
                // read !LiveData.getValue().booleanValue()
                isEmpty = (!age);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read state.schedules
                    schedules1 = (state_File != null) ? state_File.getSchedules() : null;
                    updateRegistration(1, schedules1);


                    // A null ObservableField leaves schedulesGet null, so setSchedules receives
                    // null rather than being skipped.
                    if (schedules1 != null) {
                        // read schedules.get()
                        schedulesGet = schedules1.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read state.enabled
                    isEnabledFlow = (state_File != null) ? state_File.getEnabledFlow() : null;
                    updateLiveDataRegistration(2, isEnabledFlow);


                    // read LiveData.getValue().booleanValue()
                    isEnabled = androidx.databinding.ViewDataBinding.safeUnbox((isEnabledFlow != null) ? isEnabledFlow.getValue() : null);
                // read !LiveData.getValue().booleanValue()
                buttonVisible = (!isEnabled);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

                // If isEmpty holds true, recyclerView gets setGone(true) and errorStateView gets
                // setGone(false). A null state or null value unboxes to false, which gives the
                // reverse.
                app.ui.binding.BindingAdapters.setGone(this.recyclerView, age);
                app.ui.binding.BindingAdapters.setGone(this.errorStateView, isEmpty);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            app.ui.binding.RecyclerViewBindings.setSchedules(this.recyclerView, schedulesGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // buttonVisible is !isEnabled, so the flag passed is isEnabled itself. An enabled
            // value of true passes true, and null or false passes false.
            app.widget.ErrorStateViewsKt.setButtonGone(this.errorStateView, !buttonVisible);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The click listener depends on no variable, so it is attached only on a full rebind.
            app.widget.ErrorStateViewsKt.setActionClickListener(this.errorStateView, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety

        // listener.showHelp()
        boolean listenerShowHelpJavaLangObjectNull = false;
        // listener
        app.mode2.ScheduleActionListener listener = this.actionListener;



        // actionListener is copied to a local and null-checked, so a click before any listener is
        // set does nothing.
        listenerShowHelpJavaLangObjectNull = (listener) != (null);
        if (listenerShowHelpJavaLangObjectNull) {




            listener.showHelp();
        }
    }

}
