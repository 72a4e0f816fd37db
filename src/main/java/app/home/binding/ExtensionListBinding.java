/*
 * Shows four lists of SimpleExtension items from an ExtensionStateSource in a scroll view, plus a
 * progress bar and a loading container driven by the source's loading flag. The loading flag and
 * each list are ObservableFields registered in local slots 0 to 4. When one fires, onFieldChange
 * ORs its bit (0x1 to 0x10) into mDirtyFlags. setViewModel sets 0x20 and invalidateAll sets 0x40,
 * and executeBindings then reads only the sections whose masks match, re-registers those
 * observables and updates the matching views.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rensarex.ExtensionBindings;
import app.rensarex.ExtensionStateSource;
import app.ui.binding.BindingAdapters;

import com.kakao.i.home.data.entity.SimpleExtension;

import java.util.List;

public class ExtensionListBinding extends FragmentExtensionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    @NonNull
    private final LinearLayout loadingContainer;
    /**
     * Labels mapped at indices 3, 5, 7 and 9. Each one is hidden together with one list, but the
     * pairing does not follow index order; see executeBindings.
     */
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final TextView secondLabel;
    @NonNull
    private final TextView thirdLabel;
    @NonNull
    private final TextView fourthLabel;

    /**
     * Bits: 0x1 loading, 0x2 linked, 0x4 device, 0x8 apartment, 0x10 upcoming extensions, 0x20
     * view model, 0x40 full refresh. The initial -1 keeps pending true until the constructor
     * resets it.
     */
    private long mDirtyFlags = -1L;

    public ExtensionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ExtensionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 5 is the observable slot count. The lists come from indices 8, 6, 4 and 10 and
        // become firstList, secondList, thirdList and fourthList in that order.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[10]);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.thirdList.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.loadingContainer = (LinearLayout) bindings[2];
        this.loadingContainer.setTag(null);
        this.firstLabel = (TextView) bindings[3];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[5];
        this.secondLabel.setTag(null);
        this.thirdLabel = (TextView) bindings[7];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (TextView) bindings[9];
        this.fourthLabel.setTag(null);
        this.fourthList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, but every section mask below (0x61, 0x62, 0x64, 0x68, 0x70)
            // includes it. So a full refresh reads all five observables and also runs the
            // nested-scroll setup.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecentExtensions((ObservableField<List<SimpleExtension>>) object, fieldId);
            case 2 :
                return onChangeViewModelFavoriteExtensions((ObservableField<List<SimpleExtension>>) object, fieldId);
            case 3 :
                return onChangeViewModelInstalledExtensions((ObservableField<List<SimpleExtension>>) object, fieldId);
            case 4 :
                return onChangeViewModelOtherExtensions((ObservableField<List<SimpleExtension>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        // Property id 0 is the only id treated as a change of the field's value. Other ids return
        // false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRecentExtensions(ObservableField<List<SimpleExtension>> ViewModelRecentExtensions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteExtensions(ObservableField<List<SimpleExtension>> ViewModelFavoriteExtensions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInstalledExtensions(ObservableField<List<SimpleExtension>> ViewModelInstalledExtensions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOtherExtensions(ObservableField<List<SimpleExtension>> ViewModelOtherExtensions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((ExtensionStateSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExtensionStateSource ViewModel) {
        // 0x20 is in every section mask, so a new source causes all five observables to be read
        // again and their registrations moved to the new source's fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<SimpleExtension> viewModelInstalledExtensionsGet = null;
        ObservableField<List<SimpleExtension>> viewModelOtherExtensions = null;
        ExtensionStateSource viewModel = mViewModel;
        boolean viewModelOtherExtensionsEmpty = false;
        List<SimpleExtension> viewModelRecentExtensionsGet = null;
        List<SimpleExtension> viewModelOtherExtensionsGet = null;
        Boolean viewModelLoadingGet = null;
        ObservableField<List<SimpleExtension>> viewModelRecentExtensions = null;
        ObservableField<List<SimpleExtension>> viewModelFavoriteExtensions = null;
        ObservableField<List<SimpleExtension>> viewModelInstalledExtensions = null;
        boolean viewModelRecentExtensionsEmpty = false;
        boolean viewModelFavoriteExtensionsEmpty = false;
        boolean viewModelInstalledExtensionsEmpty = false;
        List<SimpleExtension> viewModelFavoriteExtensionsGet = null;
        ObservableField<Boolean> viewModelLoading1 = null;
        boolean safeUnboxViewModelLoadingGet = false;

        // 0x7f is the union of all section bits. When none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading1 = viewModel.getLoading();
                        }
                        // Registering runs even for null, which clears slot 0's listener. A
                        // replaced or null source's old field then stops triggering rebinds here.
                        updateRegistration(0, viewModelLoading1);


                        if (viewModelLoading1 != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading1.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                        safeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.recentExtensions
                            viewModelRecentExtensions = viewModel.getLinkedExtensions();
                        }
                        updateRegistration(1, viewModelRecentExtensions);


                        if (viewModelRecentExtensions != null) {
                            // read viewModel.recentExtensions.get()
                            viewModelRecentExtensionsGet = viewModelRecentExtensions.get();
                        }


                        // A null list keeps the empty flag false, so setHidden gets false for the
                        // label and list while setItems gets null.
                        if (viewModelRecentExtensionsGet != null) {
                            // read viewModel.recentExtensions.get().empty
                            viewModelRecentExtensionsEmpty = viewModelRecentExtensionsGet.isEmpty();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.favoriteExtensions
                            viewModelFavoriteExtensions = viewModel.getDeviceExtensions();
                        }
                        updateRegistration(2, viewModelFavoriteExtensions);


                        if (viewModelFavoriteExtensions != null) {
                            // read viewModel.favoriteExtensions.get()
                            viewModelFavoriteExtensionsGet = viewModelFavoriteExtensions.get();
                        }


                        if (viewModelFavoriteExtensionsGet != null) {
                            // read viewModel.favoriteExtensions.get().empty
                            viewModelFavoriteExtensionsEmpty = viewModelFavoriteExtensionsGet.isEmpty();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.installedExtensions
                            viewModelInstalledExtensions = viewModel.getApartmentExtensions();
                        }
                        updateRegistration(3, viewModelInstalledExtensions);


                        if (viewModelInstalledExtensions != null) {
                            // read viewModel.installedExtensions.get()
                            viewModelInstalledExtensionsGet = viewModelInstalledExtensions.get();
                        }


                        if (viewModelInstalledExtensionsGet != null) {
                            // read viewModel.installedExtensions.get().empty
                            viewModelInstalledExtensionsEmpty = viewModelInstalledExtensionsGet.isEmpty();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.otherExtensions
                            viewModelOtherExtensions = viewModel.getUpcomingExtensions();
                        }
                        updateRegistration(4, viewModelOtherExtensions);


                        if (viewModelOtherExtensions != null) {
                            // read viewModel.otherExtensions.get()
                            viewModelOtherExtensionsGet = viewModelOtherExtensions.get();
                        }


                        if (viewModelOtherExtensionsGet != null) {
                            // read viewModel.otherExtensions.get().empty
                            viewModelOtherExtensionsEmpty = viewModelOtherExtensionsGet.isEmpty();
                        }
                }
        }
        // Both views get the same unboxed flag, one through setVisible and the other through
        // setHidden.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setVisible(this.progressBar, safeUnboxViewModelLoadingGet);
            BindingAdapters.setHidden(this.loadingContainer, safeUnboxViewModelLoadingGet);
        }
        // Example: if getLinkedExtensions holds an empty list, bit 0x2 runs this block with empty
        // = true. setHidden then gets true for thirdLabel and firstList, and firstList still
        // receives the empty list.
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setHidden(this.thirdLabel, viewModelRecentExtensionsEmpty);
            ExtensionBindings.setItems(this.firstList, viewModelRecentExtensionsGet);
            BindingAdapters.setHidden(this.firstList, viewModelRecentExtensionsEmpty);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setHidden(this.secondLabel, viewModelFavoriteExtensionsEmpty);
            ExtensionBindings.setItems(this.secondList, viewModelFavoriteExtensionsGet);
            BindingAdapters.setHidden(this.secondList, viewModelFavoriteExtensionsEmpty);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setHidden(this.firstLabel, viewModelInstalledExtensionsEmpty);
            ExtensionBindings.setItems(this.thirdList, viewModelInstalledExtensionsGet);
            BindingAdapters.setHidden(this.thirdList, viewModelInstalledExtensionsEmpty);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setHidden(this.fourthLabel, viewModelOtherExtensionsEmpty);
            ExtensionBindings.setItems(this.fourthList, viewModelOtherExtensionsGet);
            BindingAdapters.setHidden(this.fourthList, viewModelOtherExtensionsEmpty);
        }
        // Runs only on a full refresh. Nested scrolling is switched off on each list so scrolling
        // is left to the enclosing NestedScrollView, and getBuildSdkInt limits the calls to API 21
        // and above.
        if ((dirtyFlags & 0x40L) != 0) {
            if (getBuildSdkInt() >= 21) {

                    this.firstList.setNestedScrollingEnabled(false);
                    this.secondList.setNestedScrollingEnabled(false);
                    this.thirdList.setNestedScrollingEnabled(false);
                    this.fourthList.setNestedScrollingEnabled(false);
            }
        }
    }
}
