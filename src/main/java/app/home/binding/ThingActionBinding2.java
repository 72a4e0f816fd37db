/*
 * Binds a limit-point control to a button and a text label inside a LinearLayout. The control's
 * limitVisibility observable enables or disables the button and label together, and its
 * limitPointText observable sets the label. Both observables are re-registered whenever a new
 * control is set. A single ClickListener with source id 1 is attached on a full rebind, and
 * onClick passes the clicked view to the control's setLimitPointView.
 */
package app.home.binding;

import callback.ClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThingActionBinding2 extends ActionButtonBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView textView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 limitVisibility, 0x2 limitPointText, 0x4 view model, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ThingActionBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container at 0, the text view at 1 and the button at 2, which goes to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private ThingActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            );
        this.button.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x8, which every mask in executeBindings includes, so all
     * views, registrations and the click listener are written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.databinding.ObservableBoolean EnabledFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.CharSequence> Text, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLimitVisibilityLimitVisibilityPasImplValueGet = false;
        androidx.databinding.ObservableBoolean viewModelLimitVisibility = null;
        app.thing.control.LimitPointControl viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelLimitPointText = null;
        java.lang.CharSequence viewModelLimitPointTextGet = null;

        // 0xd covers the visibility field and 0xe the text field; each also fires on a new view
        // model or a full rebind.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.limitVisibility
                        viewModelLimitVisibility = viewModel.getLimitVisibility();
                    }
                    updateRegistration(0, viewModelLimitVisibility);


                    // A null control or field leaves the flag false, which disables both views.
                    if (viewModelLimitVisibility != null) {
                        // read viewModel.limitVisibility.get()
                        viewModelLimitVisibilityLimitVisibilityPasImplValueGet = viewModelLimitVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.limitPointText
                        viewModelLimitPointText = viewModel.getLimitPointText();
                    }
                    updateRegistration(1, viewModelLimitPointText);


                    if (viewModelLimitPointText != null) {
                        // read viewModel.limitPointText.get()
                        viewModelLimitPointTextGet = viewModelLimitPointText.get();
                    }
            }
        }

        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.button.setEnabled(viewModelLimitVisibilityLimitVisibilityPasImplValueGet);
            this.textView.setEnabled(viewModelLimitVisibilityLimitVisibilityPasImplValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelLimitPointTextGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.thing.control.LimitPointControl viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no control set the click is ignored; otherwise the clicked view itself is passed
        // on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setLimitPointView(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 38 is the same id setViewModel reports; any other id returns false.
        if (38 == variableId) {
            setViewModel((app.thing.control.LimitPointControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.thing.control.LimitPointControl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

}
