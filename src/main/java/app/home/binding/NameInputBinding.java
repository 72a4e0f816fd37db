/*
 * Binds a name text field and its text-input layout to two models. The field's text comes from a
 * LiveData name on a ModeEditor, the layout's error text comes from an ObservableField on a
 * NameInput, and every edit is passed back to the NameInput. The setters and change callbacks only
 * set bits in dirtyFlags and request a rebind; executeBindings takes and clears the bits and
 * refreshes only the views they select. The bits are 1 for the name LiveData, 2 for the hint
 * field, 4 for a new NameInput, 8 for a new ModeEditor and 16 for a full rebind.
 */
package app.home.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.mode4.ModeEditor;
import app.mode4.NameInput;
import app.ui.binding.TextInputBindings;
import callback.TextWatcherCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kakao.i.home.R;

public class NameInputBinding extends FragmentModeNameUserInputBinding implements TextWatcherCallback.TextWatcherCallbackListener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;

    public NameInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private NameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2 covers the LiveData name in slot 0 and the hint field in slot 1, matching
        // the registrations made in executeBindings.
        super(bindingComponent, root, 2, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.nameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLayout.setTag(null);
        setRootTag(root);
        this.textWatcher = new TextWatcherCallback(this, 1);
        // Leaves bit 16 alone set, so the first pass also installs the length limit and the text
        // watcher; nothing installs them again later.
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
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered as LiveData and slot 1 as an observable field, so each case
                // casts to match its slot.
                return onChangeName((MutableLiveData) object, fieldId);
            case 1:
                return onChangeHint((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(MutableLiveData<String> name, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHint(ObservableField<String> hint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setNameModel(NameInput nameModel) {
        this.mNameModel = nameModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setActionModel(ModeEditor actionModel) {
        this.mActionModel = actionModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField<String> hint;
        String nameFieldJava;
        LiveData<String> name;
        String nameJava;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NameInput nameModel = this.mNameModel;
        ModeEditor actionModel = this.mActionModel;
        // Mask 22 is 16 | 4 | 2, so the error text is re-read on a full rebind, a new NameInput or
        // a hint change. For example, after setActionModel the flags are 8, and 8 & 22 is 0, so
        // the error is left alone while the text is refreshed.
        if ((dirtyFlags & 22) != 0) {
            hint = nameModel != null ? nameModel.getNameField() : null;
            updateRegistration(1, hint);
            nameFieldJava = hint != null ? hint.get() : null;
        } else {
            nameFieldJava = null;
        }
        if ((dirtyFlags & 25) != 0) {
            name = actionModel != null ? actionModel.getName() : null;
            // LiveData changes reach onFieldChange only while the binding has a lifecycle owner;
            // without one, the text is set on each pass but not followed between passes.
            updateLiveDataRegistration(0, name);
            nameJava = name != null ? name.getValue() : null;
        } else {
            nameJava = null;
        }
        if ((dirtyFlags & 16) != 0) {
            EditText editText = this.nameInput;
            // The maximum length comes from an integer resource, looked up through the field's own
            // resources.
            TextViewBindingAdapter.setMaxLength(editText, editText.getResources().getInteger(R.integer.name_input_length_max));
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, this.textWatcher, null);
        }
        if ((dirtyFlags & 25) != 0) {
            // The data binding setText adapter leaves the field untouched when the text is
            // unchanged, so echoing back the current name does not rewrite it.
            TextViewBindingAdapter.setText(this.nameInput, nameJava);
        }
        if ((dirtyFlags & 22) != 0) {
            // Receives the value read from the NameInput's field, or null when the model or the
            // field is missing.
            TextInputBindings.setError(this.nameLayout, nameFieldJava);
        }
    }

    @Override
    public final void afterTextChanged(int sourceId, Editable callbackArg_0) {
        // Each edit after the watcher is installed goes to the current NameInput; with no model
        // set, the edit is dropped.
        NameInput nameModel = this.mNameModel;
        if (nameModel != null) {
            nameModel.onTextChanged(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 38 selects the NameInput and id 10 the ModeEditor, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // its cast.
        if (38 == variableId) {
            setNameModel((NameInput) variable);
        } else if (10 != variableId) {
            return false;
        } else {
            setActionModel((ModeEditor) variable);
        }
        return true;
    }
}
