/*
 * Binds a ToggleState item to a settings-style screen: six observable booleans on the item plus
 * the plain isReady value drive the visibility or text styling of five views, and nine click
 * targets forward to item callbacks. Observable changes and setItem set bits in dirtyFlags and
 * request a rebind; executeBindings later snapshots and clears those bits, re-reads only the
 * values whose bits are set, re-registers listeners for them and then pushes the results into the
 * views. Clicks go through ClickListener instances that call onClick with an id from 1 to 9, which
 * picks the ToggleState method to run.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import callback.ClickListener;
import app.state2.ToggleState;
import app.ui.binding.BindingAdapters;

/**
 * Extends SettingFragmentBinding, which receives the toolbar and two text views, and acts as the
 * ClickHandler behind its own nine listeners.
 */
public class HomeControlBinding extends SettingFragmentBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    /**
     * Maps the three view ids handed to the superclass to slots 12 to 14 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 12);
        viewsWithIds.put(R.id.textView, 13);
        viewsWithIds.put(R.id.textView1, 14);
    }

    /**
     * Pending-work bits: 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark changes of the observables
     * registered under local ids 0 to 5, 0x40 marks a new item and 0x80 a full rebind; 0x100 to
     * 0x800 are set only on the local copy in executeBindings. Starting at -1 makes
     * hasPendingBindings report true until invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView titleText2;
    private final ImageView iconImage;
    private final TextView statusText;
    private final TextView valueText;
    private final TextView unitText;
    private final TextView labelText;
    private final ConstraintLayout cardLayout;
    private final ImageView stateIcon;
    private final TextView leftText;
    private final TextView rightText;
    private final ConstraintLayout footerLayout;
    /**
     * One listener per clickable view; each carries the id that onClick switches on, and the
     * ordinal in each field name matches that id, for example ninthClickListener uses 9.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener ninthClickListener;
    private final View.OnClickListener seventhClickListener;
    private final View.OnClickListener fifthClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener eighthClickListener;
    private final View.OnClickListener sixthClickListener;
    private final View.OnClickListener fourthClickListener;

    public HomeControlBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 15-slot array; the ids in
        // viewsWithIds fix slots 12 to 14, and includedViews is null because this layout declares
        // no included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedViews, viewsWithIds));
    }

    private HomeControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one slot for each observable that executeBindings registers
        // through updateRegistration with ids 0 to 5.
        super(bindingComponent, root, 6
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (Toolbar) bindings[12]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view, so the view's
        // tag no longer carries binding data.
        rootLayout.setTag(null);
        titleText2 = (TextView) bindings[1];
        titleText2.setTag(null);
        iconImage = (ImageView) bindings[10];
        iconImage.setTag(null);
        statusText = (TextView) bindings[11];
        statusText.setTag(null);
        valueText = (TextView) bindings[2];
        valueText.setTag(null);
        unitText = (TextView) bindings[3];
        unitText.setTag(null);
        labelText = (TextView) bindings[4];
        labelText.setTag(null);
        cardLayout = (ConstraintLayout) bindings[5];
        cardLayout.setTag(null);
        stateIcon = (ImageView) bindings[6];
        stateIcon.setTag(null);
        leftText = (TextView) bindings[7];
        leftText.setTag(null);
        rightText = (TextView) bindings[8];
        rightText.setTag(null);
        footerLayout = (ConstraintLayout) bindings[9];
        footerLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can recover it from the
        // view.
        setRootTag(root);
        firstClickListener = new ClickListener(this, 1);
        ninthClickListener = new ClickListener(this, 9);
        seventhClickListener = new ClickListener(this, 7);
        fifthClickListener = new ClickListener(this, 5);
        thirdClickListener = new ClickListener(this, 3);
        secondClickListener = new ClickListener(this, 2);
        eighthClickListener = new ClickListener(this, 8);
        sixthClickListener = new ClickListener(this, 6);
        fourthClickListener = new ClickListener(this, 4);
        // Schedules the first full bind; until it runs the views show only their layout defaults
        // and have no click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops older bits; 0x80 alone is enough because every
            // mask tested in executeBindings (0xff, 0xc1, 0xc2, 0xdc, 0xc0, 0xe0) includes it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, so ids 0 to 5 route to the
        // handler that sets the matching bit; returning true tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onFlag1Changed((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onFlag2Changed((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onFlag4Changed((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onFlag8Changed((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onFlag16Changed((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onFlag32Changed((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onFlag1Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        // Only fieldId 0, the id sent when the whole observable changes, marks the binding dirty;
        // other property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onFlag2Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onFlag4Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onFlag8Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onFlag16Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onFlag32Changed(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive while the views update set
            // fresh bits and trigger another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mItem is read once, so a setItem call mid-pass affects only the next pass; with a null
        // item every observable stays null and each flag reads false, except flag4, which negates
        // isFirst and so becomes true.
        ToggleState palyButtonsViewModel = mItem;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        boolean flagj5 = false;
        boolean isSelected = false;
        ObservableField<Boolean> flagisFirst4 = null;
        ObservableField<Boolean> flagisVisible4 = null;
        ObservableField<Boolean> flagisLoading4 = null;
        ObservableField<Boolean> flagisSelected4 = null;
        ObservableField<Boolean> flagisChecked4 = null;
        ObservableField<Boolean> flagDoneState4 = null;
        boolean flagReady4 = false;

        // 0xff covers every bit an observable, setItem or invalidateAll can set, so the reads
        // below run only for what changed.
        if ((dirtyFlags & 0xff) != 0) {

            // 0xc1 means isVisible changed, a new item arrived or a full rebind was asked for.
            if ((dirtyFlags & 0xc1) != 0) {

                if (palyButtonsViewModel != null) {
                    // read palyButtonsViewModel.isVisible
                    flagisVisible4 = palyButtonsViewModel.isVisible();
                }
                // Registering under local id 0 ties later isVisible changes to bit 0x1; passing
                // null clears the previous registration for that id.
                updateRegistration(0, flagisVisible4);


                // safeUnbox turns a missing value into false, so a null item or an unset field
                // hides iconImage.
                flagj5 = ViewDataBinding.safeUnbox(flagisVisible4 != null ? flagisVisible4.get() : null);
            }
            // 0xc2 pairs isFirst (bit 0x2, local id 1) with a new item or a full rebind.
            if ((dirtyFlags & 0xc2) != 0) {

                if (palyButtonsViewModel != null) {
                    // read palyButtonsViewModel.isFirst
                    flagisFirst4 = palyButtonsViewModel.isFirst();
                }
                updateRegistration(1, flagisFirst4 != null ? flagisFirst4 : null);

                // read !palyButtonsViewModel.isFirst
                flag4 = !ViewDataBinding.safeUnbox(flagisFirst4 != null ? flagisFirst4.get() : null);


            }
            // 0xdc groups isSelected, isChecked and isLoading (0x4, 0x8, 0x10) with 0x40 and 0x80,
            // because all three feed the unitText visibility.
            if ((dirtyFlags & 0xdc) != 0) {

                if (palyButtonsViewModel != null) {
                    // read palyButtonsViewModel.isSelected
                    flagisSelected4 = palyButtonsViewModel.isSelected();
                }
                updateRegistration(2, flagisSelected4);

                isSelected = ViewDataBinding.safeUnbox(flagisSelected4 != null ? flagisSelected4.get() : null);

                // Records the branch for later steps: 0x200 when selected, which leads on to the
                // isLoading read, and 0x100 otherwise, so the loading and checked reads are
                // skipped.
                if ((dirtyFlags & 0xdc) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }


            }
            // isReady is read as a plain value with no registration, so statusText updates only on
            // a new item or a full rebind.
            if ((dirtyFlags & 0xc0) != 0) {

                if (palyButtonsViewModel != null) {
                    // read palyButtonsViewModel.isReady
                    flagReady4 = palyButtonsViewModel.isReady();

                }
            }
            // 0xe0 pairs doneState (bit 0x20, local id 5) with a new item or a full rebind.
            if ((dirtyFlags & 0xe0) != 0) {
                if (palyButtonsViewModel != null) {
                    // read palyButtonsViewModel.doneState
                    flagDoneState4 = palyButtonsViewModel.getDoneState();
                }
                updateRegistration(5, flagDoneState4 != null ? flagDoneState4 : null);


                flag1 = ViewDataBinding.safeUnbox(flagDoneState4 != null ? flagDoneState4.get() : null);
            }


        }

        // Runs only for a selected item; 0x800 marks loading and 0x400 not loading, so isChecked
        // is read only for a selected item that is not loading.
        if ((dirtyFlags & 0x200) != 0) {

            if (palyButtonsViewModel != null) {
                // read palyButtonsViewModel.isLoading
                flagisLoading4 = palyButtonsViewModel.isLoading();
            }
            // isLoading registers under local id 4, matching bit 0x10 set by onFlag16Changed.
            updateRegistration(4, flagisLoading4);


            flag2 = ViewDataBinding.safeUnbox(flagisLoading4 != null ? flagisLoading4.get() : null);
            if ((dirtyFlags & 0x200) != 0) {
                if (flag2) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
        }
        if ((dirtyFlags & 0x400) != 0) {

            if (palyButtonsViewModel != null) {
                // read palyButtonsViewModel.isChecked
                flagisChecked4 = palyButtonsViewModel.isChecked();
            }
            // isChecked registers under local id 3, matching bit 0x8 set by onFlag8Changed.
            updateRegistration(3, flagisChecked4 != null ? flagisChecked4 : null);


            flag3 = ViewDataBinding.safeUnbox(flagisChecked4 != null ? flagisChecked4.get() : null);
        }
        // unitText is shown only while selected, and then when loading or checked
        if ((dirtyFlags & 0x200) != 0) {
            // Worked cases: selected and loading gives 0x200 and 0x800, so flag3 is forced true;
            // selected, not loading and checked gives 0x200 and 0x400 with flag3 true from
            // isChecked; selected, not loading and unchecked leaves it false.
            if (flag2) {
                flag3 = true;
            }
        } else {
            flag3 = false;
        }
        // When no bit of 0xdc is set the value is unused anyway, since unitText is updated only
        // under the same mask.
        if ((dirtyFlags & 0xdc) == 0 || !isSelected) {
            flag3 = false;
        }


        // Listeners are attached only on a full rebind; they read mItem at click time, so a new
        // item needs no re-attachment.
        if ((dirtyFlags & 0x80) != 0) {
            titleText2.setOnClickListener(firstClickListener);
            statusText.setOnClickListener(ninthClickListener);
            valueText.setOnClickListener(secondClickListener);
            unitText.setOnClickListener(thirdClickListener);
            labelText.setOnClickListener(fourthClickListener);
            cardLayout.setOnClickListener(fifthClickListener);
            leftText.setOnClickListener(sixthClickListener);
            rightText.setOnClickListener(seventhClickListener);
            footerLayout.setOnClickListener(eighthClickListener);
        }

        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xc0) != 0) {
                // Each view is touched only when its own mask matched, so an unrelated change
                // leaves it as it was.
                BindingAdapters.setVisible(statusText, flagReady4);
            }

            if ((dirtyFlags & 0xc1) != 0) {
                BindingAdapters.setVisible(iconImage, flagj5);
            }

            if ((dirtyFlags & 0xc2) != 0) {
                // valueText gets the negated isFirst through setTextFlag, so the first item passes
                // false and any other passes true.
                BindingAdapters.setTextFlag(valueText, flag4);
            }

            if ((dirtyFlags & 0xdc) != 0) {
                BindingAdapters.setVisible(unitText, flag3);
            }

            if ((dirtyFlags & 0xe0) != 0) {
                BindingAdapters.setVisible(stateIcon, flag1);

            }


        }
    }


    @Override
    public void setItem(final ToggleState item) {
        // Marking 0x40 makes every item-dependent read in executeBindings rerun; property id 38 is
        // notified before the rebind is scheduled.
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // 38 is the only variable id this binding accepts; any other id returns false to report
        // that nothing was set.
        if (38 == variableId) {
            setItem((ToggleState) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the current item at click time; with no item set, a click does nothing.
        ToggleState viewModel = mItem;
        boolean viewModelNotNull = viewModel != null;
        switch (sourceId) {
            // Case ids follow the listener ids: 1 from titleText2 calls onClose, 2 from valueText
            // onRetry, 3 from unitText onStart, 4 from labelText reset, 5 from cardLayout onPause,
            // 6 from leftText onResume, 7 from rightText onCancel, 8 from footerLayout onDismiss,
            // 9 from statusText onStop.
            case 1: {
                if (viewModelNotNull) {

                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                if (viewModelNotNull) {

                    viewModel.onRetry();
                }
                break;
            }
            case 3: {
                if (viewModelNotNull) {

                    viewModel.onStart();
                }
                break;
            }
            case 4: {
                if (viewModelNotNull) {

                    viewModel.reset();
                }
                break;
            }
            case 5: {
                if (viewModelNotNull) {

                    viewModel.onPause();
                }
                break;
            }
            case 6: {
                if (viewModelNotNull) {

                    viewModel.onResume();
                }
                break;
            }
            case 7: {
                if (viewModelNotNull) {
                    viewModel.onCancel();
                }
                break;
            }
            case 8: {
                if (viewModelNotNull) {

                    viewModel.onDismiss();
                }
                break;
            }
            case 9: {
                if (viewModelNotNull) {

                    viewModel.onStop();
                }
                break;
            }
        }
    }

}
