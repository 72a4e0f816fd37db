/*
 * Binds a push-button thing card: one view model drives the root background, a mask view, a
 * container and four child bindings. Two observables are registered as local fields:
 * needs-attention as 1 and reachability as 4. Their callbacks set bits in mDirtyFlags.
 * executeBindings takes a snapshot of the flags and clears them. It reads only the values whose
 * bits are set, updates views and children, then runs each child's pending bindings. The view
 * model comes through setViewModel, or setVariable with id 38.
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
import ui.thing.BaseThingCardViewModel;
import ui.thing.PushButtonViewModel;
import app.ui.binding.BindingAdapters;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;

public class ThingSimpleDetailBinding extends ItemHomePushButtonBinding {
  /**
   * Under slot 0, the header, mask and reachable-information layouts go to slots 3, 5 and 6. Under
   * slot 2, the extra-information layout goes to slot 4.
   */
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_thing_header_simple_action", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[] {3, 5, 6}, new int[] {R.layout.layout_thing_header_simple_action, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
    sIncludes.setIncludes(2, new String[] {"layout_thing_extra_information"}, new int[] {4}, new int[] {R.layout.layout_thing_extra_information});
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout rootLayout;

  private final ExtraInformationBinding extraInformation;

  private final View maskView;

  // System Fields
  private long mDirtyFlags = -1L;

  public ThingSimpleDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Maps 7 slots from the root using sIncludes, then lets the private constructor cast them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Callback for local field 2, setting bit 0x4. Only fieldId 0 marks a change; any other fieldId
   * returns false.
   */
  private boolean onChangeRoot(MaskReachableBinding Root, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
          return true;
      }
    }
    return false;
  }

  /**
   * Callback for local field 1, the needs-attention observable. Bit 0x2 falls in mask 0x62, which
   * sets the mask view's visibility again.
   */
  private boolean onChangeRunning(ObservableField<Boolean> Running, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
          return true;
      }
    }
    return false;
  }

  /**
   * Callback for local field 4, the reachable observable. Bit 0x10 falls in mask 0x70, which sets
   * the container's visibility again.
   */
  private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for local field 3, setting bit 0x8.
   */
  private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 8L;
          return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for local field 0, setting bit 0x1.
   */
  private boolean onChangeHeader(ToggleButtonBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
          return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x20 lies inside every mask in executeBindings, so the next pass reads every value again
   * and registers both observables again. notifyPropertyChanged(38) tells this binding's own
   * listeners, and requestRebind schedules the pass.
   */
  public void setViewModel(PushButtonViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads its own flags under the lock first. The four children are asked only when no flag of
    // its own is set.
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(header.hasPendingBindings()) {
      return true;
    }
    if(extraInformation.hasPendingBindings()) {
      return true;
    }
    if(maskReachable.hasPendingBindings()) {
      return true;
    }
    if(this.pushIcon.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x40 is in every mask, so the next pass computes everything. The four children are
      // invalidated as well, because their bindings run separately.
      mDirtyFlags = 64L;
    }
    header.invalidateAll();
    extraInformation.invalidateAll();
    maskReachable.invalidateAll();
    this.pushIcon.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Sends a change to its callback by local id. An id outside 0 to 4 returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ToggleButtonBinding) object, fieldId);
      case 1 :
        return onChangeRunning((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeRoot((MaskReachableBinding) object, fieldId);
      case 3 :
        return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
      case 4 :
        return onChangeReachable((ObservableField<Reachable>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each of the four children gets the same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
    extraInformation.setLifecycleOwner(lifecycleOwner);
    maskReachable.setLifecycleOwner(lifecycleOwner);
    this.pushIcon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock keeps a change that arrives during the pass from being
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean reachableInformationIsNeedsAttention = false;

    ObservableField<Boolean> viewModelNeedsAttention = null;
    boolean runningIsNeedsAttention = false;

    Reachable viewModelObserveReachable1 = null;

    ObservableField<Reachable> viewModelObserveReachable = null;
    Drawable viewModelBackground = null;
    BaseThingCardViewModel viewModel1 = viewModel;

    // The bits are: 0x1 header child, 0x2 needs-attention, 0x4 mask child, 0x8
    // reachable-information child, 0x10 reachable, 0x20 view model, 0x40 full invalidate. 0x1, 0x4
    // and 0x8 are in no mask. Example: a reachable change sets 0x10. That passes 0x72 and 0x70 but
    // not 0x62 or 0x60, so only reachability is read again and only the container is updated.
    if ((dirtyFlags & 0x72L) != 0) {

      if ((dirtyFlags & 0x62L) != 0) {
        // read viewModel.getNeedsAttention()
        viewModelNeedsAttention = (viewModel1 != null) ? viewModel1.getNeedsAttention() : null;
        // Registering on every pass keeps the listener on the current view model's observable, so
        // later changes reach onChangeRunning.
        updateRegistration(1, viewModelNeedsAttention);

        // read !viewModel.getNeedsAttention()
        runningIsNeedsAttention = !ViewDataBinding.safeUnbox(viewModelNeedsAttention != null ? viewModelNeedsAttention.get() : null);
      }
      if ((dirtyFlags & 0x70L) != 0) {
        // read viewModel.observeReachable()
        viewModelObserveReachable = (viewModel1 != null) ? viewModel1.observeReachable() : null;
        updateRegistration(4, viewModelObserveReachable);

        if(viewModelObserveReachable != null) {
          viewModelObserveReachable1 = viewModelObserveReachable.get();
        }

        // read !viewModel.observeReachable().isNormal()
        reachableInformationIsNeedsAttention = !ViewDataBinding.safeUnbox(viewModelObserveReachable1 != null ? viewModelObserveReachable1.isNormal() : false);
      }
      if ((dirtyFlags & 0x60L) != 0) {

        // The background stays null when there is no view model.
        if (viewModel1 != null) {
          // read viewModel.background
          viewModelBackground = viewModel1.getBackground();
        }
      }
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // Only this.container follows reachability here. The reachable overlays get the view model
      // but no visibility call.
      BindingAdapters.setGone(this.container, reachableInformationIsNeedsAttention);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // The header receives the same view model twice, as toggle model and as control-state model.
      // The extra-information child receives it as badge, tag and chip item.
      this.header.setToggleItemModel(viewModel1);
      this.header.setControlStateModel(viewModel1);
      this.pushIcon.setViewModel(viewModel1);
      this.maskReachable.setViewModel(viewModel1);
      ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
      this.extraInformation.setBadgeItem(viewModel1);
      this.extraInformation.setTagItem(viewModel1);
      this.extraInformation.setChipItem(viewModel1);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // setGone receives true unless needs-attention is true.
      BindingAdapters.setGone(this.maskView, runningIsNeedsAttention);
    }
    // The children run last, so they bind the values just set in this pass.
    ViewDataBinding.executeBindingsOn(header);
    ViewDataBinding.executeBindingsOn(extraInformation);
    ViewDataBinding.executeBindingsOn(maskReachable);
    ViewDataBinding.executeBindingsOn(this.pushIcon);
  }

  private ThingSimpleDetailBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 5 matches ids 0 to 4 in onFieldChange. Slots 2, 3, 6 and 5 go to the
    // parent constructor. Slot 0 is the root ConstraintLayout and slot 1 is the mask view.
    super(bindingComponent, root, 5
        , (LinearLayout) bindings[2]
        , (ToggleButtonBinding) bindings[3]
        , (ReachableInformationBinding) bindings[6]
        , (MaskReachableBinding) bindings[5]
        );
    this.container.setTag(null);
    // Makes this binding the parent of each included child.
    this.setContainedBinding(header);
    this.setContainedBinding(this.pushIcon);
    this.setContainedBinding(maskReachable);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.maskView = (View) bindings[1];
    this.maskView.setTag(null);
    this.extraInformation = (ExtraInformationBinding) bindings[4];
    this.setContainedBinding(extraInformation);
    setRootTag(root);
    // invalidateAll schedules the first full pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 38 is accepted, and the cast throws if the value is not a PushButtonViewModel. Any
    // other id returns false.
    if (38 == variableId) {
      setViewModel((PushButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
