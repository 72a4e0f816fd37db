/*
 * Shows a cycle status row whose visibility and texts follow four ObservableFields of a
 * CycleControl: its code, whether completion time is supported, whether the cycle is supported,
 * and the completion time text. executeBindings evaluates them lazily: the row is visible if the
 * cycle is supported, otherwise if completion time is supported, so completion support is fetched
 * only where needed, and the completion time is checked for emptiness only when completion time is
 * supported. Bits 0x80 to 0x400 are added to the local copy of the flags during one pass to record
 * which branch was taken and are not written back to the field.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.BindingAdapters;
import com.kakao.i.home.data.valueobject.Code;
import com.kakao.i.home.data.valueobject.State;
import app.thing.control.CycleControl;
import app.device.base.OperatingThingViewModel;

public class StatusBinding extends OperatingStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 are changes of local fields 0 to 3, 0x20 the info variable and
     * 0x40 a full rebind.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView labelView;
    private final TextView valueView;
    private final TextView unitView;
    private final ImageView iconView;
    private final TextView detailView;

    public StatusBinding(DataBindingComponent bindingComponent, View root) {
        // Six tagged views fill slots 0 to 5: root, label, value, unit, icon and detail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable local fields: code, completion supported, cycle supported and completion
        // time.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        this.unitView = (TextView) bindings[3];
        this.unitView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.detailView = (TextView) bindings[5];
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0, the code; only fieldId 0 sets bit 0x1.
     */
    private boolean onChangeCode(ObservableField<Code> Code, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    /**
     * Local field 1, observeCompletionTimeSupported(); sets bit 0x2.
     */
    private boolean onChangeConnected(ObservableField<Boolean> Connected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        return true;
    }

    /**
     * Local field 2 holds observeCycleSupported().
     */
    private boolean onChangeBusy(ObservableField<Boolean> Busy, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        return true;
    }

    /**
     * Local field 3, observeCompletionTime(); sets bit 0x8.
     */
    private boolean onChangeDetail(ObservableField<String> Detail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x8L;
        }
        return true;
    }

    /**
     * Routes a change by local field id to its handler; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCode((ObservableField<Code>) object, fieldId);
            case 1:
                return onChangeConnected((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeBusy((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * 0x40 is part of every mask in executeBindings (0x6f, 0x61, 0x6a, 0x66, 0x68, 0x64, 0x62), so
     * a full rebind refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 31 takes an OperatingState and id 38 a CycleControl; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setOperatingState((State.OperatingState) variable);
        }
        else if (38 == variableId) {
            setInfo((CycleControl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the state; no flag is set and executeBindings does not read it.
     */
    @Override
    public void setOperatingState(State.OperatingState operatingState) {
        this.mOperatingState = operatingState;
    }
    /**
     * Sets bit 0x20, which every data mask includes, so a new CycleControl re-reads all four
     * fields.
     */
    @Override
    public void setInfo(CycleControl info) {
        this.mInfo = info;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock; the local copy then gains branch bits during
     * this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CycleControl viewModel = this.mInfo;
        // True is the result for a null or zero-length completion time, used when deciding whether
        // the icon shows.
        boolean emptyDefault = true;
        String completionTimeDefault = null;
        ObservableField<Boolean> viewModelCompletionTimeSupported = null;
        Boolean viewModelCompletionTimeSupportedGet;
        boolean completionTimeSupported;
        boolean cookTimeSupported;
        ObservableField<String> viewModelCompletionTime;
        Code viewModelCodeGet;
        String viewModelCompletionTimeGet;

        // 0x80/0x100: completion time unsupported/supported, 0x200/0x400: cook time unsupported/supported
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 is a code change plus info plus full.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Code> viewModelCode;
                if (viewModel != null) {
                    // read viewModel.observeCode()
                    viewModelCode = viewModel.observeCode();
                } else {
                    viewModelCode = null;
                }
                updateRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                } else {
                    viewModelCodeGet = null;
                }
            } else {
                viewModelCodeGet = null;
            }
            // 0x6a is a completion-supported change (0x2) plus a completion time change (0x8) plus
            // info plus full; the time change is included because the icon depends on both.
            long completionTimeSupportedFlags = dirtyFlags & 0x6aL;
            if (completionTimeSupportedFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.observeCompletionTimeSupported()
                    viewModelCompletionTimeSupported = viewModel.observeCompletionTimeSupported();
                } else {
                    viewModelCompletionTimeSupported = null;
                }
                updateRegistration(1, viewModelCompletionTimeSupported);
                if (viewModelCompletionTimeSupported != null) {
                    viewModelCompletionTimeSupportedGet = viewModelCompletionTimeSupported.get();
                } else {
                    viewModelCompletionTimeSupportedGet = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing field counts as
                // unsupported.
                completionTimeSupported = ViewDataBinding.safeUnbox(viewModelCompletionTimeSupportedGet);
                if (completionTimeSupportedFlags != 0) {
                    // Records the branch: 0x100 when completion time is supported, 0x80 when not.
                    if (completionTimeSupported) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelCompletionTimeSupported = null;
                viewModelCompletionTimeSupportedGet = null;
                completionTimeSupported = false;
            }
            // 0x66 is a completion-supported change plus a cycle-supported change plus info plus
            // full, since row visibility depends on both.
            long cookTimeSupportedFlags = dirtyFlags & 0x66L;
            if (cookTimeSupportedFlags != 0) {
                ObservableField<Boolean> viewModelCookTimeSupported;
                if (viewModel != null) {
                    // read viewModel.observeCycleSupported()
                    viewModelCookTimeSupported = viewModel.observeCycleSupported();
                } else {
                    viewModelCookTimeSupported = null;
                }
                updateRegistration(2, viewModelCookTimeSupported);
                // A null field or null value counts as unsupported; 0x400 then marks supported and
                // 0x200 unsupported.
                cookTimeSupported = ViewDataBinding.safeUnbox(viewModelCookTimeSupported != null ? viewModelCookTimeSupported.get() : null);
                if (cookTimeSupportedFlags != 0) {
                    if (cookTimeSupported) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                cookTimeSupported = false;
            }
            // 0x68 is a completion time change plus info plus full.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.observeCompletionTime()
                    viewModelCompletionTime = viewModel.observeCompletionTime();
                } else {
                    viewModelCompletionTime = null;
                }
                updateRegistration(3, viewModelCompletionTime);
                // completionTimeDefault is null, so a missing field gives null text.
                viewModelCompletionTimeGet = viewModelCompletionTime != null ? viewModelCompletionTime.get() : completionTimeDefault;
            } else {
                viewModelCompletionTime = null;
                viewModelCompletionTimeGet = null;
            }
        } else {
            // When none of the data bits are set, every value stays at its empty default and the
            // masked writes below are skipped.
            viewModelCompletionTimeGet = null;
            viewModelCompletionTime = null;
            viewModelCodeGet = null;
            viewModelCompletionTimeSupportedGet = null;
            cookTimeSupported = false;
            completionTimeSupported = false;
        }
        // 0x200 means the cycle is unsupported, so row visibility falls back to completion
        // support; it is fetched here because the 0x6a block may not have run, e.g. with flags 0x4
        // only, 0x4 & 0x6a is 0, so completion support is read and registered now.
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableField<Boolean> completionTimeSupportedField = viewModel != null ? viewModel.observeCompletionTimeSupported() : viewModelCompletionTimeSupported;
            updateRegistration(1, completionTimeSupportedField);
            completionTimeSupported = ViewDataBinding.safeUnbox(completionTimeSupportedField != null ? completionTimeSupportedField.get() : viewModelCompletionTimeSupportedGet);
            if ((dirtyFlags & 0x6aL) != 0) {
                if (completionTimeSupported) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        long containerFlags = dirtyFlags & 0x66L;
        // Row visible if the cycle is supported, otherwise if completion time is supported; false
        // when no 0x66 bit is set, in which case it is not written.
        boolean containerVisible = containerFlags != 0 ? cookTimeSupported ? true : completionTimeSupported : false;
        boolean completionTimeEmpty;
        // With completion time supported, checks whether its text is empty, e.g. null or "" gives
        // true and "5 min" gives false.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelCompletionTime = viewModel.observeCompletionTime();
            }
            updateRegistration(3, viewModelCompletionTime);
            if (viewModelCompletionTime != null) {
                viewModelCompletionTimeGet = viewModelCompletionTime.get();
            }
            // A zero length, including a null text counted as length 0, yields emptyDefault.
            completionTimeEmpty = ViewDataBinding.safeUnbox((viewModelCompletionTimeGet != null ? viewModelCompletionTimeGet.length() : 0) != 0 ? false : emptyDefault);
        } else {
            completionTimeEmpty = false;
        }
        long iconFlags = dirtyFlags & 0x6aL;
        // The icon shows only when completion time is supported and its text is empty; in every
        // other case it is forced false.
        if (iconFlags == 0 || !completionTimeSupported) {
            completionTimeEmpty = false;
        }
        if (containerFlags != 0) {

            BindingAdapters.setVisible(this.rootLayout, containerVisible);
        }
        // 0x64 is a cycle-supported change plus info plus full: label and value show with cycle
        // support.
        if ((0x64L & dirtyFlags) != 0) {

            BindingAdapters.setVisible(this.labelView, cookTimeSupported);
            BindingAdapters.setVisible(this.valueView, cookTimeSupported);
        }
        if ((0x61L & dirtyFlags) != 0) {

            // bindCodeText writes the code into the value view; null is passed when no code is
            // available.
            OperatingThingViewModel.bindCodeText(this.valueView, viewModelCodeGet);
        }
        // 0x62: unit and detail show with completion support.
        if ((0x62L & dirtyFlags) != 0) {

            BindingAdapters.setVisible(this.unitView, completionTimeSupported);
            BindingAdapters.setVisible(this.detailView, completionTimeSupported);
        }
        if (iconFlags != 0) {

            // Uses the same 0x6a mask that guards completionTimeEmpty above.
            BindingAdapters.setVisible(this.iconView, completionTimeEmpty);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Detail shows the completion time text, which may be null.
            TextViewBindingAdapter.setText(this.detailView, viewModelCompletionTimeGet);
        }
    }
}
