/*
 * Binds a layout of three buttons, a progress bar, an image and a group to two binding variables:
 * a FragmentNavigator and a Fragment. Setters and observable callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes a snapshot of those bits, clears them, and
 * rewrites only the view properties whose input bits are set. While doing so it registers on the
 * navigator's progress-visible field, so later changes to that field come back through
 * onFieldChange. Button clicks reach onClick through ClickListener instances, and onClick forwards
 * show, replace or hide of the bound fragment to the navigator.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import callback.ClickListener;
import navigation.FragmentNavigator;
import app.ui.binding.BindingAdapters;

public class FragmentButtonsBinding extends FragmentAuthTypeBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots 6 to 8 to views that are found by id lookup; mapBindings fills slots 0
     * to 5 from the views' layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener firstListener;
    private final View.OnClickListener thirdListener;
    private final View.OnClickListener secondListener;
    private final ConstraintLayout mboundView0;
    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.kakao.i.home.R.id.guideline6, 6);
        sViewsWithIds.put(com.kakao.i.home.R.id.imageView4, 7);
        sViewsWithIds.put(com.kakao.i.home.R.id.imageView6, 8);
    }

    public FragmentButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns a 9-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentButtonsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 is the number of observable local fields. Only field 0, the navigator's
        // progress-visible field, is used.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[5]
            , (ContentLoadingProgressBar) bindings[4]
            , (Group) bindings[3]
            , (Guideline) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.group.setTag(null);
        this.progress.setTag(null);
        this.imageSecond.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        firstListener = new ClickListener(this, 1);
        thirdListener = new ClickListener(this, 3);
        secondListener = new ClickListener(this, 2);
        // Replaces the initial all-ones flags with 0x8, so the first pass attaches the listeners,
        // hides the group and reads the progress flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It is in both masks that executeBindings tests (0x8 and
            // 0xd), so every bound property is rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (3 == variableId) {
            setFragment((Fragment) variable);
        } else if (38 == variableId) {
            setViewModel((FragmentNavigator) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag(ObservableField<Boolean> Flag, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock. A setter that runs after this
        // point sets its bit again and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentNavigator viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGet = false;
        // 0xd is 0x1 (flag value changed), 0x4 (new navigator) and 0x8 (full refresh). A new
        // fragment alone (0x2) changes no view, because the fragment is only read at click time.
        long viewModelFlagDirtyFlags = dirtyFlags & 0xdL;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetOnbooleanFalsebooleanTrue;

        if (viewModelFlagDirtyFlags != 0) {
            ObservableField<Boolean> viewModelFlag;
            if (viewModel != null) {
                // read viewModel.flag
                viewModelFlag = viewModel.getProgressVisible();
            }
            else {
                viewModelFlag = null;
            }
            // Moves the local field 0 listener to the current observable, or unregisters it when
            // that observable is null, so onFieldChange follows this navigator's field.
            updateRegistration(0, viewModelFlag);

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flag.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGet = ViewDataBinding.safeUnbox(viewModelFlag != null ? viewModelFlag.get() : null);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flag.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetOnbooleanFalsebooleanTrue = !androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGet;
        } else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetOnbooleanFalsebooleanTrue = false;
        }

        // Listeners and the hidden group are set only on a full refresh, and later passes keep
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            firstButton.setOnClickListener(firstListener);
            secondButton.setOnClickListener(secondListener);
            thirdButton.setOnClickListener(thirdListener);
            BindingAdapters.setVisible(group, Boolean.FALSE);
        }
        if (viewModelFlagDirtyFlags != 0) {
            // The progress bar and imageSecond are always in opposite visibility states.
            BindingAdapters.setVisible(progress, androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGet);
            BindingAdapters.setVisible(imageSecond, androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetOnbooleanFalsebooleanTrue);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Each case reads the navigator and fragment current at click time. Without a
                // navigator the click does nothing, and the fragment is passed on as it stands,
                // even if it was never set.
                FragmentNavigator viewModel = this.viewModel;
                Fragment fragment = this.fragment;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFragment(fragment);
                }
                break;
            }
            case 2: {
                FragmentNavigator viewModel = this.viewModel;
                Fragment fragment = this.fragment;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.replaceFragment(fragment);
                }
                break;
            }
            case 3: {
                FragmentNavigator viewModel = this.viewModel;
                Fragment fragment = this.fragment;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideFragment(fragment);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(FragmentNavigator ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 makes the next pass re-read the progress flag from this navigator and
            // re-register on it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of variable 38. requestRebind then schedules executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setFragment(Fragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so the new fragment only affects
            // hasPendingBindings and later clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
