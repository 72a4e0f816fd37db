/*
 * Binds a dish-washer card: one view model feeds the root background, a mask view, a container and
 * the child bindings. Three observables are registered as local fields: washer state as 0,
 * needs-attention as 2 and reachability as 5. Their change callbacks set bits in mDirtyFlags.
 * executeBindings then takes a snapshot of the flags and clears them. It reads only the values
 * whose bits are set, passes them to views and children, and then runs each child's own pending
 * bindings. The view model enters through setViewModel, or through setVariable with id 38.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import ui.thing.DishWasherViewModel;
import app.ui.binding.BindingAdapters;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

public class DraneRelBinding4 extends ItemHomeDishWasherBinding {
  /**
   * Lists which slots of the mapped array hold included layouts. Under slot 0, the header, mask
   * and reachable-information layouts go to slots 3, 6 and 7. Under slot 2, the operating-state
   * and extra-information layouts go to slots 4 and 5.
   */
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"layout_thing_header_run", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[] {3, 6, 7}, new int[] {R.layout.layout_thing_header_run, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
    sIncludes.setIncludes(2, new String[] {"layout_operating_state", "layout_thing_extra_information"}, new int[] {4, 5}, new int[] {R.layout.layout_operating_state, R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout rootLayout;

  private final OperatingStateBinding operatingState;

  private final ExtraInformationBinding extraInformation;

  private final View maskView;

  // System Fields
  private long mDirtyFlags = -1L;

  /**
   * Maps 8 view slots from the inflated root using sIncludes, then passes the array to the private
   * constructor, which casts each slot to its type.
   */
  public DraneRelBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Callback for local field 2, the needs-attention observable. Only fieldId 0 counts: it sets bit
   * 0x4, so the mask view's visibility is computed again. Any other fieldId returns false and
   * leaves the flags alone.
   */
  private boolean onChangeRunning(ObservableField<Boolean> Running, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
          return true;
      }
    }
    return false;
  }

  /**
   * Callback for local field 0, the washer state observable. Bit 0x1 makes the next pass read the
   * state again and give it to the operating-state child.
   */
  private boolean onChangeWasher(ObservableField<State.DishWasher> Washer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
          return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for local field 3, setting bit 0x8.
   */
  private boolean onChangeRoot(MaskReachableBinding Root, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 8L;
          return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for local field 4, setting bit 0x10.
   */
  private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }

  /**
   * Callback for local field 5, the reachable observable. Bit 0x20 is in mask 0xe0, which computes
   * reachableIsNormal again and repeats the three visibility calls.
   */
  private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for local field 1, setting bit 0x2.
   */
  private boolean onChangeHeader(ActionButtonsBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
          return true;
      }
    }
    return false;
  }

  /**
   * Stores the view model and sets bit 0x40, which lies inside every mask in executeBindings. The
   * next pass therefore reads every value again and registers all three observables again.
   * notifyPropertyChanged(38) tells this binding's own listeners, and requestRebind schedules the
   * pass.
   */
  public void setViewModel(DishWasherViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads its own flags under the same lock the writers use. The children are asked only when no
    // flag of its own is set.
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(this.dishWasherStatus.hasPendingBindings()) {
      return true;
    }
    if(operatingState.hasPendingBindings()) {
      return true;
    }
    if(extraInformation.hasPendingBindings()) {
      return true;
    }
    if(this.dishWasherFooter.hasPendingBindings()) {
      return true;
    }
    if(this.dishWasherIcon.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is in every mask of executeBindings, so the next pass computes everything again.
      // The children are invalidated as well, because their bindings run separately at the end of
      // that pass.
      mDirtyFlags = 128L;
    }
    this.dishWasherStatus.invalidateAll();
    operatingState.invalidateAll();
    extraInformation.invalidateAll();
    this.dishWasherFooter.invalidateAll();
    this.dishWasherIcon.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Sends a change to its callback by the local id given to updateRegistration. An id outside 0
    // to 5 returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeWasher((ObservableField<State.DishWasher>) object, fieldId);
      case 1 :
        return onChangeHeader((ActionButtonsBinding) object, fieldId);
      case 2 :
        return onChangeRunning((ObservableField<Boolean>) object, fieldId);
      case 3 :
        return onChangeRoot((MaskReachableBinding) object, fieldId);
      case 4 :
        return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
      case 5 :
        return onChangeReachable((ObservableField<Reachable>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each child binding gets the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    this.dishWasherStatus.setLifecycleOwner(lifecycleOwner);
    operatingState.setLifecycleOwner(lifecycleOwner);
    extraInformation.setLifecycleOwner(lifecycleOwner);
    this.dishWasherFooter.setLifecycleOwner(lifecycleOwner);
    this.dishWasherIcon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock. A change that arrives during the pass then
    // sets fresh bits and causes another pass, instead of being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean runningIsNeedsAttention = false;
    State.DishWasher washerState = null;
    ObservableField<Reachable> viewModelObserveReachable = null;
    ObservableField<Boolean> viewModelNeedsAttention1 = null;
    ObservableField<State.DishWasher> viewModelStateRef = null;
    Drawable viewModelBackground = null;
    DishWasherViewModel viewModel1 = viewModel;
    Reachable viewModelObserveReachable1 = null;
    boolean reachableIsNormal = false;

    // The bits are: 0x1 washer state, 0x2 header, 0x4 needs-attention, 0x8 mask child, 0x10
    // reachable-information child, 0x20 reachable, 0x40 view model, 0x80 full invalidate. No mask
    // here includes 0x2, 0x8 or 0x10, so those bits are cleared without touching a view. Example:
    // a state change sets only 0x1. That passes 0xe5 and 0xc1 but not 0xc4, 0xe0 or 0xc0, so only
    // the state is read again and handed to setOperatingState.
    if ((dirtyFlags & 0xe5L) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        // read viewModel.getStateRef()
        viewModelStateRef = (viewModel1 != null) ? viewModel1.getStateRef() : null;
        // Registering on every pass moves the listener to the current view model's observable. A
        // later change in that observable then reaches onChangeWasher.
        updateRegistration(0, viewModelStateRef);

        if(viewModelStateRef != null) {
          washerState = viewModelStateRef.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        // read viewModel.getNeedsAttention()
        viewModelNeedsAttention1 = (viewModel1 != null) ? viewModel1.getNeedsAttention() : null;
        updateRegistration(2, viewModelNeedsAttention1);

        // read !viewModel.getNeedsAttention()
        runningIsNeedsAttention = !ViewDataBinding.safeUnbox(viewModelNeedsAttention1 != null ? viewModelNeedsAttention1.get() : null);
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        // read viewModel.observeReachable()
        viewModelObserveReachable = (viewModel1 != null) ? viewModel1.observeReachable() : null;
        updateRegistration(5, viewModelObserveReachable);

        if(viewModelObserveReachable != null) {
          viewModelObserveReachable1 = viewModelObserveReachable.get();
        }

        // read viewModel.observeReachable().isNormal()
        reachableIsNormal = ViewDataBinding.safeUnbox(viewModelObserveReachable1 != null ? viewModelObserveReachable1.isNormal() : false);
      }
      if ((dirtyFlags & 0xc0L) != 0) {

        // The background stays null when there is no view model, so the root then receives null.
        if (viewModel1 != null) {
          // read viewModel.background
          viewModelBackground = viewModel1.getBackground();
        }
      }
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // One flag drives all three views: the content shows while both reachability overlays
      // hide, and the other way round.
      BindingAdapters.setInvisible(this.container, !reachableIsNormal);
      BindingAdapters.setGone(this.dishWasherIcon.getRoot(), reachableIsNormal);
      BindingAdapters.setGone(this.dishWasherFooter.getRoot(), reachableIsNormal);
    }
    // Runs only for a new view model or a full invalidate. Every child receives the same view
    // model object through its own setters.
    if ((dirtyFlags & 0xc0L) != 0) {
      this.dishWasherStatus.setSecondState(viewModel1);
      this.dishWasherStatus.setFirstState(viewModel1);
      this.dishWasherStatus.setThirdState(viewModel1);
      this.dishWasherIcon.setViewModel(viewModel1);
      this.dishWasherFooter.setViewModel(viewModel1);
      ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
      this.operatingState.setInfo(viewModel1);
      this.extraInformation.setBadgeItem(viewModel1);
      this.extraInformation.setChipItem(viewModel1);
      this.extraInformation.setTagItem(viewModel1);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      // setGone receives true unless needs-attention is true. Example: a null field gives false,
      // which is negated to true here.
      BindingAdapters.setGone(this.maskView, runningIsNeedsAttention);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      this.operatingState.setOperatingState(washerState);
    }
    // The children run last, so they bind the values set above in this same pass.
    ViewDataBinding.executeBindingsOn(this.dishWasherStatus);
    ViewDataBinding.executeBindingsOn(operatingState);
    ViewDataBinding.executeBindingsOn(extraInformation);
    ViewDataBinding.executeBindingsOn(this.dishWasherFooter);
    ViewDataBinding.executeBindingsOn(this.dishWasherIcon);
  }

  private DraneRelBinding4(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 6 covers ids 0 to 5, as dispatched in onFieldChange. Slots 2, 3, 7
    // and 6 go to the parent constructor. Slot 0 is the root ConstraintLayout and slot 1 is the
    // mask view.
    super(bindingComponent, root, 6
        , (LinearLayout) bindings[2]
        , (ActionButtonsBinding) bindings[3]
        , (ReachableInformationBinding) bindings[7]
        , (MaskReachableBinding) bindings[6]
        );
    this.container.setTag(null);
    // setContainedBinding makes this binding the parent of each included child.
    this.setContainedBinding(this.dishWasherStatus);
    this.setContainedBinding(this.dishWasherIcon);
    this.setContainedBinding(this.dishWasherFooter);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.maskView = (View) bindings[1];
    this.maskView.setTag(null);
    this.operatingState = (OperatingStateBinding) bindings[4];
    this.setContainedBinding(operatingState);
    this.extraInformation = (ExtraInformationBinding) bindings[5];
    this.setContainedBinding(extraInformation);
    setRootTag(root);
    // mDirtyFlags already starts at -1, with all bits set. invalidateAll schedules the first full
    // pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 38 is accepted. The cast throws ClassCastException if the value is not a
    // DishWasherViewModel. Any other id returns false.
    if (38 == variableId) {
      setViewModel((DishWasherViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
