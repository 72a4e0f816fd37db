/*
 * Binds a small layout of two frames and an indicator view to a RobotCleanerViewModel. The
 * indicator's active state follows the model's cleaning-active ObservableBoolean, and a click on
 * the second frame calls goHome on the model. The setter and the change callback only set bits in
 * dirtyFlags under the instance lock and request a rebind. executeBindings then takes and clears
 * those bits and applies only the work they select. Bit 1 means the observed boolean changed, bit
 * 2 means a new view model was set, and bit 4 means a full rebind.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import ui.thing.RobotCleanerViewModel;

public class FrameButtonBinding extends ViewModelBinding2 implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final FrameLayout firstFrame;
    private final View indicatorView;
    private final FrameLayout secondFrame;

    public FrameButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the three tagged views of the root into an array, which the private
        // constructor unpacks by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private FrameButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots; slot 0 holds the cleaning-active
        // boolean.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        this.firstFrame = (FrameLayout) bindings[0];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[1];
        this.secondFrame.setTag(null);
        this.indicatorView = (View) bindings[2];
        this.indicatorView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        // Replaces the -1 start value with bit 4 alone, so the first pass both attaches the click
        // listener and reads the indicator state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSelected((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        // Only field id 0 marks bit 1; any other id returns false, so no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(RobotCleanerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean cleaningActive;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RobotCleanerViewModel robotCleanerViewModel = this.viewModel;
        // Mask 7 covers all three bits. After setViewModel the flags are 2, so the observable is
        // re-read and re-registered, while 2 & 4 is 0 and the listener is left as it is.
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean cleaningActive2 = robotCleanerViewModel != null ? robotCleanerViewModel.getCleaningActive() : null;
            // Moves the slot-0 observer to the current model's boolean, or clears it when there is
            // no model, so that later changes reach onFieldChange.
            updateRegistration(0, cleaningActive2);
            cleaningActive = cleaningActive2 != null ? cleaningActive2.get() : false;
        } else {
            cleaningActive = false;
        }
        if ((dirtyFlags & 4) != 0) {
            this.secondFrame.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setActive(this.indicatorView, cleaningActive);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a click before setViewModel, or after it was set to
        // null, does nothing.
        RobotCleanerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.goHome();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (38 != variableId) {
            return false;
        }
        setViewModel((RobotCleanerViewModel) variable);
        return true;
    }
}
