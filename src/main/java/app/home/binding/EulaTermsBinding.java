/*
 * Binds a GuardianConsentContract to a terms screen with a terms list, a confirm button, a
 * progress bar and a selection row. Five observable model fields each take a slot whose change
 * sets one dirty bit, while setViewModel and invalidateAll set broader bits. executeBindings reads
 * only the fields those bits require, re-registers listeners on them, and updates visibility,
 * enablement, text and the terms list. Button clicks go through one ClickListener into the model's
 * onClick.
 */
package app.home.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.GuardianConsentContract;
import app.ui.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.kakao.i.home.R;
import com.kakao.i.home.kakaoiauth.data.Terms;
import com.kakao.i.home.ui.eula.EulaActivity;

import java.util.List;

public class EulaTermsBinding extends LayoutBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layouts are included; these three views are found by id and occupy slots 7 to 9 of
        // the ten-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_container, 7);
        sViewsWithIds.put(R.id.checkbox, 8);
        sViewsWithIds.put(R.id.title, 9);
    }

    @NonNull
    private final LinearLayout mRootContainer;
    @NonNull
    private final ContentLoadingProgressBar mProgress;
    @NonNull
    private final LinearLayout mSelectContainer;
    @NonNull
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;
    private final ToolbarBinding mIncludedLayout;

    public EulaTermsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 10, sIncludes, sViewsWithIds));
    }

    private EulaTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, 0 to 4, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[3]
                , (CheckBox) bindings[8]
                , (RecyclerView) bindings[4]
                , (Button) bindings[5]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
        );
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        // Slot 6 may be null, so the toolbar wrapper is made only when the view exists. It is
        // bound with ToolbarBinding.bind, not as a contained binding, so it takes no part in
        // rebinds or pending checks.
        this.mIncludedLayout = bindings[6] != null ? ToolbarBinding.bind((View) bindings[6]) : null;
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mProgress = (ContentLoadingProgressBar) bindings[1];
        this.mProgress.setTag(null);
        this.mSelectContainer = (LinearLayout) bindings[2];
        this.mSelectContainer.setTag(null);
        this.button.setTag(null);
        this.setRootTag(root);
        // One listener, created with this handler and the id 1, is attached to the button on full
        // refresh.
        this.mCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 4 holds the submitting field; bit 0x10 re-reads it together with checking, since both
     * decide the progress bar and button visibility.
     */
    private boolean onChangeModelSelected(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }

    /**
     * Slot 3 holds the under-age field; bit 8 refreshes only the button text.
     */
    private boolean onChangeModelUnderAge(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Slot 2 holds the terms list field; bit 4 pushes the list into the RecyclerView.
     */
    private boolean onChangeModelTerms(ObservableField<List<Terms.Term>> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Slot 1 holds the guardian-required field; bit 2 refreshes whether the button is enabled.
     */
    private boolean onChangeModelEnabled(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    /**
     * Only fieldId 0, the id ObservableField.set reports, marks slot 0 (the checking field) dirty
     * with bit 1. Any other id returns false and schedules nothing.
     */
    private boolean onChangeModelChecked(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Only this binding's own bits count, since it holds no contained bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 (0x40) is the full-refresh bit; every mask in executeBindings includes it, and it
            // alone attaches the click listener.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelChecked((ObservableField) object, fieldId);
            case 1:
                return this.onChangeModelEnabled((ObservableField) object, fieldId);
            case 2:
                return this.onChangeModelTerms((ObservableField) object, fieldId);
            case 3:
                return this.onChangeModelUnderAge((ObservableField) object, fieldId);
            case 4:
                return this.onChangeModelSelected((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The click id is ignored and the view is passed on, and with no model the click does nothing.
     * The model is read at click time, so a later setViewModel takes effect without re-attaching
     * the listener.
     */
    @Override
    public final void onClick(int id, View view) {
        GuardianConsentContract model = this.mViewModel;
        if ((model != null)) {
            model.onClick(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bits above 0x7f are not model state. executeBindings adds 0x200 or 0x400 for checking
        // false or true, and 0x80 or 0x100 for under-age false or true, to steer steps within this
        // pass only.
        GuardianConsentContract model = this.mViewModel;
        Boolean enabled = null;
        boolean checking = false;
        String confirm = null;
        List terms = null;
        boolean submitting = false;
        boolean underAge = false;
        boolean visible = false;
        boolean submitting1 = false;
        if ((0x7fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x71L) != 0L) {
                ObservableField<Boolean> field = null;
                if (model != null) {
                    field = model.getChecking();
                }

                this.updateRegistration(0, field);
                if (field != null) {
                    enabled = field.get();
                }

                if ((dirtyFlags & 0x61L) != 0L) {
                    visible = ViewDataBinding.safeUnbox(enabled);
                }

                // safeUnbox turns a null field or model into false. With no checking value the
                // list is shown, and the progress bar only while submitting is true.
                submitting = ViewDataBinding.safeUnbox(enabled);
                if ((dirtyFlags & 0x71L) != 0L) {
                    // Only 0x200, checking false, leads to reading the submitting field, because a
                    // true checking value already decides the result.
                    if (submitting) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<Boolean> field1 = null;
                if (model != null) {
                    field1 = model.getGuardianRequired();
                }

                this.updateRegistration(1, field1);
                Boolean guardianRequired = null;
                if (field1 != null) {
                    guardianRequired = field1.get();
                }

                // checking holds the guardian-required value and later sets whether the button is
                // enabled; null gives false, a disabled button.
                checking = ViewDataBinding.safeUnbox(guardianRequired);
            }

            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<List<Terms.Term>> field2 = null;
                if (model != null) {
                    field2 = model.getTerms();
                }

                this.updateRegistration(2, field2);
                if (field2 != null) {
                    terms = field2.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField<Boolean> field3 = null;
                if (model != null) {
                    field3 = model.getUnderAge();
                }

                this.updateRegistration(3, field3);
                Boolean underAgeValue = null;
                if (field3 != null) {
                    underAgeValue = field3.get();
                }

                // Under-age picks the button label; a missing value counts as false and gives the
                // regular confirm text.
                underAge = ViewDataBinding.safeUnbox(underAgeValue);
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (underAge) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                Resources resources;
                if (underAge) {
                    resources = this.button.getResources();
                    confirm = resources.getString(R.string.button_confirm_under_age);
                } else {
                    resources = this.button.getResources();
                    confirm = resources.getString(R.string.button_confirm);
                }
            }
        }

        // The submitting field is read, and its listener registered, only when checking is false;
        // otherwise submitting1 stays false until the OR below.
        if ((0x200L & dirtyFlags) != 0L) {
            ObservableField<Boolean> ref1 = null;
            if (model != null) {
                ref1 = model.getSubmitting();
            }

            this.updateRegistration(4, ref1);
            Boolean submittingValue = null;
            if (ref1 != null) {
                submittingValue = ref1.get();
            }

            submitting1 = ViewDataBinding.safeUnbox(submittingValue);
        }

        // submitting1 becomes checking OR submitting: it shows the progress bar, and its opposite
        // the button. Example: checking false and submitting true show the progress bar and hide
        // the button; both false show the button.
        if ((0x71L & dirtyFlags) != 0L) {
            if (submitting) {
                submitting1 = true;
            }

            submitting = !submitting1;
        }

        // The container and list follow the checking value alone, while the progress bar also
        // depends on submitting.
        if ((0x61L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.container, !visible);
            BindingAdapters.setVisible(this.recyclerView, !visible);
        }

        if ((0x64L & dirtyFlags) != 0L) {
            // terms is null when the model or field is missing, and setTerms receives that null as
            // is.
            EulaActivity.setTerms(this.recyclerView, terms);
        }

        if ((0x71L & dirtyFlags) != 0L) {
            // The progress bar and the selection row with button are always opposite, so one side
            // is visible in every pass that updates them.
            BindingAdapters.setVisible(this.mProgress, submitting1);
            BindingAdapters.setVisible(this.mSelectContainer, submitting);
            BindingAdapters.setVisible(this.button, submitting);
        }

        if ((0x62L & dirtyFlags) != 0L) {
            this.button.setEnabled(checking);
        }

        // The listener does not depend on the model, so it is attached only on full refresh, which
        // the constructor triggers.
        if ((0x40L & dirtyFlags) != 0L) {
            this.button.setOnClickListener(this.mCallback);
        }

        if ((0x68L & dirtyFlags) != 0L) {
            // The label changes only for bit 8, a new model or a full refresh; otherwise the
            // previous text stays.
            TextViewBindingAdapter.setText(this.button, confirm);
        }

    }

    /**
     * Only id 38 is handled, by setViewModel; other ids return false. A value of another type for
     * 38 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.setViewModel((GuardianConsentContract) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 0x20 is in every field mask (0x71, 0x62, 0x64 and 0x68), so a new model runs every
     * update step.
     */
    @Override
    public void setViewModel(@Nullable GuardianConsentContract viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }
}
