/*
 * Binds a ThingNameBinding view model to a name-editing layout: an icon, a header text, a name
 * input with an error slot, and a section listing the thing's child things. The view model's five
 * observable fields are watched as local fields 0 to 4. A change sets a bit in dirtyFlags and
 * requests a rebind, and executeBindings then re-reads only the fields whose masks hit the set
 * bits. Text typed into the name input flows back twice: the inverse listener writes it into the
 * name field, and the after-text callback passes it to onNameChanged.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kakao.i.home.data.entity.Thing;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.TextWatcherCallback;
import app.thing.ThingListBinderKt;
import app.thing.ThingNameBinding;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextInputBindings;

import java.util.List;

public class ThingEditBinding extends FragmentThingNameBinding implements TextWatcherCallback.TextWatcherCallbackListener {

    /**
     * Both are null because the layout has no included sub-layouts and no untagged views with ids,
     * so only tagged views are collected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView iconView;
    private final TextView titleView;
    private final TextInputLayout inputLayout;
    private final LinearLayout childThingsLayout;
    private final View divider;
    private final TextView subtitleView;
    private final LinearLayout container;
    // after-text-changed callback of the name input
    private final TextViewBindingAdapter.AfterTextChanged clickHandler;
    // listeners
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        // Copies the input's current text into viewModel.name, the same field executeBindings
        // writes into the input, which makes the name two-way. With no view model or no name
        // field, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            String viewModelName = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.name.set(viewModelName)
            ThingNameBinding viewModel = ThingEditBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelNameObservableField = viewModel.getName();

                viewModelJavaLangObjectNull1 = (viewModelNameObservableField) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModelNameObservableField.set(viewModelName);
                }
            }
        }
    };
    // dirty flag
    private long dirtyFlags = -1;

    public ThingEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ThingEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings collects the 8 tagged views into an array indexed by tag number. Index 4
        // goes to the superclass and is then used as nameInput. The 5 is the count of observable
        // slots, matching local field ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (TextInputEditText) bindings[4]
        );
        this.nameInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[3];
        this.inputLayout.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.childThingsLayout = (LinearLayout) bindings[7];
        this.childThingsLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new TextWatcherCallback(this, 1);
        // runs execute pending bindings for the first time when needed
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, but every mask in executeBindings contains 0x40. The next pass therefore
     * re-reads all five fields, refreshes every view and attaches the text listeners, and
     * replacing any pending bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 38 is taken; the value is cast and passed to setViewModel, so a value of another
     * type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((ThingNameBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in all five field masks but not in the listener mask. The next pass re-registers
     * and re-reads every field from the new object without attaching listeners again. With null,
     * the slots are cleared and null values reach the views.
     */
    @Override
    public void setViewModel(ThingNameBinding ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 hint, 1 thing, 2 title, 3 icon, 4
     * name. Each helper sets that slot's bit, and a true return requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return setTextDirty((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return setThingDirty((ObservableField<Thing>) object, fieldId);
            case 2:
                return setNameDirty((ObservableField<String>) object, fieldId);
            case 3:
                return setIconDirty((ObservableField<Drawable>) object, fieldId);
            case 4:
                return setLabelDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField.set notifies with field id 0, the whole-object id, so only that id marks bit
     * 0x1. Any other id returns false and is ignored.
     */
    private boolean setTextDirty(ObservableField<CharSequence> ViewModelTextDirtyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean setThingDirty(ObservableField<Thing> ViewModelThingDirtyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean setNameDirty(ObservableField<String> ViewModelNameDirtyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean setIconDirty(ObservableField<Drawable> ViewModelIconDirtyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked case: viewModel.name.set arrives here as slot 4 and sets 0x10. executeBindings then
     * finds 0x10 & 0x70 nonzero but 0x10 & 0x61, 0x62, 0x64 and 0x68 all zero, so only the name
     * input text is rewritten.
     */
    private boolean setLabelDirty(ObservableField<String> ViewModelLabelDirtyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations

    @Override
    public final void afterTextChanged(int sourceId, Editable text) {
        // localize variables for thread safety
        // viewModel
        ThingNameBinding viewModel = ThingEditBinding.this.mViewModel;
        // Reached after each edit through clickHandler, a TextWatcherCallback with source id 1
        // made in the constructor, next to the inverse listener. With no view model, the change is
        // not forwarded to onNameChanged.
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onNameChanged(text);
        }
    }

    /**
     * The dirty bits are copied and cleared under the lock, so a field that changes during this
     * pass sets its bit again and gets another pass instead of being lost. Each read block fetches
     * one field and re-registers it in its slot, and a later block with the same mask writes it to
     * a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        ThingNameBinding viewModel = ThingEditBinding.this.mViewModel;
        CharSequence viewModelHint = null;
        List<Thing> viewModelThingChildThings = null;
        boolean viewModelThingHasChildThings = false;
        String viewModelTitle = null;
        Drawable viewModelIcon = null;
        String viewModelName = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.hint
                    ObservableField<CharSequence> viewModelHintObservableField = null;
                    if (viewModel != null) {
                        viewModelHintObservableField = viewModel.getHint();
                    }

                    // Replaces whatever slot 0 watched before. Passing null clears the slot, so a
                    // missing hint field stops change events instead of leaving the old field
                    // registered.
                    updateRegistration(0, viewModelHintObservableField);


                    if (viewModelHintObservableField != null) {
                        viewModelHint = viewModelHintObservableField.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.thing
                    ObservableField<Thing> viewModelThingObservableField = null;
                    if (viewModel != null) {
                        viewModelThingObservableField = viewModel.getThing();
                    }

                    updateRegistration(1, viewModelThingObservableField);

                    Thing viewModelThing = null;
                    if (viewModelThingObservableField != null) {
                        viewModelThing = viewModelThingObservableField.get();
                    }
                    // For example, a thing with 3 children gives true. A null thing, a null list
                    // or an empty list gives false.
                    if (viewModelThing != null) {
                        viewModelThingChildThings = viewModelThing.getChildThings();
                    }

                    // the child list and its header show only when there are child things
                    viewModelThingHasChildThings = ViewDataBinding.safeUnbox((viewModelThingChildThings != null ? viewModelThingChildThings.size() : 0) != 0);
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    // read viewModel.title
                    ObservableField<String> viewModelTitleObservableField = null;
                    if (viewModel != null) {
                        viewModelTitleObservableField = viewModel.getTitle();
                    }

                    updateRegistration(2, viewModelTitleObservableField);


                    if (viewModelTitleObservableField != null) {
                        viewModelTitle = viewModelTitleObservableField.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    // read viewModel.icon
                    ObservableField<Drawable> viewModelIconObservableField = null;
                    if (viewModel != null) {
                        viewModelIconObservableField = viewModel.getIcon();
                    }

                    updateRegistration(3, viewModelIconObservableField);


                    if (viewModelIconObservableField != null) {
                        viewModelIcon = viewModelIconObservableField.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    // read viewModel.name
                    ObservableField<String> viewModelNameObservableField = null;
                    if (viewModel != null) {
                        viewModelNameObservableField = viewModel.getName();
                    }

                    // Slot 4 holds the same field the inverse listener writes. Each keystroke
                    // therefore marks 0x10 through setLabelDirty and schedules a pass that sets
                    // the input to the text it already holds.
                    updateRegistration(4, viewModelNameObservableField);


                    if (viewModelNameObservableField != null) {
                        viewModelName = viewModelNameObservableField.get();
                    }
            }
        }
        // On the first pass this block runs before the listener block, so the initial name is
        // placed in the input before any watcher exists and is not sent back to the view model.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelName);
        }
        // Attaches clickHandler as the after-change callback and textWatcher as the inverse
        // listener, with null before and on-change callbacks. Only a pass carrying 0x40 from
        // invalidateAll runs this.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, this.clickHandler, this.textWatcher);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIcon);
        }
        // The hint field fills titleView, while the title field becomes the error text of the
        // input layout below.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelHint);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextInputBindings.setError(this.inputLayout, viewModelTitle);
        }
        // The three setVisible calls share one flag, so the divider, subtitle and list appear or
        // hide together. bindThings receives the list even when it is null.
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setVisible(this.divider, viewModelThingHasChildThings);
            BindingAdapters.setVisible(this.subtitleView, viewModelThingHasChildThings);
            ThingListBinderKt.bindThings(this.childThingsLayout, viewModelThingChildThings);
            BindingAdapters.setVisible(this.childThingsLayout, viewModelThingHasChildThings);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.thing
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.icon
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial bindings
    flag mapping end*/
}
