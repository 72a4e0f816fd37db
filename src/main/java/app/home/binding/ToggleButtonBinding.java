/*
 * Declares an abstract binding for a toggle button with a button field and two models, and a
 * nested concrete binding that drives a toggle row from a ToggleControl and a ButtonState. The
 * nested class watches five ObservableFields (thumb drawable, background, checked, label,
 * reachability) through local slots, and each change ORs a bit into dirtyFlags. executeBindings
 * copies and clears the bits, re-reads the matching values and pushes them into the divider,
 * action button and root layout. Clicks on the root and the action button come back through
 * onClick and call toggle on the current ToggleControl.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.device.base.ButtonState;
import app.device.base.ThingItem;
import app.thing.control.ToggleControl;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ToggleThumbBindings;
import callback.ClickListener;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

public abstract class ToggleButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    protected ButtonState mControlStateModel;
    protected ThingItem mToggleItemModel;

    protected ToggleButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setControlStateModel(@Nullable ButtonState controlStateModel);

    public abstract void setToggleItemModel(@Nullable ThingItem toggleItemModel);

    /**
     * The ToggleControl thingModel (bit 0x20) supplies drawables, checked state and label; the
     * ButtonState childModel (bit 0x40) supplies reachability. invalidateAll sets 0x100, which
     * every mask in executeBindings contains.
     */
    public static class ToggleButtonBinding3 extends DraneRelBinding8 implements ClickListener.ClickHandler {

        private static final ViewDataBinding.IncludedLayouts includes = null;
        private static final SparseIntArray viewsWithIds = null;
        /**
         * Both listeners route through ClickListener with a source id, 1 for toggle and 2 for
         * clear, that onClick switches on.
         */
        private final View.OnClickListener toggleClickListener;
        private final View.OnClickListener clearClickListener;

        /**
         * Bits: 0x1 thumb drawable (slot 0), 0x2 reachability (slot 1), 0x4 background (slot 2),
         * 0x8 checked (slot 3), 0x10 label (slot 4), 0x20 thing model, 0x40 child model, 0x100
         * full invalidation. Starts at -1 and becomes 0x100 in invalidateAll.
         */
        private long dirtyFlags = -1L;

        public ToggleButtonBinding3(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
        }

        private ToggleButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Three mapped views: index 1 the divider, 2 the button, 0 the root ConstraintLayout;
            // the 5 local slots match onFieldChange.
            super(bindingComponent, root, 5
                    , (View) bindings[1]
                    , (Button) bindings[2]
                    , (ConstraintLayout) bindings[0]
            );
            divider.setTag(null);
            actionButton.setTag(null);
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Listeners are created before invalidateAll so the first pass, which runs with 0x100,
            // has them to attach.
            toggleClickListener = new ClickListener(this, 1);
            clearClickListener = new ClickListener(this, 2);
            invalidateAll();
        }

        /**
         * Slot 1 holds the ButtonState's reachability; bit 0x2 reruns the 0x142 section.
         */
        private boolean onChangeReachable(ObservableField<Reachable> observable, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Slot 2 holds observeBackground; bit 0x4 reruns the 0x124 section that updates the
         * divider.
         */
        private boolean onChangeIconDrawable(ObservableField<Drawable> observable, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Slot 3 holds observeChecked; bit 0x8 reruns the 0x128 section that sets the thumb state.
         */
        private boolean onChangeChecked(ObservableField<Boolean> observable, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Slot 4 holds observeLabel; bit 0x10 reruns the 0x130 section that sets the button text.
         */
        private boolean onChangeText(ObservableField<String> observable, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Slot 0 is registered with observeThumbDrawable; its bit 0x1 reruns the 0x121 section
         * that sets the action button background.
         */
        private boolean onChangeBackground(ObservableField<Drawable> observable, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            // Only this binding's own bits are checked; it holds no included child bindings.
            synchronized (this) {
                return dirtyFlags != 0;
            }
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x100L;
            }
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0:
                    return onChangeBackground((ObservableField<Drawable>) object, fieldId);
                case 1:
                    return onChangeReachable((ObservableField<Reachable>) object, fieldId);
                case 2:
                    return onChangeIconDrawable((ObservableField<Drawable>) object, fieldId);
                case 3:
                    return onChangeChecked((ObservableField<Boolean>) object, fieldId);
                case 4:
                    return onChangeText((ObservableField<String>) object, fieldId);
            }
            return false;
        }

        @Override
        public final void onClick(int sourceId, View view) {
            boolean thingModelJavaLangObjectNull = false;
            ToggleControl thingModel = this.thingModel;

            // Source 1 comes from the root layout and source 2 from the action button; both toggle
            // the control, and with no control set a click does nothing.
            switch (sourceId) {
                case 1: {
                    thingModelJavaLangObjectNull = (thingModel) != (null);
                    if (thingModelJavaLangObjectNull) {
                        thingModel.toggle();
                    }
                    break;
                }
                case 2: {
                    thingModelJavaLangObjectNull = (thingModel) != (null);
                    if (thingModelJavaLangObjectNull) {
                        thingModel.toggle();
                    }
                    break;
                }
            }
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            // Ids 38, 27 and 31 map to the thing model, child model and state; any other id
            // returns false.
            if (38 == variableId) {
                setThingModel((ToggleControl) variable);
            } else if (27 == variableId) {
                setChildModel((ButtonState) variable);
            } else if (31 == variableId) {
                setState((State) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setThingModel(ToggleControl thingModel) {
            this.thingModel = thingModel;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        }

        @Override
        public void setChildModel(ButtonState childModel) {
            this.childModel = childModel;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }

        @Override
        public void setState(State state) {
            this.state = state;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Bits are copied and cleared together so changes during the pass trigger another one.
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            ObservableField<Drawable> iconDrawable = null;
            ObservableField<Boolean> checked = null;
            ObservableField<String> text = null;
            ObservableField<Drawable> background = null;
            ObservableField<Reachable> observeReachable = null;

            ToggleControl thingModel = this.thingModel;
            ButtonState childModel = this.childModel;

            Drawable iconDrawable_get = null;
            Drawable background_get = null;
            boolean checked_get = false;
            String text_get = null;
            boolean reachableNotNormal = false;

            // 0x13d is the union of the four ToggleControl section masks. Example: a label change
            // sets 0x10, which matches 0x13d and then only 0x130, so only the label is re-read and
            // set on the button.
            if ((dirtyFlags & 0x13dL) != 0) {

                if ((dirtyFlags & 0x121L) != 0) {
                    if (thingModel != null) {
                        iconDrawable = thingModel.observeThumbDrawable();
                    }
                    updateRegistration(0, iconDrawable);

                    if (iconDrawable != null) {
                        iconDrawable_get = iconDrawable.get();
                    }
                }

                if ((dirtyFlags & 0x124L) != 0) {
                    if (thingModel != null) {
                        background = thingModel.observeBackground();
                    }
                    updateRegistration(2, background);

                    if (background != null) {
                        background_get = background.get();
                    }
                }

                if ((dirtyFlags & 0x128L) != 0) {
                    if (thingModel != null) {
                        checked = thingModel.observeChecked();
                    }
                    updateRegistration(3, checked);

                    // safeUnbox turns a missing observable or a null value into false.
                    checked_get = ViewDataBinding.safeUnbox(checked != null ? checked.get() : null);
                }

                if ((dirtyFlags & 0x130L) != 0) {
                    if (thingModel != null) {
                        text = thingModel.observeLabel();
                    }
                    updateRegistration(4, text);

                    if (text != null) {
                        text_get = text.get();
                    }
                }
            }

            if ((dirtyFlags & 0x142L) != 0) {
                if (childModel != null) {
                    observeReachable = childModel.observeReachable();
                }
                updateRegistration(1, observeReachable);

                Reachable reachable = null;
                if (observeReachable != null) {
                    reachable = observeReachable.get();
                }
                // Example: with no ButtonState or no reachable value the inner expression is
                // false, so reachableNotNormal is true and the root is marked unreachable.
                reachableNotNormal = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
            }

            if ((dirtyFlags & 0x124L) != 0) {
                ViewBindingAdapter.setBackground(this.divider, background_get);
            }
            if ((dirtyFlags & 0x121L) != 0) {
                ViewBindingAdapter.setBackground(this.actionButton, iconDrawable_get);
            }
            // click listeners are attached only on the initial full binding
            if ((dirtyFlags & 0x100L) != 0) {
                this.actionButton.setOnClickListener(this.clearClickListener);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                this.rootLayout.setOnClickListener(this.toggleClickListener);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                TextViewBindingAdapter.setText(this.actionButton, text_get);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                BindingAdapters.setUnreachable(this.rootLayout, reachableNotNormal);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                // Thumb width and height come from dimension resources in pixels and are passed
                // along with the checked flag.
                ToggleThumbBindings.setThumbState(this.rootLayout, checked_get,
                        this.rootLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_thumb_width),
                        this.rootLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_thumb_height)
                );
            }
        }
    }
}
