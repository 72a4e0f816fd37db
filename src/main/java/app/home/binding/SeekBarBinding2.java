/*
 * Binds a layout with a range seek bar to a HumidityRangeControl, keeping a value text in step
 * with the control's humidity range text. setViewModel and changes of the range text
 * ObservableField set flag bits, and executeBindings reads the current string and writes it to the
 * value view. The title and seek bar are found by id and handed to the base class with no bindings
 * of their own here.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaygoo.widget.RangeSeekBar;
import com.kakao.i.home.R;
import app.thing.control.HumidityRangeControl;

public class SeekBarBinding2 extends RangeSeekBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title and seek bar carry no binding tags and are located by id into slots 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.seek_bar, 3);
    }

    /**
     * Bits: 0x1 range text changed, 0x2 view model set, 0x4 full rebind; it starts with all set.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView valueView;

    public SeekBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SeekBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , ((RangeSeekBar) bindings[3])
                , ((TextView) bindings[2])
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles local field 0, which holds getHumidityRangeText() although the handler is named for
     * a title.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
     * Variable id 38 must be a HumidityRangeControl; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((HumidityRangeControl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into the base field mItem, sets 0x2, notifies property 38 and schedules a rebind.
     */
    public void setViewModel(HumidityRangeControl viewModel) {
        this.mItem = viewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock so a change during binding leads to another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HumidityRangeControl viewModel = this.mItem;
        ObservableField<String> viewModelHumidityRangeText = null;
        String viewModelHumidityRangeTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.getHumidityRangeText()
                viewModelHumidityRangeText = viewModel.getHumidityRangeText();
            }
            // Registering null when there is no view model unregisters the range text observed
            // earlier.
            updateRegistration(0, viewModelHumidityRangeText);


            if (viewModelHumidityRangeText != null) {
                // read viewModel.getHumidityRangeText().get()
                viewModelHumidityRangeTextGet = viewModelHumidityRangeText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes null text when the view model or its field is missing.
            TextViewBindingAdapter.setText(this.valueView, viewModelHumidityRangeTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getHumidityRangeText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
