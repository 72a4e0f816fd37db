/*
 * Binds a single text row to a DetectSensorViewModel: the row's visibility follows the model's
 * alert flag, and its text follows the model's detect-time field. setItem marks bit 0x4, and
 * changes of the two registered observables mark 0x1 and 0x2. executeBindings then reads only the
 * values those bits mark as changed. A null item or null field leaves the row hidden and the text
 * null.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import ui.thing.DetectSensorViewModel;

public class TitleRowBinding extends ItemDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView titleText;
    /**
     * Bits: 0x1 alert flag, 0x2 detect-time text, 0x4 item set, 0x8 full refresh.
     */
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        SPARSE_VIEWS = null;
    }

    public TitleRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, TitleRowBinding.INCLUDES, TitleRowBinding.SPARSE_VIEWS));
    }

    private TitleRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] array) {
        // The 2 reserves observable slots 0 (alert flag) and 1 (detect-time text), matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        (this.mRoot = (LinearLayout)array[0]).setTag((Object)null);
        (this.titleText = (TextView)array[1]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeTitle(final ObservableField<String> field, final int n) {
        // Only a change of the whole observable (property id 0) marks the bit; any other id
        // returns false, and the flag handler below follows the same rule.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFlag(final ObservableBoolean flag, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 0x8, which belongs to both view masks 0xD and 0xE, so a full refresh rewrites
            // the visibility and the text.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeTitle((ObservableField<String>)o, n2);
            }
            case 0: {
                return this.onChangeFlag((ObservableBoolean)o, n2);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DetectSensorViewModel item = this.item;
        boolean visible = false;
        String title = null;
        if ((dirtyFlags & 0xFL) != 0L) {
            // 0xD is full refresh, item and alert flag; a change of only the text skips this read.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean visibleFlag;
                if (item != null) {
                    visibleFlag = item.getAlertField();
                }
                else {
                    visibleFlag = null;
                }
                // Slot 0 follows the current item's flag. With no item the slot is cleared and
                // visible stays false.
                this.updateRegistration(0, visibleFlag);
                if (visibleFlag != null) {
                    visible = visibleFlag.get();
                }
                visible = ViewDataBinding.safeUnbox(visible);
            }
            // 0xE is full refresh, item and text, so a change of only the alert flag leaves the
            // text untouched.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField<String> titleField;
                if (item != null) {
                    titleField = item.getDetectTimeField();
                }
                else {
                    titleField = null;
                }
                this.updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // A false or missing alert flag hides the whole row, so the text is shown only while
            // the alert flag is true.
            BindingAdapters.setVisible(this.mRoot, visible);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, (CharSequence)title);
        }
    }

    @Override
    public void setItem(@Nullable final DetectSensorViewModel p) {
        this.item = p;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // 38 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int i, final Object o) {
        boolean b;
        if (38 == i) {
            this.setItem((DetectSensorViewModel)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
