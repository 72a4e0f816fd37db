/*
 * Binds a NotificationViewModel to a swipe-refresh list screen. Four ObservableFields from the
 * model drive the list contents, a Lottie animation's gone flag, the refresh indicator, and which
 * of the list or the error-state view is gone. Each field change or setViewModel call sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * re-reads and re-registers only the fields whose mask matches, and updates the matching views.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.BindingAdapters;
import app.notification2.NotificationAdapterKt;
import app.ui.binding.SwipeRefreshBindings;
import app.notification2.NotificationViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.i.home.data.entity.Notification;
import com.kakao.i.home.ui.widget.ErrorStateView;

import java.util.List;

public class NotificationListBinding extends ReportNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final LottieAnimationView animationView;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first invalidateAll() call replaces it
     * with 0x20.
     */
    private long mDirtyFlags = -1L;

    public NotificationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds five views (indexes 0 to 4). The base class receives the error view,
        // the refresh layout and the list, and this class keeps the root and the animation view
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed field slots shared by onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (ErrorStateView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the tags mapBindings used to find each view.
        this.errorState.setTag(null);
        this.refreshLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.animationView = (LottieAnimationView) bindings[4];
        this.animationView.setTag(null);
        this.notificationList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR. 0x20 is in every mask in executeBindings(), so the next pass rewrites
            // every view whatever other bits were set.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bit; any other id returns false and causes no rebind. The three
     * handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onLoadingChanged(ObservableField<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNotificationsChanged(ObservableField<List<Notification>> notifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(ObservableField<Boolean> empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, which this handler serves, is registered with vm.getRefreshing() in executeBindings,
     * so bit 0x8 drives the refresh indicator.
     */
    private boolean onErrorChanged(ObservableField<Boolean> error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slot numbers passed to updateRegistration in executeBindings(). An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onNotificationsChanged((ObservableField<List<Notification>>) object, fieldId);
            case 2 :
                return onEmptyChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onErrorChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Only id 38 is accepted, the same id setViewModel notifies; any other id returns false
        // and nothing is stored.
        if (38 == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel vm = this.mViewModel;
        ObservableField<Boolean> viewModelLoading = null;
        ObservableField<List<Notification>> viewModelNotifications = null;
        List<Notification> notifications = null;
        boolean viewModelEmptyRecyclerViewDbRecyclerViewGone = false;
        ObservableField<Boolean> viewModelEmpty = null;
        boolean loadingAnimationGone = false;
        ObservableField<Boolean> viewModelRefreshing = null;
        boolean refreshing = false;
        boolean viewModelEmptyErrorStateViewDbErrorStateViewGone = false;

        // bits 0x1-0x8 mark the observed fields, 0x10 the view model itself
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the loading bit plus the view model and full-rebind bits; 0x32, 0x34 and
            // 0x38 follow the same pattern with 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    viewModelLoading = vm.getLoadingMore();
                }
                // Moves slot 0's listener to the new field; null removes it, so an old model's
                // field stops triggering rebinds.
                updateRegistration(0, viewModelLoading);


                // A null field or value unboxes to false, giving gone=true; only a true
                // getLoadingMore() clears the flag.
                loadingAnimationGone = !safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    viewModelNotifications = vm.getNotifications();
                }
                updateRegistration(1, viewModelNotifications);

                if (viewModelNotifications != null) {
                    notifications = viewModelNotifications.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    viewModelEmpty = vm.isEmpty();
                }
                updateRegistration(2, viewModelEmpty);


                // Example: isEmpty() true gives the list gone=true and the error view gone=false;
                // false or null swaps them, so the two views always receive opposite values.
                viewModelEmptyRecyclerViewDbRecyclerViewGone = safeUnbox(viewModelEmpty != null ? viewModelEmpty.get() : null);
                viewModelEmptyErrorStateViewDbErrorStateViewGone = !viewModelEmptyRecyclerViewDbRecyclerViewGone;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    viewModelRefreshing = vm.getRefreshing();
                }
                updateRegistration(3, viewModelRefreshing);


                refreshing = safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
            }
        }
        // Each view block uses the same mask as the branch that computed its value, so no block
        // writes a default left over from a skipped branch.
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setGone(this.errorState, viewModelEmptyErrorStateViewDbErrorStateViewGone);

            BindingAdapters.setGone(this.notificationList, viewModelEmptyRecyclerViewDbRecyclerViewGone);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            SwipeRefreshBindings.setRefreshing(this.refreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setGone(this.animationView, loadingAnimationGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null list is passed on when the model or its field is null.
            NotificationAdapterKt.setNotifications(this.notificationList, notifications);
        }
    }
}
