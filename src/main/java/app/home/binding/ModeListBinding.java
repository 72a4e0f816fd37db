/*
 * Binds a mode list screen, a RecyclerView and an error-state view inside a root layout, to a
 * ModeListSource and a ModeSelectionListener. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and reruns the
 * updates whose masks they hit. The source's two LiveData Booleans and one observable list are
 * watched in slots 0–2. The first Boolean switches between list and error view, the list feeds the
 * RecyclerView, and the second Boolean sets the error view's button. The error view's action calls
 * reset on the listener.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.data.entity.Mode;
import com.kakao.i.home.ui.widget.ErrorStateView;

import java.util.List;

import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import callback.ClickListener;
import app.mode2.ModeListSource;
import app.mode2.ModeSelectionListener;
import app.widget.ErrorStateViewsKt;

public class ModeListBinding extends ModeListFragmentBinding implements ClickListener.ClickHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  private final ErrorStateView errorStateView;
  private final View.OnClickListener errorActionClickListener;
  /**
   * Bit meanings: 0x1, 0x2 and 0x4 for slots 0–2, 0x8 for the source, 0x10 for the listener, and
   * 0x20 for a full refresh. The starting value -1 holds until the constructor's invalidateAll
   * sets 0x20.
   */
  private long mDirtyFlags = -1;

  public ModeListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ModeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots. bindings[1] is the RecyclerView, held by the
    // superclass as recyclerView.
    super(bindingComponent, root, 3
    , (RecyclerView) bindings[1]
    );
    this.recyclerView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorStateView = (ErrorStateView) bindings[2];
    this.errorStateView.setTag(null);
    setRootTag(root);
    // The listener is created once and attached only on a full refresh, because onClick looks up
    // the current listener when it runs.
    this.errorActionClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setItemAdapter(ModeListSource AdapterModelsImpl) {
    this.itemAdapter = AdapterModelsImpl;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // 38 is the property id for the source; setListViewModel uses 37, matching setVariable.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every update mask, so the next pass rereads all three values and attaches the
        // error-view click listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public void setListViewModel(ModeSelectionListener AdapterModelsImplKt) {
    this.listViewModel = AdapterModelsImplKt;
    synchronized(this) {
        // 0x10 appears in no update mask. onClick reads this.listViewModel at click time, so a new
        // listener needs no view change.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(37);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the LiveData from isEmpty, slot 1 the modes field and slot 2 the LiveData from
    // getHasThing, matching the registrations in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingState((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModes((androidx.databinding.ObservableField<java.util.List<Mode>>) object, fieldId);
      case 2 :
        return onChangeEmptyState((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(MutableLiveData<java.lang.Boolean> o, int fieldId) {
    // Only fieldId 0, a whole-value change, marks the slot dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModes(androidx.databinding.ObservableField<java.util.List<Mode>> o, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyState(MutableLiveData<java.lang.Boolean> o, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (38 == variableId) {
      setItemAdapter((ModeListSource) variable);
    }
    else if (37 == variableId) {
      setListViewModel((ModeSelectionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The listener is read at click time. If none is set, the click is ignored.
    ModeSelectionListener listViewModel = this.listViewModel;
    boolean listViewModelNotNull = (listViewModel) != (null);
    if (listViewModelNotNull) {
        listViewModel.reset();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes that arrive during the pass set
      // new bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean emptyStateGetValue = null;
    java.util.List<Mode> modesGetValueJavaUtilListNull = null;
    java.lang.Boolean loadingStateGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> loadingState = null;
    androidx.databinding.ObservableField<java.util.List<Mode>> modes = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> emptyState = null;
    boolean emptyStateGetValueEmptyStateGetValueInvInv = false;
    boolean loadingStateGetValueInv = false;
    ModeListSource adapter = this.itemAdapter;
    boolean loadingStateGetValueBooleanUnboxloadingStateGetValue = false;
    // 0x2f covers every bit that needs the source's values. A listener change alone (0x10) skips
    // all view work.
    if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    if (adapter != null) { loadingState = adapter.isEmpty(); }
                    // updateLiveDataRegistration observes through the binding's lifecycle owner,
                    // so with none set, later value changes do not trigger a rebind. The current
                    // value is still read below.
                    updateLiveDataRegistration(0, loadingState);
                    if (loadingState != null) { loadingStateGetValue = loadingState.getValue(); }
                    // A null value unboxes to false. If the value is true, setGone gets true for
                    // the RecyclerView and false for the error view. False or null reverses the
                    // two, so the two views always get opposite flags.
                    loadingStateGetValueBooleanUnboxloadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingStateGetValue);
                    loadingStateGetValueInv = !loadingStateGetValueBooleanUnboxloadingStateGetValue;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (adapter != null) { modes = adapter.getModes(); }
                    updateRegistration(1, modes);
                    if (modes != null) { modesGetValueJavaUtilListNull = modes.get(); }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (adapter != null) { emptyState = adapter.getHasThing(); }
                    updateLiveDataRegistration(2, emptyState);
                    if (emptyState != null) { emptyStateGetValue = emptyState.getValue(); }
                    // The button flag is the negation of getHasThing's value. A missing source or
                    // a null value counts as false, so the flag is true.
                    emptyStateGetValueEmptyStateGetValueInvInv = !androidx.databinding.ViewDataBinding.safeUnbox(emptyStateGetValue);
            }
    }
    if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setGone(this.recyclerView, loadingStateGetValueBooleanUnboxloadingStateGetValue);
            BindingAdapters.setGone(this.errorStateView, loadingStateGetValueInv);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
            // When the source or its field is missing, null is passed on to setModes unchanged.
            RecyclerViewBindings.setModes(this.recyclerView, modesGetValueJavaUtilListNull);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
            ErrorStateViewsKt.setButtonVisible(this.errorStateView, emptyStateGetValueEmptyStateGetValueInvInv);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full refresh.
            ErrorStateViewsKt.setActionClickListener(this.errorStateView, errorActionClickListener);
    }
  }
}
