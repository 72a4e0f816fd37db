/*
 * Binds a range seek bar row to a TemperatureRangeControl and writes the view model's observed
 * range text into a TextView. The seek bar and title view are found by id and handed to the
 * superclass. The container and the range text view come from tagged slots. Setting the view
 * model, or a change to its text field, sets a dirty bit and requests a rebind. executeBindings
 * then rereads the text and applies it.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.kakao.i.home.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.thing.control.TemperatureRangeControl;

public class RangeSeekBinding extends RangeSeekBarBinding2 {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The title and seek bar are located by id into slots 2 and 3. Slots 0 and 1 are the tagged
    // container and range text view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.seek_bar, 3);
  }

  private final LinearLayout container;
  private final TextView rangeText;
  /**
   * Bit meanings: 0x1 when the text field changes, 0x2 when the view model is set, 0x4 for a full
   * refresh. The value stays -1 until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1;

  public RangeSeekBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RangeSeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observable slot, which holds the range text field.
    super(bindingComponent, root, 1
        , (RangeSeekBar) bindings[3]
        , (TextView) bindings[2]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.rangeText = (TextView) bindings[1];
    this.rangeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only slot 0 exists, registered in executeBindings for the getTemperatureRangeText field.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> o, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (38 == variableId) {
      setViewModel((TemperatureRangeControl) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Setting null is accepted: the next pass unregisters slot 0 and passes null text to the range
   * view.
   */
  public void setViewModel(TemperatureRangeControl ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleGetJavaLangStringNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    TemperatureRangeControl viewModel = this.viewModel;
    // 0x7 covers all three bits, so any change rereads the field. The write below uses the same
    // mask, so the text is applied on every pass that read it.
    if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) { viewModelTitle = viewModel.getTemperatureRangeText(); }
            // Re-registering on each pass moves the watch to the current view model's field.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) { titleGetJavaLangStringNull = viewModelTitle.get(); }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.rangeText, titleGetJavaLangStringNull);
    }
  }
}
