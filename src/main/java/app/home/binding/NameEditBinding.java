/*
 * Binds a room name form, a text input inside a TextInputLayout, two ways to a RoomNameInput view
 * model. executeBindings reads the view model's name and name-error observable fields, fills the
 * text and the error message and registers for their changes; each change sets a dirty bit and
 * requests a rebind. Typing flows back through two watchers installed once: one writes the text
 * into the name field, the other passes the Editable to onNameChanged. The dirty bits are 0x1 for
 * error changes, 0x2 for name changes, 0x4 for a new view model and 0x8 for invalidateAll.
 */
package app.home.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.room.edit.RoomNameInput;
import app.ui.binding.TextInputBindings;
import callback.TextWatcherCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class NameEditBinding extends FragmentRoomNameUserInputBinding implements TextWatcherCallback.TextWatcherCallbackListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final InverseBindingListener nameTextWatcher;
  @NonNull
  private final TextInputLayout inputLayout;
  @NonNull
  private final TextViewBindingAdapter.AfterTextChanged inputTextWatcher;
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout rootLayout;
  public NameEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (TextInputEditText) bindings[2]
        );
    // Inverse listener for the text field: copies the current text into the view model's name
    // field, and does nothing when the view model or its name field is null.
    this.nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of binding.nameInput: writes the typed text into viewModel.getName()
            String ViewModelName = TextViewBindingAdapter.getTextString(nameInput);
            RoomNameInput bindingViewModel = viewModel;
            boolean bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            if (bindingViewModelJavaLangObjectNull) {
                ObservableField<String> bindingViewModelName = bindingViewModel.getName();
                boolean bindingViewModelNameJavaLangObjectNull = (bindingViewModelName) != (null);
                if (bindingViewModelNameJavaLangObjectNull) {
                    bindingViewModelName.set(ViewModelName);
                }
            }
        }
    };
    this.nameInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.inputLayout = (TextInputLayout) bindings[1];
    this.inputLayout.setTag(null);
    setRootTag(root);
    // listeners
    inputTextWatcher = new TextWatcherCallback(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so changes that arrive during binding set new
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        RoomNameInput viewModel = this.viewModel;
        String viewModelGetValue = null;
        String viewModelGetNameGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xd is 0x1 | 0x4 | 0x8: the error is reread when it changed, when the view model
        // was replaced, or after invalidateAll.
        if((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getNameError()
                ObservableField<String> viewModelNameError = (viewModel != null) ? viewModel.getNameError() : null;
                // Registering in local slot 0 makes later sets on the error field reach
                // onChangeViewModelNameError; a null field drops the old registration.
                updateRegistration(0, viewModelNameError);
                viewModelGetValue = (viewModelNameError != null) ? viewModelNameError.get() : null;
        }
        // Mask 0xe is 0x2 | 0x4 | 0x8, the same rule for the name field, which is registered in
        // slot 1.
        if((dirtyFlags & 0xeL) != 0) {
                // read viewModel.getName()
                ObservableField<String> viewModelName = (viewModel != null) ? viewModel.getName() : null;
                updateRegistration(1, viewModelName);
                viewModelGetNameGetValue = (viewModelName != null) ? viewModelName.get() : null;
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelGetNameGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
            // Only bit 0x8 installs the watchers, so they are attached once after invalidateAll
            // rather than on every name change.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, inputTextWatcher, nameTextWatcher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            TextInputBindings.setError(this.inputLayout, viewModelGetValue);
    }
  }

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
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelNameError((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNameError(ObservableField<String> ViewModelNameError, int fieldId) {
    // ObservableField reports its changes with field id 0, so only those mark the error as dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable RoomNameInput viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 falls in both masks, so a new view model rereads the name and the error and moves
      // both registrations to its fields.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, and the value is ignored.
    if (38 == variableId) {
      setViewModel((RoomNameInput) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void afterTextChanged(int sourceId, Editable callbackArg_0) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    // Reads the field once so the null check and the call use the same view model; with no view
    // model the typed text goes only through the inverse listener.
    RoomNameInput viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onNameChanged(callbackArg_0);
    }
  }
}
