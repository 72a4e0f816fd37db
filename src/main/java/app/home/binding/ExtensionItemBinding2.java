/*
 * Binds one extension list row: an icon and a name from a SimpleExtension, plus a click handler on
 * the row container that reports the extension's id to an ExtensionSelectListener. Setters store a
 * value, set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and touches only the views whose inputs changed. Clicks reach onClick
 * through a ClickListener with callback id 1, and onClick reads the current fields at that moment.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.entity.SimpleExtension;

import app.rensarex.ExtensionSelectListener;
import app.ui.binding.ProfileImageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

public class ExtensionItemBinding2 extends LinkedExtensionItemBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = null;

    @NonNull
    private final LinearLayout container;
    /**
     * Created once and attached to the container only on a full rebind, because onClick looks up
     * the extension and the listener when the click happens instead of capturing them.
     */
    private final View.OnClickListener clickListener;
    // Bit 0: extension, bit 1: listener, bit 2: full rebind.
    private long dirtyFlags;

    public ExtensionItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_BY_ID));
    }

    private ExtensionItemBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 goes to the superclass as the icon and slot 2 as the name view; slot 0 is the row
        // container kept here. The tags used to find these views during mapping are cleared
        // afterwards.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        // Overwrites the -1 above with the full-rebind bit alone, so the first executeBindings
        // sets the icon, the name and the click listener.
        invalidateAll();
    }

    @Override
    public void setExtension(@Nullable SimpleExtension extension) {
        this.extension = extension;
        synchronized (this) {
            // Bit 0 refreshes only the icon and the name; the click listener is not reattached.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, whichever setter set it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the per-field bits with bit 2, which both masks
            // in executeBindings (5 and 4) include.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change callback ever marks anything
        // dirty.
        return false;
    }

    @Override
    public final void onClick(int _internalCallbackId, View view) {
        SimpleExtension extension = this.extension;
        // Both values are read at click time, so a listener set after binding is used without a
        // rebind. Nothing is reported if either the listener or the extension is null.
        ExtensionSelectListener extensionSelectListener = device;
        if (extensionSelectListener != null) {
            boolean extensionJavaLangObjectNull = false;
            if (extension != null) {
                extensionJavaLangObjectNull = true;
            }
            if (extensionJavaLangObjectNull) {
                extensionSelectListener.onExtensionSelected(extension.getId());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 17 is routed to setExtension and id 11 to setDevice; any other id is rejected with
        // false.
        if (17 == variableId) {
            setExtension((SimpleExtension) variable);
            return true;
        } else if (11 != variableId) {
            return false;
        } else {
            setDevice((ExtensionSelectListener) variable);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SimpleExtension extension;
        String extensionName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a setter running during the
            // binding pass sets fresh bits for the next pass and its change is not lost.
            this.dirtyFlags = 0;
        }
        extension = this.extension;
        // Mask 5 means bit 0 (extension) or bit 2 (full rebind). With a null extension the name
        // stays null and bindSimpleIcon receives null.
        if (((dirtyFlags & 5) != 0) && extension != null) {
            extensionName = extension.getName();
        }
        if ((dirtyFlags & 5) != 0) {
            ProfileImageBindings.bindSimpleIcon(this.iconView, extension);
            TextViewBindingAdapter.setText(this.nameView, extensionName);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only a full rebind attaches the listener, because the listener object never changes
            // after construction.
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setDevice(@Nullable ExtensionSelectListener Device) {
        this.device = Device;
        synchronized (this) {
            // Bit 1 needs no view update in executeBindings, because onClick reads device
            // directly.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
