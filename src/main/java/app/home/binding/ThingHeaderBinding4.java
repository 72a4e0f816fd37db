/*
 * Binds three view models to a header row: a ThingItem, a ButtonState and a ToggleControl. The
 * ThingItem goes to the included meta layout and drives the button's enabled and selected states.
 * The ButtonState's reachability also feeds the selected state. The ToggleControl supplies the
 * button label and receives its clicks. Setters and observable-field callbacks OR bits into
 * mDirtyFlags, and executeBindings copies them, re-reads and re-registers only the inputs behind
 * dirty bits, and updates the matching button properties. The included binding is invalidated,
 * checked for pending work and given the lifecycle owner along with this one; executeBindingsOn
 * runs its work at the end of each pass.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.device.base.ThingItem;
import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import com.kakao.i.home.R;

/**
 * Dirty bits are 0x1 alarmVisible, 0x2 reachable, 0x4 label and 0x8 infoVisible (observable slots
 * 0 to 3), plus 0x10, 0x20 and 0x40 for a replaced second, third and first view model and 0x80 for
 * full invalidation. 0x100 and 0x200 are added only to the local copy in executeBindings, to
 * record whether alarmVisible was false or true.
 */
public class ThingHeaderBinding4 extends ActionButtonBinding2 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The first argument 0 names the parent view of the include; the included binding built
        // from the layout resource lands in bindings[2].
        sIncludes.setIncludes(0
            , new String[] {"layout_thing_header_meta"}
            , new int[] {2}
            , new int[] {R.layout.layout_thing_header_meta});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ItemPlateBinding mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    public ThingHeaderBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ThingHeaderBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // 4 is the count of observable slots, one for each field registered in executeBindings;
        // bindings[1] is the Button the superclass exposes as button.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            );
        this.mboundView2 = (ItemPlateBinding) bindings[2];
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ClickListener(this, 1);
        // Sets 0x80, which every mask in executeBindings contains, so the first pass reads all
        // inputs and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated as well, because its views are refreshed by
        // executeBindingsOn during this binding's pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding also counts as pending here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 38, 27 and 22 select the first, second and third view model; an unknown id returns
        // false.
        if (38 == variableId) {
            setFirstViewModel((app.device.base.ThingItem) variable);
        }
        else if (27 == variableId) {
            setSecondViewModel((app.device.base.ButtonState) variable);
        }
        else if (22 == variableId) {
            setThirdViewModel((app.thing.control.ToggleControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstViewModel(@Nullable ThingItem FirstViewModel) {
        this.mFirstViewModel = FirstViewModel;
        synchronized(this) {
            // 0x40 is in masks 0xdb, 0xd3, 0xc8 and 0xc0. A new ThingItem therefore re-reads
            // alarmVisible and infoVisible, recomputes the selected state and is handed to the
            // included binding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSecondViewModel(@Nullable app.device.base.ButtonState SecondViewModel) {
        this.mSecondViewModel = SecondViewModel;
        synchronized(this) {
            // 0x10 appears only in 0xdb and 0xd3, so a new ButtonState only recomputes the
            // selected state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setThirdViewModel(@Nullable app.thing.control.ToggleControl ThirdViewModel) {
        this.mThirdViewModel = ThirdViewModel;
        synchronized(this) {
            // 0x20 appears only in 0xa4, so a new ToggleControl only refreshes the label; onClick
            // reads mThirdViewModel afresh on each click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on keeps both bindings tied to one lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 alarmVisible, 1 reachable, 2
        // label, 3 infoVisible. Each handler sets the matching bit; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstViewModelAlarmVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondViewModelReachable((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable>) object, fieldId);
            case 2 :
                return onChangeThirdViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFirstViewModelInfoVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstViewModelAlarmVisible(androidx.databinding.ObservableField<java.lang.Boolean> FirstViewModelAlarmVisible, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a change of the whole observable; any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondViewModelReachable(androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> SecondViewModelReachable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ThirdViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstViewModelInfoVisible(androidx.databinding.ObservableField<java.lang.Boolean> FirstViewModelInfoVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits for another rebind.
            mDirtyFlags = 0;
        }
        app.device.base.ButtonState secondViewModel = mSecondViewModel;
        app.thing.control.ToggleControl thirdViewModel = mThirdViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> firstViewModelAlarmVisible = null;
        com.kakao.i.home.data.valueobject.Reachable secondViewModelReachableGet = null;
        boolean firstViewModelAlarmVisibleGet = false;
        app.device.base.ThingItem firstViewModel = mFirstViewModel;
        java.lang.String thirdViewModelLabelGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> firstViewModelInfoVisible = null;
        boolean activated = false;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> secondViewModelReachable = null;
        androidx.databinding.ObservableField<java.lang.String> thirdViewModelLabel = null;
        boolean firstViewModelInfoVisibleGet = false;
        boolean used = false;
        boolean secondViewModelReachableIsNormal = false;

        // Example: an infoVisible change alone gives 0x8. 0x8 & 0xdb and 0x8 & 0xc8 pass, but 0x8
        // & 0xd3 is zero, so only infoVisible is re-read and only the button's enabled state
        // changes.
        if ((dirtyFlags & 0xdbL) != 0) {
            if((dirtyFlags & 0xd3L) != 0) {
                    if (firstViewModel != null) {
                        // read firstViewModel.alarmVisible
                        firstViewModelAlarmVisible = firstViewModel.getAlarmVisible();
                    }
                // Registering a null field drops slot 0's previous observer, so a replaced
                // ThingItem stops triggering rebinds.
                updateRegistration(0, firstViewModelAlarmVisible);


                        // read firstViewModel.alarmVisible.get()
                        firstViewModelAlarmVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(firstViewModelAlarmVisible != null ? firstViewModelAlarmVisible.get() : null);
                // The branch is recorded only in the local copy: 0x200 when alarmVisible is true
                // and 0x100 when it is false or missing.
                if((dirtyFlags & 0xd3L) != 0) {
                    if((firstViewModelAlarmVisibleGet) != false) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if((dirtyFlags & 0xc8L) != 0) {
                    if (firstViewModel != null) {
                        // read firstViewModel.infoVisible
                        firstViewModelInfoVisible = firstViewModel.getInfoVisible();
                    }
                updateRegistration(3, firstViewModelInfoVisible);


                        // read firstViewModel.infoVisible.get()
                        firstViewModelInfoVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(firstViewModelInfoVisible != null ? firstViewModelInfoVisible.get() : null);
            }
        }

                // Reachability is read only when alarmVisible is true (bit 0x200); otherwise it
                // plays no part in activated.
                if ((dirtyFlags & 0x200L) != 0) {


                    if (secondViewModel != null) {
                        // read secondViewModel.reachable
                        secondViewModelReachable = secondViewModel.observeReachable();
                    }
                    updateRegistration(1, secondViewModelReachable);


                    if (secondViewModelReachable != null) {
                        // read secondViewModel.reachable.get()
                        secondViewModelReachableGet = secondViewModelReachable.get();
                    }


                    // A null ButtonState, null field or null value leaves isNormal false.
                    if (secondViewModelReachableGet != null) {
                        // read secondViewModel.reachable.get().isNormal()
                        secondViewModelReachableIsNormal = secondViewModelReachableGet.isNormal();
                    }
                }
        // With a null ToggleControl both the field and the label text stay null.
        if ((dirtyFlags & 0xa4L) != 0) {

                if (thirdViewModel != null) {
                    // read thirdViewModel.label
                    thirdViewModelLabel = thirdViewModel.observeLabel();
                }
            updateRegistration(2, thirdViewModelLabel);


            if (thirdViewModelLabel != null) {
                // read thirdViewModel.label.get()
                thirdViewModelLabelGet = thirdViewModelLabel.get();
            }
        }
            // Example: alarmVisible true with a normal reachable value gives activated true and
            // used false. alarmVisible false gives activated false and used true.
            if ((dirtyFlags & 0xd3L) != 0) {

                    // read firstViewModelAlarmVisibleGet ? (secondViewModel.reachable.get().isNormal())  : false
                    activated = firstViewModelAlarmVisibleGet ? secondViewModelReachableIsNormal  : false;


                    // read !(activated ? true : false)
                    used = !androidx.databinding.ViewDataBinding.safeUnbox(activated);
            }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The included binding receives the ThingItem when it is replaced or on full
            // invalidation, before executeBindingsOn below applies it.
            this.mboundView2.setViewModel(firstViewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // A null or false infoVisible disables this.button.
            this.button.setEnabled(firstViewModelInfoVisibleGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener is attached only on full invalidation and stays in place across later
            // passes.
            this.button.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            TextViewBindingAdapter.setText(this.button, thirdViewModelLabelGet);
        }
        if ((dirtyFlags & 0xd3L) != 0) {

            // setSelected receives used, the negation of activated, which is recomputed whenever
            // any 0xd3 bit is set.
            BindingAdapters.setSelected(this.button, used);
        }
        // Runs after setViewModel above, so the included binding applies the new ThingItem within
        // this same pass.
        executeBindingsOn(mboundView2);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // thirdViewModel
        app.thing.control.ToggleControl thirdViewModel = mThirdViewModel;
        // thirdViewModel != null
        boolean thirdViewModelJavaLangObjectNull = false;



        // Reads mThirdViewModel once. With none set the click does nothing; otherwise it calls
        // toggle().
        thirdViewModelJavaLangObjectNull = (thirdViewModel) != (null);
        if (thirdViewModelJavaLangObjectNull) {




            thirdViewModel.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
