/*
 * Binds one extension row (icon, name, supported-thing description, divider and a clickable root)
 * to a SimpleExtension, and sends taps to an ExtensionSelectListener. Each setter records a dirty
 * bit under the instance lock and requests a rebind. executeBindings later takes the bits, clears
 * them, and refreshes the views only when the extension changed or a full refresh is pending. A
 * tap on the root reaches onClick through a ClickListener created with id 1, which passes the
 * extension id to the listener. An extension whose status is Upcoming gets a disabled,
 * non-clickable root and a visible divider.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.entity.SimpleExtension;
import com.kakao.i.home.data.valueobject.ServiceStatus;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.rensarex.ExtensionBindings;
import app.rensarex.ExtensionSelectListener;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ProfileImageBindings;
import callback.ClickListener;

public class ExtensionItemBinding extends ItemLinkableExtensionBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final View.OnClickListener mClickCallback;
    /**
     * Dirty bits: 0x1 extension set, 0x2 listener set, 0x4 full refresh. They are read and written
     * only inside synchronized(this), so a setter call and a rebind pass never lose each other's
     * bits.
     */
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        SPARSE_VIEWS = null;
    }

    public ExtensionItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects the five views of the layout into an array that the private
        // constructor reads by index: 0 is the root, and 1 to 4 are the child views it casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, ExtensionItemBinding.INCLUDES, ExtensionItemBinding.SPARSE_VIEWS));
    }

    private ExtensionItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] array) {
        // The 0 is the number of observable slots: this binding never registers an observable, so
        // no field change can arrive.
        super(bindingComponent, root, 0, (ImageView)array[1], (View)array[4], (TextView)array[2], (TextView)array[3]);
        // All bits start set, so nothing counts as clean before invalidateAll replaces them with
        // the full-refresh bit.
        this.mDirtyFlags = -1L;
        this.iconImage.setTag((Object)null);
        this.dividerView.setTag((Object)null);
        (this.mRoot = (ConstraintLayout)array[0]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.setRootTag(root);
        // Created once and reused: every rebind hands the same instance to the root, and the 1 is
        // the id that onClick receives.
        this.mClickCallback = new ClickListener((ClickListener.ClickHandler)this, 1);
        this.invalidateAll();
    }

    @Override
    public void setExtension(@Nullable final SimpleExtension t) {
        this.extension = t;
        synchronized (this) {
            // Only 0x1 is part of the 0x5 mask that executeBindings tests; 17 is the same id that
            // setVariable routes to this setter.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x2 from setExtensionPresenter, even though
            // executeBindings does no view work for that bit alone.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x4 is inside the 0x5 mask that gates
            // every view update.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Both values are read at tap time, so a listener set after the last rebind still receives
        // the tap. A null extension or a null listener makes the tap do nothing.
        final SimpleExtension simpleExtension = this.extension;
        final ExtensionSelectListener extensionState = this.extensionState;
        final boolean b = extensionState != null;
        final boolean b2 = simpleExtension != null;
        if (b && b2) {
            extensionState.onExtensionSelected(simpleExtension.getId());
        }
    }

    @Override
    protected boolean onFieldChange(final int i, final Object o, final int j) {
        // No observable is ever registered here, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(final int i, final Object o) {
        boolean b = true;
        if (17 == i) {
            this.setExtension((SimpleExtension)o);
        }
        else if (11 == i) {
            this.setExtensionPresenter((ExtensionSelectListener)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs after this
            // point sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SimpleExtension t = this.extension;
        // 0x5 is extension plus full refresh; a change of only the listener (0x2) gives 0 here and
        // leaves every view untouched.
        final long n = dirtyFlags & 0x5L;
        boolean notUpcoming = false;
        String name = null;
        if (n != 0L) {
            ServiceStatus serviceStatus = null;
            // With a null extension the name and status stay null and the status is not Upcoming.
            // The row then becomes enabled and clickable with its divider gone, while onClick
            // ignores taps.
            if (t != null) {
                name = t.getName();
                serviceStatus = t.getServiceStatus();
            }
            boolean upcoming = false;
            if (serviceStatus == ServiceStatus.Upcoming) {
                upcoming = true;
            }
            // Upcoming extensions cannot be selected
            notUpcoming = !ViewDataBinding.safeUnbox(upcoming);
        }
        if (n != 0L) {
            ProfileImageBindings.bindSimpleIcon(this.iconImage, t);
            // The divider is gone for every status except Upcoming. Example: status Upcoming gives
            // notUpcoming false, so the divider shows, the root is disabled and the click adapter
            // receives false.
            BindingAdapters.setGone(this.dividerView, notUpcoming);
            ((View)this.mRoot).setEnabled(notUpcoming);
            // ViewBindingAdapter.setOnClick sets the listener and makes the view clickable only
            // when the flag is true, so Upcoming rows cannot be tapped.
            ViewBindingAdapter.setOnClick((View)this.mRoot, this.mClickCallback, notUpcoming);
            TextViewBindingAdapter.setText(this.titleText, (CharSequence)name);
            ExtensionBindings.setSupportedThingNames(this.descriptionText, t);
        }
    }

    @Override
    public void setExtensionPresenter(@Nullable final ExtensionSelectListener extensionState) {
        this.extensionState = extensionState;
        synchronized (this) {
            // The listener is read only in onClick, so this bit requests a rebind that changes no
            // view.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
}
