/*
 * Keeps an extension detail screen in step with an IxroLinViewModel. Nine observable fields of the
 * view model are registered as local fields, and each change sets one dirty bit. executeBindings
 * then reads only the fields, and updates only the views, whose bits are set. Two nested
 * PresenterBinding instances, included inside the two containers passed to the superclass, share
 * this binding's view model and lifecycle owner. They are invalidated, checked for pending work
 * and executed together with it. Click listeners created once in the constructor are attached on a
 * full rebind and routed through onClick to the view model by source id.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.extension.ExtensionBindingAdaptersKt;
import app.extension.IxroLinViewModel;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ListAdapters;
import app.ui.binding.ProfileImageBindings;
import app.widget.ErrorStateViewsKt;
import com.kakao.i.home.data.entity.DetailExtension;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.ui.widget.TalneZoButton;
import com.kakao.i.home.ui.widget.ErrorStateView;
import device.DeviceResult;

import java.util.List;

/**
 * Binds an IxroLinViewModel to the extension detail screen and two included
 * supported-devices layouts. It also routes three click sources back to the view model.
 */
public class IxroLinBinding2 extends IxroLinBinding
        implements ClickListener.Listener {

    /**
     * Mapped slots 5 and 10 are containers that each include layout_extension_supported_devices.
     * The included bindings land in slots 23 and 24, which the constructor reads as guideBinding
     * and supportedDevicesBinding. Because sViewsWithIds is null, every view is found by its
     * binding tag rather than by an id.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(
            5
            , new String[] {"layout_extension_supported_devices"}
            , new int[] {23}
            , new int[] {com.kakao.i.home.R.layout.layout_extension_supported_devices});
        sIncludes.setIncludes(
            10
            , new String[] {"layout_extension_supported_devices"}
            , new int[] {24}
            , new int[] {com.kakao.i.home.R.layout.layout_extension_supported_devices});
        sViewsWithIds = null;
    }

    /**
     * Nested bindings for the two includes. The view model, lifecycle owner, invalidation, pending
     * checks and execution are all passed on to both.
     */
    private final PresenterBinding guideBinding;
    private final PresenterBinding supportedDevicesBinding;

    private final NestedScrollView scrollView;

    private final LinearLayout emptyLayout;

    private final LinearLayout linkedLayout;

    private final View dividerView;

    private final LinearLayout voiceLayout;

    private final TalneZoButton actionButton;

    private final TextView deviceCountView;

    private final TextView deviceNameView;

    private final LinearLayout errorLayout;

    private final ImageView iconView;

    private final ErrorStateView errorView;

    private final LinearLayout retryLayout;

    private final ErrorStateView errorStateView;

    private final TextView nameView;

    private final Button linkButton;

    private final LinearLayout melroRoContainer;

    private final LinearLayout melroRoItems;

    private final LinearLayout infoLayout;

    private final TextView titleView;

    /**
     * Built once in the constructor. They are attached to the error views and the link button only
     * when the full-rebind bit 0x400 is set.
     */
    private final View.OnClickListener retryClickListener;

    private final View.OnClickListener linkClickListener;

    private final View.OnClickListener errorClickListener;

    // Bits 0x1-0x100 track the observed fields, 0x200 the view model, 0x400 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into a 25-slot array, one slot per tagged view or included binding,
     * and hands that array to the private constructor.
     */
    public IxroLinBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view
                , ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The super call declares 9 observed local fields, matching ids 0 to 8 in onFieldChange. It
     * also passes the four views the superclass keeps: the RecyclerViews in slots 18 and 16 and
     * the include containers in slots 10 and 5.
     */
    private IxroLinBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , 9, (RecyclerView) bindings[18], (RecyclerView) bindings[16], (LinearLayout) bindings[10]
            , (LinearLayout) bindings[5]
        );
        // Binding tags written into the layout for mapping are cleared once each view has been
        // captured.
        this.extensionList.setTag(null);
        this.detailList.setTag(null);
        this.detailContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.supportedDevicesBinding = (PresenterBinding) bindings[24];
        // Makes this binding the parent of the included one, so the include is tied to this
        // binding's rebinds.
        setContainedBinding(this.supportedDevicesBinding);
        this.linkedLayout = (LinearLayout) bindings[11];
        this.linkedLayout.setTag(null);
        this.dividerView = (View) bindings[12];
        this.dividerView.setTag(null);
        this.voiceLayout = (LinearLayout) bindings[13];
        this.voiceLayout.setTag(null);
        this.actionButton = (TalneZoButton) bindings[14];
        this.actionButton.setTag(null);
        this.deviceCountView = (TextView) bindings[15];
        this.deviceCountView.setTag(null);
        this.deviceNameView = (TextView) bindings[17];
        this.deviceNameView.setTag(null);
        this.errorLayout = (LinearLayout) bindings[19];
        this.errorLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.errorView = (ErrorStateView) bindings[20];
        this.errorView.setTag(null);
        this.retryLayout = (LinearLayout) bindings[21];
        this.retryLayout.setTag(null);
        this.errorStateView = (ErrorStateView) bindings[22];
        this.errorStateView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.linkButton = (Button) bindings[4];
        this.linkButton.setTag(null);
        this.guideBinding = (PresenterBinding) bindings[23];
        setContainedBinding(this.guideBinding);
        this.melroRoContainer = (LinearLayout) bindings[6];
        this.melroRoContainer.setTag(null);
        this.melroRoItems = (LinearLayout) bindings[7];
        this.melroRoItems.setTag(null);
        this.infoLayout = (LinearLayout) bindings[8];
        this.infoLayout.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.extensionContainer.setTag(null);
        setRootTag(view);
        // listeners
        this.retryClickListener = new ClickListener(this, 2);
        // The second ClickListener argument is the source id passed back to onClick: 2 for the
        // retry action, 1 for the link button and 3 for the error-state action.
        this.linkClickListener = new ClickListener(this, 1);
        this.errorClickListener = new ClickListener(this, 3);
        // Replaces the all-ones starting value of the flags with just the full-rebind bit,
        // invalidates both includes and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x400 alone is enough: every mask tested against the stored flags in
        // executeBindings includes 0x400. The remaining bits are derived during that pass.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Includes are invalidated too, so a full rebind also refreshes both nested layouts.
        this.guideBinding.invalidateAll();
        this.supportedDevicesBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or if either included binding reports
            // its own pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.guideBinding.hasPendingBindings()) {
            return true;
        }
        if (this.supportedDevicesBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.guideBinding.setLifecycleOwner(lifecycleOwner);
        this.supportedDevicesBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 38 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell it was not handled.
        if (38 == variableId) {
            setViewModel((IxroLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings, not the handler
        // names: 0 getIxroLin, 1 getDisplayState, 2 isShopVisible, 3 getConnectedThings, 4
        // isEditable, 5 getDiscoveredThings, 6 isLinkLoading, 7 isDiscoverVisible, 8
        // isConnectEnabled.
        switch (localFieldId) {
            case 0 :
                return onExtensionChanged((ObservableField<DetailExtension>) object, fieldId);
            case 1 :
                return onDeviceStatusChanged((ObservableField<DeviceResult>) object, fieldId);
            case 2 :
                return onLinkedChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onDevicesChanged((ObservableField<List<Thing>>) object, fieldId);
            case 4 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onSupportedThingsChanged((ObservableField<List<Thing>>) object, fieldId);
            case 6 :
                return onNoticeChanged((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onAdditionalChanged((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onVoiceEnabledChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets the single bit 1 << localFieldId (here 0x1) when fieldId is 0, the
     * id sent for a whole-value change. It returns true so a rebind is requested; any other
     * fieldId is ignored.
     */
    private boolean onExtensionChanged(ObservableField<DetailExtension> ExtensionBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeviceStatusChanged(ObservableField<DeviceResult> DeviceStatusLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 is the shop-visibility field, which decides only whether the link button is enabled.
     */
    private boolean onLinkedChanged(ObservableField<Boolean> LinkedBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDevicesChanged(ObservableField<List<Thing>> DevicesBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 is the edit-mode field. It drives the voice layout directly and, through the 0x710
     * mask, the divider.
     */
    private boolean onLoadingChanged(ObservableField<Boolean> LoadingBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSupportedThingsChanged(ObservableField<List<Thing>> SupportedThingsBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 is the link-loading field, which controls only the title view's visibility.
     */
    private boolean onNoticeChanged(ObservableField<Boolean> NoticeBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 is the discover-visibility field. It sits in the 0x681 mask because its value only
     * matters once the linked state has been recomputed.
     */
    private boolean onAdditionalChanged(ObservableField<Boolean> AdditionalBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 is the connect-enabled field, which feeds both the action button and the divider.
     */
    private boolean onVoiceEnabledChanged(ObservableField<Boolean> VoiceEnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during the bind
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works against the same view model
        // instance.
        IxroLinViewModel viewModel = mViewModel;
        boolean voiceDisabled;
        Boolean voiceEnabledValue;
        boolean voiceEnabled;
        boolean melroRoEmpty;
        boolean linked;
        boolean extensionMissing;
        boolean statusError;
        String linkButtonText;
        String extensionName;
        boolean supportedThingsEmpty;
        boolean statusNoDevice;
        boolean notLinked;
        boolean packageIdMissing;
        boolean connectedThingsEmpty;
        List<Thing> supportedThings;
        List<Thing> connectedThings;
        List<String> melroRo;
        boolean editMode;
        boolean statusSuccess;
        DetailExtension extension;
        boolean linkButtonEnabled;
        boolean notLoading;
        ObservableField<Boolean> voiceEnabledField;

        // 0x7ff covers the nine field bits, the view-model bit and the full-rebind bit. When none
        // is set, all values fall to the defaults in the else branch.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // This block also runs for bit 0x80, so the linked state is recomputed whenever
            // discover visibility changes; the status layouts depend on both values.
            if ((dirtyFlags & 0x681L) != 0) {
                ObservableField<DetailExtension> liveExtension;
                if (viewModel != null) {
                    liveExtension = viewModel.getIxroLin();
                } else {
                    liveExtension = null;
                }
                // Registering a null field as well keeps local field 0 tied to the current model's
                // field and drops the observer on any previous one.
                updateRegistration(0, liveExtension);
                if (liveExtension != null) {
                    extension = liveExtension.get();
                } else {
                    extension = null;
                }
                // Limits the text, icon and guide-list updates to changes of the extension itself,
                // the view model, or a full rebind. A discover-visibility change alone skips them.
                long extensionFlags = dirtyFlags & 0x601L;
                if (extensionFlags != 0) {
                    extensionMissing = extension == null;
                    String androidPackageId;
                    if (extension != null) {
                        androidPackageId = extension.getAndroidPackageId();
                        melroRo = extension.getMelroRo();
                        extensionName = extension.getName();
                    } else {
                        androidPackageId = null;
                        melroRo = null;
                        extensionName = null;
                    }
                    packageIdMissing = androidPackageId == null;
                    // A null guide list counts as not empty, so the guide container stays visible
                    // and the list binder receives null.
                    melroRoEmpty = safeUnbox(melroRo != null ? melroRo.isEmpty() : false);
                } else {
                    melroRo = null;
                    extensionName = null;
                    extensionMissing = false;
                    packageIdMissing = false;
                    melroRoEmpty = false;
                }
                // A missing extension and a false linked flag both give linked false.
                linked = safeUnbox(extension != null ? extension.getLinked() : false);
                if (extensionFlags != 0) {
                    dirtyFlags |= linked ? 0x4000L : 0x2000L;
                }
                notLinked = !linked;
                // The derived bits record which side of the linked ternaries is needed. When
                // linked, 0x800 and 0x8000 ask for the discover-visibility value below. When not
                // linked, 0x1000 and 0x10000 skip it, because both status states are then simply
                // true.
                if ((dirtyFlags & 0x681L) != 0) {
                    if (notLinked) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    // Example: a linked extension shows the unlink string and, further down, marks
                    // the button activated. An unlinked or missing extension shows the link
                    // string.
                    linkButtonText = this.linkButton.getResources()
                            .getString(linked ? com.kakao.i.home.R.string.extension_unlink_button
                            : com.kakao.i.home.R.string.extension_link_button);
                } else {
                    linkButtonText = null;
                }
            } else {
                extension = null;
                linkButtonText = null;
                melroRo = null;
                extensionName = null;
                notLinked = false;
                extensionMissing = false;
                packageIdMissing = false;
                melroRoEmpty = false;
                linked = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<DeviceResult> deviceStatusLiveData;
                if (viewModel != null) {
                    deviceStatusLiveData = viewModel.getDisplayState();
                } else {
                    deviceStatusLiveData = null;
                }
                updateRegistration(1, deviceStatusLiveData);
                DeviceResult deviceStatus;
                if (deviceStatusLiveData != null) {
                    deviceStatus = deviceStatusLiveData.get();
                } else {
                    deviceStatus = null;
                }
                // A single status compared with three distinct constants means at most one of
                // these is true. A null status makes all three false.
                statusNoDevice = deviceStatus == DeviceResult.NoDevice;
                statusError = deviceStatus == DeviceResult.Error;
                statusSuccess = deviceStatus == DeviceResult.Success;
            } else {
                statusSuccess = false;
                statusNoDevice = false;
                statusError = false;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<Boolean> liveShowShopAppMobile;
                if (viewModel != null) {
                    liveShowShopAppMobile = viewModel.isShopVisible();
                } else {
                    liveShowShopAppMobile = null;
                }
                updateRegistration(2, liveShowShopAppMobile);
                // The link button is enabled exactly when shop visibility is not true. A null
                // field or null value therefore leaves it enabled.
                linkButtonEnabled = safeUnbox(!safeUnbox(liveShowShopAppMobile != null ? liveShowShopAppMobile.get() : null));
            } else {
                linkButtonEnabled = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<List<Thing>> liveConnected;
                if (viewModel != null) {
                    liveConnected = viewModel.getConnectedThings();
                } else {
                    liveConnected = null;
                }
                updateRegistration(3, liveConnected);
                if (liveConnected != null) {
                    connectedThings = liveConnected.get();
                } else {
                    connectedThings = null;
                }
                // As with the guide list, a null list is not treated as empty, so the list and the
                // name label are made visible.
                connectedThingsEmpty = safeUnbox(connectedThings != null ? connectedThings.isEmpty() : false);
            } else {
                connectedThings = null;
                connectedThingsEmpty = false;
            }
            long editModeFlags = dirtyFlags & 0x710L;
            if (editModeFlags != 0) {
                ObservableField<Boolean> liveEditMode;
                if (viewModel != null) {
                    liveEditMode = viewModel.isEditable();
                } else {
                    liveEditMode = null;
                }
                updateRegistration(4, liveEditMode);
                // A null edit-mode field or value unboxes to false. When the screen is not
                // editable, bit 0x20000 is raised so the connect-enabled value is fetched again
                // below, because the divider needs that value only in this case.
                editMode = safeUnbox(liveEditMode != null ? liveEditMode.get() : null);
                if (editModeFlags != 0) {
                    if (editMode) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                editMode = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<List<Thing>> liveSupportedThings;
                if (viewModel != null) {
                    liveSupportedThings = viewModel.getDiscoveredThings();
                } else {
                    liveSupportedThings = null;
                }
                updateRegistration(5, liveSupportedThings);
                if (liveSupportedThings != null) {
                    supportedThings = liveSupportedThings.get();
                } else {
                    supportedThings = null;
                }
                supportedThingsEmpty = safeUnbox(supportedThings != null ? supportedThings.isEmpty() : false);
            } else {
                supportedThings = null;
                supportedThingsEmpty = false;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Boolean> liveLoading;
                if (viewModel != null) {
                    liveLoading = viewModel.isLinkLoading();
                } else {
                    liveLoading = null;
                }
                updateRegistration(6, liveLoading);
                // A null loading value counts as not loading, which makes the title visible.
                notLoading = !safeUnbox(liveLoading != null ? liveLoading.get() : null);
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    voiceEnabledField = viewModel.isConnectEnabled();
                } else {
                    voiceEnabledField = null;
                }
                updateRegistration(8, voiceEnabledField);
                if (voiceEnabledField != null) {
                    voiceEnabledValue = voiceEnabledField.get();
                } else {
                    voiceEnabledValue = null;
                }
                // voiceDisabled drives the action button, so the button is visible whenever
                // connect is not enabled, including when the value is null.
                voiceEnabled = safeUnbox(voiceEnabledValue);
                voiceDisabled = !voiceEnabled;
            } else {
                voiceDisabled = false;
                voiceEnabledValue = null;
                voiceEnabled = false;
                voiceEnabledField = null;
            }
        } else {
            melroRo = null;
            extensionName = null;
            connectedThings = null;
            extension = null;
            linkButtonText = null;
            supportedThings = null;
            voiceEnabledValue = null;
            voiceEnabledField = null;
            packageIdMissing = false;
            linkButtonEnabled = false;
            notLoading = false;
            notLinked = false;
            statusSuccess = false;
            statusNoDevice = false;
            statusError = false;
            connectedThingsEmpty = false;
            editMode = false;
            supportedThingsEmpty = false;
            extensionMissing = false;
            voiceEnabled = false;
            melroRoEmpty = false;
            linked = false;
            voiceDisabled = false;
        }
        boolean noIssueExtensionInfo;
        boolean issueExtensionInfo;
        // Discover visibility is read only when the extension is linked (bit 0x800 or 0x8000).
        // When unlinked, this pass neither reads nor registers it.
        if ((dirtyFlags & 0x8800L) != 0) {
            ObservableField<Boolean> liveIssueExtensionInfo;
            if (viewModel != null) {
                liveIssueExtensionInfo = viewModel.isDiscoverVisible();
            } else {
                liveIssueExtensionInfo = null;
            }
            updateRegistration(7, liveIssueExtensionInfo);
            issueExtensionInfo = safeUnbox(liveIssueExtensionInfo != null ? liveIssueExtensionInfo.get() : null);
            if ((dirtyFlags & 0x8000L) != 0) {
                noIssueExtensionInfo = !issueExtensionInfo;
            } else {
                noIssueExtensionInfo = false;
            }
        } else {
            issueExtensionInfo = false;
            noIssueExtensionInfo = false;
        }
        // When not editable, the connect-enabled field is fetched and registered again, so the
        // divider has a value even if bit 0x100 was not dirty. A null field unboxes to false.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                voiceEnabledField = viewModel.isConnectEnabled();
            }
            updateRegistration(8, voiceEnabledField);
            voiceEnabled = safeUnbox(voiceEnabledField != null ? voiceEnabledField.get() : voiceEnabledValue);
        }
        long statusFlags = dirtyFlags & 0x681L;
        boolean statusLayoutState;
        boolean infoLayoutState;
        if (statusFlags != 0) {
            // Example: unlinked gives true and true. Linked with discover visibility true gives
            // true for the detail container and false for the info layout; linked with it false
            // gives false and true.
            statusLayoutState = notLinked ? true : issueExtensionInfo;
            infoLayoutState = notLinked ? true : noIssueExtensionInfo;
        } else {
            statusLayoutState = false;
            infoLayoutState = false;
        }
        long dividerFlags = dirtyFlags & 0x710L;
        // Example: editable gives true regardless of connect. Not editable gives the
        // connect-enabled value, so the state is true only when connect is enabled.
        boolean dividerState = dividerFlags != 0 ? editMode ? true : voiceEnabled : false;
        if ((dirtyFlags & 0x608L) != 0) {
            ExtensionBindingAdaptersKt.bindDiscoveredThings(this.extensionList, connectedThings);
            BindingAdapters.setVisible(this.extensionList, !connectedThingsEmpty);
            BindingAdapters.setVisible(this.deviceNameView, !connectedThingsEmpty);
        }
        // The discovered-things list and its count label follow the same null-is-not-empty rule as
        // the connected list.
        if ((dirtyFlags & 0x620L) != 0) {
            ExtensionBindingAdaptersKt.bindDiscoveredThings(this.detailList, supportedThings);
            BindingAdapters.setVisible(this.detailList, !supportedThingsEmpty);
            BindingAdapters.setVisible(this.deviceCountView, !supportedThingsEmpty);
        }
        if (statusFlags != 0) {
            BindingAdapters.setVisible(this.detailContainer, statusLayoutState);
            BindingAdapters.setVisible(this.infoLayout, infoLayoutState);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The empty layout is shown whenever there is no extension, including when no view
            // model is set.
            BindingAdapters.setVisible(this.emptyLayout, extensionMissing);
            ProfileImageBindings.bindDetailIcon(this.iconView, extension);
            // The error-state button receives the missing-package flag, which is true for an
            // extension without an Android package id and also when there is no extension at all.
            ErrorStateViewsKt.setButtonGone(this.errorStateView, packageIdMissing);
            TextViewBindingAdapter.setText(this.nameView, extensionName);
            TextViewBindingAdapter.setText(this.linkButton, linkButtonText);
            BindingAdapters.setVisible(this.melroRoContainer, !melroRoEmpty);
            // Each guide entry is inflated from item_extension_voice_guide and formatted with the
            // double-quoted-string resource.
            ListAdapters.bindGuideItems(this.melroRoItems, com.kakao.i.home.R.layout.item_extension_voice_guide, melroRo,
                    this.melroRoItems.getResources().getString(com.kakao.i.home.R.string.formatter_double_quoted_string));
            ExtensionBindingAdaptersKt.bindDelayedText(this.titleView, extensionName);
            BindingAdapters.setVisible(this.extensionContainer, linked);
            // View.setActivated exists only from API level 11, hence the guard.
            if(getBuildSdkInt() >= 11) {
                        this.linkButton.setActivated(linked);
            }
        }
        // Both includes get the view model only when it was replaced or on a full rebind. They
        // observe whatever fields they use through their own bindings.
        if ((dirtyFlags & 0x600L) != 0) {
            this.supportedDevicesBinding.setModel(viewModel);
            this.guideBinding.setModel(viewModel);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Each layout receives the negation of its own status. A known status therefore
            // changes the argument for at most one of the three, and a null status passes true to
            // all of them.
            BindingAdapters.setGone(this.linkedLayout, !statusSuccess);
            BindingAdapters.setGone(this.errorLayout, !statusError);
            BindingAdapters.setGone(this.retryLayout, !statusNoDevice);
        }
        if (dividerFlags != 0) {
            BindingAdapters.setGone(this.dividerView, dividerState);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdapters.setGone(this.voiceLayout, editMode);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdapters.setVisible(this.actionButton, voiceDisabled);
        }
        // The listeners are fixed for the binding's lifetime, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            ErrorStateViewsKt.setActionClickListener(this.errorView, this.retryClickListener);
            ErrorStateViewsKt.setActionClickListener(this.errorStateView, this.errorClickListener);
            this.linkButton.setOnClickListener(this.linkClickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.linkButton.setEnabled(linkButtonEnabled);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            BindingAdapters.setVisible(this.titleView, notLoading);
        }
        // Includes are executed last, after they have received the current view model above.
        ViewDataBinding.executeBindingsOn(this.guideBinding);
        ViewDataBinding.executeBindingsOn(this.supportedDevicesBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Dispatches on the source id given to each ClickListener. With no view model set, a click
        // does nothing.
        switch(sourceId) {
            case 2: {
                IxroLinViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRetry();
                }
                break;
            }
            case 1: {
                IxroLinViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLinkClicked(callbackArg_0);
                }
                break;
            }
            // The error-state action re-sends the current extension value to the view model. That
            // value may be null when the field holds none.
            case 3: {
                IxroLinViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<DetailExtension> viewModelLiveExtension = viewModel.getIxroLin();

                    boolean viewModelLiveExtensionJavaLangObjectNull = (viewModelLiveExtension) != (null);
                    if (viewModelLiveExtensionJavaLangObjectNull) {
                        viewModel.onDetailExtensionUpdated(viewModelLiveExtension.get());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(IxroLinViewModel ViewModel) {
        // Only the view-model bit is set, but every field block's mask includes 0x200. All nine
        // fields are therefore re-read and re-registered against the new model.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of property 38, the same id setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
