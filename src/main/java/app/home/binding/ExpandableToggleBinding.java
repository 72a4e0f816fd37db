/*
 * Binds an expandable toggle row to a ToggleItemControl view model and a nullable Boolean checked
 * flag. The row has a header with a title, a label and an arrow, and an expanded section that
 * holds an included toggle-item layout. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and reruns
 * just the view updates whose masks they hit. The view model's three observables are watched in
 * local slots 0–2, and the view model, the checked flag and a fixed toggle item are handed to the
 * nested binding, which is then rebound at the end of the pass.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.attribute.ToggleItem;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import app.thing.control.ToggleItemControl;
import androidx.appcompat.content.res.AppCompatResources;

public class ExpandableToggleBinding extends ValueTextBinding implements ClickListener.ClickHandler {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;
  private final ConstraintLayout header;
  private final TextView titleText;
  private final ImageView arrowImage;
  private final LinearLayout expandedContent;
  private final ToggleItemBinding toggleItemBinding;
  private final View.OnClickListener headerClickListener;
  /**
   * Bit meanings: 0x1, 0x2 and 0x4 for observable slots 0–2, 0x8 for the view model, 0x10 for
   * checked, and 0x20 for a full refresh. The starting value -1 sets every bit until the
   * constructor's invalidateAll replaces it with 0x20.
   */
  private long mDirtyFlags = -1;

  static {
    // View index 5 includes layout item_toggle, and its binding lands in slot 6 of the seven-slot
    // array. No views are looked up by id, so sViewsWithIds is null.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(5, new String[] {"item_toggle"}, new int[] {6}, new int[] {R.layout.item_toggle});
    sViewsWithIds = null;
  }

  public ExpandableToggleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ExpandableToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots this binding watches. bindings[2] is the label
    // TextView, which the superclass holds as label.
    super(bindingComponent, root, 3
        , (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.header = (ConstraintLayout) bindings[1];
    this.header.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.arrowImage = (ImageView) bindings[4];
    this.arrowImage.setTag(null);
    this.expandedContent = (LinearLayout) bindings[5];
    this.expandedContent.setTag(null);
    this.toggleItemBinding = (ToggleItemBinding) bindings[6];
    setContainedBinding(this.toggleItemBinding);
    this.label.setTag(null);
    setRootTag(root);
    // This is the only click source, so the id 1 passed back to onClick as sourceId is ignored
    // there.
    this.headerClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies in every update mask in executeBindings, so the next pass rewrites every view.
        // It is also the only case that assigns the fixed toggle item to the nested binding.
        mDirtyFlags = 0x20L;
    }
    toggleItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts too, so a caller waiting for bindings to settle
    // also waits for the toggle row.
    if (toggleItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toggleItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings: slot 0 is the
    // getToggleVisibility observable, slot 1 is getToggleState and slot 2 is getToggleLabel.
    switch (localFieldId) {
      case 0 :
        return onChangeToggleOn((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeArrowState((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToggleOn(ObservableBoolean o, int fieldId) {
    // fieldId 0 means the whole observable changed. Any other property id returns false, so no
    // rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeArrowState(ObservableBoolean o, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> o, int fieldId) {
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
      setViewModel((ToggleItemControl) variable);
    }
    else if (6 == variableId) {
      setChecked((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ToggleItemControl ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // 38 is the property id that setVariable maps to this view model; setChecked uses 6.
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public void setChecked(java.lang.Boolean Checked) {
    this.checked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The field is read at click time, so a view model set after binding is used without a rebind.
    // With none set, the click does nothing.
    ToggleItemControl viewModel = this.viewModel;
    boolean viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {

      viewModel.refreshToggle();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleJavaLangStringNull = null;
    boolean checkedInv = false;
    androidx.databinding.ObservableBoolean toggleStateGet = null;
    androidx.databinding.ObservableBoolean arrowVisibleGet = null;
    boolean viewModelIsToggleAvailable = false;
    boolean viewModelIsToggleAvailableInv = false;
    boolean ChecksChecked = false;
    Drawable arrowStateHasArrowParent4Parent2 = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    boolean arrowVisibleVISIBLE = false;
    ToggleItemControl viewModel = this.viewModel;
    java.lang.Boolean checked1 = this.checked;
    // 0x2f gathers every bit that needs the view model's values: slots 0–2, the view model and a
    // full refresh. After setChecked alone the flags are 0x10, 0x10 & 0x2f is 0, and only the 0x30
    // blocks run.
    if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) { arrowVisibleGet = viewModel.getToggleVisibility(); }
                    // Registering on each pass moves the slot 0 watch to the current observable.
                    // When the view model is gone, null unregisters it.
                    updateRegistration(0, arrowVisibleGet);
                    // A missing view model or observable counts as false, so the negated value
                    // later passed to setGone for the root layout is true.
                    arrowVisibleVISIBLE = !(arrowVisibleGet != null ? arrowVisibleGet.get() : false);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) { toggleStateGet = viewModel.getToggleState(); }
                    updateRegistration(1, toggleStateGet);
                    if (toggleStateGet != null) { ChecksChecked = toggleStateGet.get(); }
                    if ((dirtyFlags & 0x2aL) != 0) { dirtyFlags |= ChecksChecked ? 0x80L : 0x40L; }
                    // True picks the up arrow. False, or a missing observable, picks the down
                    // arrow.
                    arrowStateHasArrowParent4Parent2 = AppCompatResources.getDrawable(this.arrowImage.getContext(), ChecksChecked ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) { viewModelTitle = viewModel.getToggleLabel(); }
                    updateRegistration(2, viewModelTitle);
                    if (viewModelTitle != null) { titleJavaLangStringNull = viewModelTitle.get(); }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                    // isToggleAvailable is a plain getter and is not observed, so it is reread
                    // only when the view model changes or on a full refresh (mask 0x28).
                    if (viewModel != null) { viewModelIsToggleAvailable = viewModel.isToggleAvailable(); }
                    viewModelIsToggleAvailableInv = !viewModelIsToggleAvailable;
            }
    }
    // A null checked unboxes to false, so checkedInv is true and both texts stay enabled.
    if ((dirtyFlags & 0x30L) != 0) {
            // the texts are enabled only while not checked
            checkedInv = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(checked1));
    }
    if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setGone(this.rootLayout, arrowVisibleVISIBLE);
    }
    if ((dirtyFlags & 0x28L) != 0) {
            this.header.setFocusable(viewModelIsToggleAvailable);
            // The availability flag is passed as the clickable argument, so the header takes
            // clicks only while the toggle is available. The arrow is hidden by the inverse of the
            // same flag.
            ViewBindingAdapter.setOnClick(this.header, headerClickListener, viewModelIsToggleAvailable);
            BindingAdapters.setGone(this.arrowImage, viewModelIsToggleAvailableInv);
            toggleItemBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        TextViewBindingAdapter.setText(this.titleText, titleJavaLangStringNull);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.titleText.setEnabled(checkedInv);
        toggleItemBinding.setChecked(checked1);
        this.label.setEnabled(checkedInv);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowStateHasArrowParent4Parent2);
        // The expanded section gets the same toggle-state value that picked the drawable, so the
        // up arrow goes with a true value passed to setVisible.
        BindingAdapters.setVisible(this.expandedContent, ChecksChecked);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // The toggle item never changes, so it is assigned only on a full refresh.
            toggleItemBinding.setToggleItem(ToggleItem.WindfreePower);
    }
    // This runs the nested binding's pending updates right after the values above were handed to
    // it, so both layouts update in the same pass.
    ViewDataBinding.executeBindingsOn(this.toggleItemBinding);
  }
}
