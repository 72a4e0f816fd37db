/*
 * Binds one mode card: it reads observable fields from the ModeExecuteViewModel held in listener
 * and pushes them into the title, subtitle, check box, execute button, progress bar and content
 * layout, and sends two click sources back to that object and to the ModeSelectionListener held in
 * viewModel. Setters and field-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose bits are set. Registration slots 0 to 4 tie each observable field to onFieldChange,
 * which maps a change back to its dirty bit.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListener;
import app.mode2.ExecutionState;
import app.mode2.ModeExecuteViewModel;
import app.mode2.ModeSelectionListener;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextViewBindings;

import com.kakao.i.home.data.entity.Mode;

public class ModeCardBinding extends ItemModeBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression get fixed slots after the six tagged views:
     * constraintLayout goes to slot 6 and guideline to slot 7, so mapBindings fills an 8-entry
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.kakao.i.home.R.id.constraintLayout, 6);
        sViewsWithIds.put(com.kakao.i.home.R.id.guideline, 7);
    }
    // views
    private final ConstraintLayout contentLayout;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener cardClickListener;
    /**
     * Bits 0 to 4 mark the five observable fields, bit 5 (0x20) the ModeExecuteViewModel, bit 6
     * (0x40) the selector and bit 7 (0x80) a full rebind. It starts as all ones and is then
     * narrowed to 0x80 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ModeCardBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root content layout, slots 1 to 5 are the tagged check box, title,
        // subtitle, button and progress bar, and slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        // Clearing these tags frees each view's tag slot after mapBindings has used the tags to
        // find the views.
        this.button.setTag(null);
        this.checkBox.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.toggleClickListener = new ClickListener(this, 1);
        this.cardClickListener = new ClickListener(this, 2);
        // Sets only bit 0x80, so the first executeBindings reads every field and also attaches the
        // button's click listener.
        invalidateAll();
    }
    private boolean onActiveChanged(ObservableField<Boolean> viewModelActive, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports. Any other id is not
        // handled, and returning false tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(ObservableField<Mode> viewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<ExecutionState> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableField<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public void setModeSelector(ModeSelectionListener modeSelector) {
        this.viewModel = modeSelector;
        synchronized(this) {
            // 0x40 is not part of the 0xbf mask in executeBindings, so changing only the selector
            // refreshes no view. The new value is read at click time in onClick.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setModeViewModel(ModeExecuteViewModel modeViewModel) {
        this.listener = modeViewModel;
        synchronized(this) {
            // 0x20 appears in every section mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new
            // ModeExecuteViewModel re-reads and re-registers all five of its observable fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending partial bits. That is harmless
                // because every section mask in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration in executeBindings,
        // for example slot 2 for getExecuteState, which maps to bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onModeChanged((ObservableField<Mode>) object, fieldId);
            case 2 :
                return onStateChanged((ObservableField<ExecutionState>) object, fieldId);
            case 3 :
                return onActiveChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.mode2.ModeExecuteViewModel listener = this.listener;
                app.mode2.ModeSelectionListener viewModel = this.viewModel;
                boolean viewModelModeSelectorJavaLangObjectNull = false;
                boolean listenerModeViewModelJavaLangObjectNull = false;
                com.kakao.i.home.data.entity.Mode listenerModeViewModelGet = null;
                androidx.databinding.ObservableField<com.kakao.i.home.data.entity.Mode> listenerModeViewModel = null;


                // Fields are copied to locals first, and every link from the selector to
                // getSelectedMode() must be non-null before select is called. The mode value
                // itself can still be null when it is passed on.
                viewModelModeSelectorJavaLangObjectNull = (viewModel) != (null);
                if (viewModelModeSelectorJavaLangObjectNull) {


                    listenerModeViewModelJavaLangObjectNull = (listener) != (null);
                    if (listenerModeViewModelJavaLangObjectNull) {


                        listenerModeViewModel = listener.getSelectedMode();

                        listenerModeViewModelJavaLangObjectNull = (listenerModeViewModel) != (null);
                        if (listenerModeViewModelJavaLangObjectNull) {


                            listenerModeViewModelGet = listenerModeViewModel.get();

                            viewModel.select(listenerModeViewModelGet);
                        }
                    }
                }
                break;
            }
            // Fired by the execute button. The clicked view is handed to onExecuteClick, and the
            // click is dropped if no ModeExecuteViewModel is set.
            case 2: {
                // localize variables for thread safety
                app.mode2.ModeExecuteViewModel listener = this.listener;
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onExecuteClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 38 and 37 match the ids announced by notifyPropertyChanged in setModeViewModel and
        // setModeSelector. Unknown ids return false so the caller can tell the variable was not
        // taken.
        switch(variableId) {
            case 38 :
                setModeViewModel((app.mode2.ModeExecuteViewModel) variable);
                return true;
            case 37 :
                setModeSelector((app.mode2.ModeSelectionListener) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mode2.ModeExecuteViewModel listener = this.listener;
        // field variables
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        boolean notViewModelEnabledGet = false;
        androidx.databinding.ObservableField<com.kakao.i.home.data.entity.Mode> viewModelMode = null;
        com.kakao.i.home.data.entity.Mode viewModelModeGet = null;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<app.mode2.ExecutionState> viewModelState = null;
        app.mode2.ExecutionState viewModelStateGet = null;
        boolean viewModelStateGetIdle = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelActive = null;
        boolean viewModelActiveGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelSubtitle = null;

        // 0xbf is every bit except 0x40. For example, flags 0x40 alone skip all reads, and every
        // view update below is skipped too.
        if ((dirtyFlags & 0xbfL) != 0) {

                if ((dirtyFlags & 0xa1L) != 0) {

                        if (listener != null) {
                            // read listener.enabled
                            viewModelEnabled = listener.getEnabled();
                        }
                        // Registration re-points slot 0 at the current field object. A null field,
                        // when listener is null, unregisters the slot, so a field that was
                        // replaced stops reporting changes.
                        updateRegistration(0, viewModelEnabled);

                        // safeUnbox turns a missing or null Boolean into false. So with no view
                        // model, the button gets setGone(false), the check box gets setGone(true)
                        // and the content layout is enabled.
                        viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                        notViewModelEnabledGet = !viewModelEnabledGet;
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (listener != null) {
                            // read listener.mode
                            viewModelMode = listener.getSelectedMode();
                        }
                        updateRegistration(1, viewModelMode);


                        if (viewModelMode != null) {
                            // read listener.mode.get()
                            viewModelModeGet = viewModelMode.get();
                        }


                        // If no mode is selected, viewModelNameGet stays null and is still passed
                        // to setFormattedText below.
                        if (viewModelModeGet != null) {
                            // read listener.mode.get().name
                            viewModelNameGet = viewModelModeGet.getName();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (listener != null) {
                            // read listener.state
                            viewModelState = listener.getExecuteState();
                        }
                        updateRegistration(2, viewModelState);


                        if (viewModelState != null) {
                            // read listener.state.get()
                            viewModelStateGet = viewModelState.get();
                        }


                        // Only the IDLE state counts. Any other ExecutionState, or a null state,
                        // yields false, which makes the content layout unclickable below.
                        viewModelStateGetIdle = ViewDataBinding.safeUnbox((viewModelStateGet) == (ExecutionState.IDLE));
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                        if (listener != null) {
                            // read listener.active
                            viewModelActive = listener.getLoading();
                        }
                        updateRegistration(3, viewModelActive);

                        viewModelActiveGet = ViewDataBinding.safeUnbox(viewModelActive != null ? viewModelActive.get() : null);
                }
                // The subtitle comes from getThingSummary, registered in slot 4, whose changes set
                // bit 0x10.
                if ((dirtyFlags & 0xb0L) != 0) {

                        if (listener != null) {
                            // read listener.name
                            viewModelName = listener.getThingSummary();
                        }
                        updateRegistration(4, viewModelName);


                        if (viewModelName != null) {
                            // read listener.name.get()
                            viewModelSubtitle = viewModelName.get();
                        }
                }
        }
        // The button's click listener is attached only on a full rebind because cardClickListener
        // never changes after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            app.ui.binding.BindingAdapters.setGone(this.button, viewModelEnabledGet);
            // The button and check box get opposite flags, so exactly one of the two receives
            // true. The content layout is enabled only when the enabled field is false or unset.
            app.ui.binding.BindingAdapters.setGone(this.checkBox, notViewModelEnabledGet);
            this.contentLayout.setEnabled(notViewModelEnabledGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelActiveGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // setOnClick attaches toggleClickListener and sets clickability from the idle flag, so
            // the layout accepts taps only while the state is IDLE. The same flag drives setGone
            // on the progress bar.
            ViewBindingAdapter.setOnClick(this.contentLayout, toggleClickListener, viewModelStateGetIdle);
            app.ui.binding.BindingAdapters.setGone(this.progressBar, viewModelStateGetIdle);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The raw mode name and the mode_name_format string resource are both handed to
            // setFormattedText, which builds the title.
            app.ui.binding.TextViewBindings.setFormattedText(this.titleView, viewModelNameGet, this.titleView.getResources().getString(com.kakao.i.home.R.string.mode_name_format));
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // A null summary reaches setText unchanged when no ModeExecuteViewModel or summary
            // field is set.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener.enabled
        flag 1 (0x2L): listener.mode
        flag 2 (0x4L): listener.state
        flag 3 (0x8L): listener.active
        flag 4 (0x10L): listener.name
        flag 5 (0x20L): listener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
