/*
 * Shows, for one IxroLinViewModel, a list of supported devices and a shop button, and forwards
 * shop-button clicks to the model. The model's ixroLin observable is registered under local id 0.
 * Its changes, a new model and invalidateAll all share one mask, so any of them redraws the four
 * views together. The click listener is attached only on a full invalidation, and a click reads
 * the current DetailExtension again and passes it to the model.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import app.extension.IxroLinViewModel;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ListAdapters;
import callback.ClickListener;
import com.kakao.i.home.data.entity.DetailExtension;

import java.util.List;

/**
 * Binds an IxroLinViewModel's ixroLin to the supported-devices list and the shop
 * button. Dirty bits: 0x1 ixroLin, 0x2 model, 0x4 full invalidation.
 */
public class ExtensionItemBinding3 extends PresenterBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Holds every bit until the constructor's invalidateAll sets 0x4. It is read and written under
     * this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout supportedLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final ImageButton shopButton;
    // listeners
    private final View.OnClickListener mCallback1;

    public ExtensionItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found from binding tags because there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExtensionItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, used for the ixroLin observable.
        super(bindingComponent, root, 1
            );
        this.supportedLayout = (LinearLayout) bindings[0];
        this.supportedLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.shopButton = (ImageButton) bindings[3];
        this.shopButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Runs the first pass, and that pass is the one that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x4 sits in the 0x7 mask, so any overwritten bit is
                // still covered.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted and cast to IxroLinViewModel. Other ids return false.
        if (38 == variableId) {
            setModel((IxroLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IxroLinViewModel Model) {
        this.mPresenterModel = Model;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new model rereads ixroLin and redraws
            // all four views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists, and only a BR._all notification marks bit 0x1. Anything else
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeExtension((ObservableField<DetailExtension>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExtension(ObservableField<DetailExtension> Extension, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a change during the pass schedules another
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean lViewModelIxroLinGetSupportedDevicesIsEmpty = false;
        List<String> viewModelIxroLinGetSupportedDevices;
        IxroLinViewModel viewModel = this.mPresenterModel;
        boolean lViewModelIxroLinGetShopLinkAosNull;

        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.ixroLin
                ObservableField<DetailExtension> viewModelIxroLin;
                if (viewModel != null) {
                    viewModelIxroLin = viewModel.getIxroLin();
                } else {
                    viewModelIxroLin = null;
                }
            // Re-registering id 0 moves the listener to the current model's observable, or drops
            // it when there is none.
            updateRegistration(0, viewModelIxroLin);

                    // read viewModel.ixroLin.get()
                    DetailExtension viewModelIxroLinGet;
                    if (viewModelIxroLin != null) {
                        viewModelIxroLinGet = viewModelIxroLin.get();
                    } else {
                        viewModelIxroLinGet = null;
                    }
                String viewModelIxroLinGetShopLinkAos;
                if(viewModelIxroLinGet != null) {
                        // read viewModel.ixroLin.get().supportedDevices
                        viewModelIxroLinGetSupportedDevices = viewModelIxroLinGet.getSupportedDevices();
                        // read viewModel.ixroLin.get().shopLinkAos
                        viewModelIxroLinGetShopLinkAos = viewModelIxroLinGet.getShopLinkAos();
                } else {
                    viewModelIxroLinGetShopLinkAos = null;
                    viewModelIxroLinGetSupportedDevices = null;
                }
                // A null list counts as not empty. Example: a missing extension gives a null list,
                // the flag false and the section shown. An empty list gives true and the section
                // hidden.
                boolean supportedDevicesIsEmpty = viewModelIxroLinGetSupportedDevices != null ? viewModelIxroLinGetSupportedDevices.isEmpty() : false;
                // No shop link hides both the divider and the shop button.
                lViewModelIxroLinGetShopLinkAosNull = viewModelIxroLinGetShopLinkAos == null;
                lViewModelIxroLinGetSupportedDevicesIsEmpty = safeUnbox(supportedDevicesIsEmpty);
        } else {
            viewModelIxroLinGetSupportedDevices = null;
            lViewModelIxroLinGetShopLinkAosNull = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setHidden(this.supportedLayout, lViewModelIxroLinGetSupportedDevicesIsEmpty);
            ListAdapters.setItems(this.contentLayout, com.kakao.i.home.R.layout.item_section_content_string, viewModelIxroLinGetSupportedDevices, null);
            BindingAdapters.setHidden(this.divider, lViewModelIxroLinGetShopLinkAosNull);
            BindingAdapters.setHidden(this.shopButton, lViewModelIxroLinGetShopLinkAosNull);
        }
        // Attached only on a full invalidation. A new model does not need it, because onClick
        // reads the model at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.shopButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceView, View callbackArg_0) {
            // The model and its ixroLin value are read at click time. A null model or observable
            // drops the click, while a null value is still passed on.
            IxroLinViewModel viewModel = this.mPresenterModel;
            if (viewModel != null) {
                // viewModel.ixroLin
                ObservableField<DetailExtension> viewModelIxroLin = viewModel.getIxroLin();
                if (viewModelIxroLin != null) {
                    viewModel.onDetailExtensionSelected(viewModelIxroLin.get());
                }
            }
    }
}
