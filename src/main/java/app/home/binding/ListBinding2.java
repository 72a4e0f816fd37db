/*
 * Binds a scroll layout holding a title text, a mode text and a recycler list to five variables,
 * of which three feed views: settings supplies the title text, presenter supplies the list of
 * strings for the recycler, and listHeader supplies the mode text. Setters and LiveData change
 * callbacks OR bits into dirtyFlags under the object lock, and requestRebind schedules
 * executeBindings, which takes and clears the flags and refreshes only the views whose bits are
 * set. Clicks on the title and mode views go through ClickListener into onClick, which calls
 * onConfirm on viewModel or clear on listItem, read at the moment of the click.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerViewBindings;
import app.ui.binding.TextViewBindings;
import callback.ClickListener;
import com.kakao.i.home.R;
import ui.mode.ModeEditViewModel;
import app.mode4.Clearable;
import app.mode4.ModeEditor;
import app.schedule.select.ActionListener;
import app.schedule.select.SelectThingsViewModel;

import java.util.List;

public class ListBinding2 extends ModeFragmentBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts and no id-only views, so mapBindings finds every bound view by its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set so any check before the constructor's invalidateAll sees pending
     * work; bits 0x1-0x4 are LiveData changes, 0x8-0x80 the five variables, 0x100 a full rebind.
     */
    private long dirtyFlags = -1L;
    private final NestedScrollView scrollRoot;
    private final TextView titleView;
    private final TextView modeView;
    private final View.OnClickListener modeClickListener;
    private final View.OnClickListener titleClickListener;

    public ListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the tagged views: 0 root scroll view, 1 title,
        // 2 mode, 3 recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData local fields used by updateLiveDataRegistration: 0 the voice
        // guides, 1 the settings name, 2 the header name.
        super(bindingComponent, root, 3
                , ((RecyclerView) bindings[3])
        );
        this.recyclerView.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.modeView = (TextView) bindings[2];
        this.modeView.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are what onClick receives as sourceId to tell a mode click from a title
        // click.
        this.modeClickListener = new ClickListener(this, 2);
        this.titleClickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings binds every view and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Handles local field 0, the presenter's voice guides LiveData; only fieldId 0 marks a change,
     * any other id returns false so no rebind follows.
     */
    private boolean onChangeItems(MutableLiveData<List<String>> Items, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    /**
     * Despite its name, this handles local field 1, which executeBindings registers to
     * settings.getNameLiveData(), the source of the title text; it sets bit 0x2.
     */
    private boolean onChangeMode(MutableLiveData<String> Mode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        return true;
    }

    /**
     * Handles local field 2, listHeader.getName(), the source of the mode text; it sets bit 0x4.
     */
    private boolean onChangeName(MutableLiveData<String> Name, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        return true;
    }

    /**
     * Routes a change by registered local field id to its handler; an unknown id returns false and
     * causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((MutableLiveData<List<String>>) object, fieldId);
            case 1:
                return onChangeMode((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Replaces rather than ORs the flags with 0x100; every mask in executeBindings includes 0x100,
     * so all views rebind and listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a binding variable id to its typed setter; a value of the wrong type makes the cast
     * throw ClassCastException, and an id this layout does not use returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((ActionListener) variable);
        }
        else if (30 == variableId) {
            setSettings((SelectThingsViewModel) variable);
        }
        else if (38 == variableId) {
            setPresenter((ModeEditViewModel) variable);
        }
        else if (8 == variableId) {
            setListItem((Clearable) variable);
        }
        else if (9 == variableId) {
            setListHeader((ModeEditor) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The variables are read when the click happens, so a null variable makes the click do nothing
     * and a variable set later is used without reattaching listeners.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1:
                {
                    ActionListener listener = this.mViewModel;
                    boolean actionListenerNotNull1 = false;
                    if ((listener != null)) {
                        actionListenerNotNull1 = true;
                    }
                    if (actionListenerNotNull1) {
                        listener.onConfirm();
                    }
                }
                break;
            case 2:
                {
                    Clearable listItem = this.mListItem;
                    boolean clearableNotNull2 = false;
                    if ((listItem != null)) {
                        clearableNotNull2 = true;
                    }
                    if (clearableNotNull2) {
                        listItem.clear();
                    }
                }
                break;
        }
    }

    /**
     * Each setter stores the value, ORs its own bit, notifies observers with the variable id and
     * schedules a rebind; bit 0x8 appears in no mask in executeBindings, so viewModel only changes
     * what a title click calls.
     */
    @Override
    public void setViewModel(ActionListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSettings(SelectThingsViewModel settings) {
        this.mSettings = settings;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setPresenter(ModeEditViewModel presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of no view mask; listItem only matters to mode clicks.
     */
    @Override
    public void setListItem(Clearable listItem) {
        this.mListItem = listItem;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setListHeader(ModeEditor listHeader) {
        this.mListHeader = listHeader;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared inside the lock, so a change arriving while views update sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectThingsViewModel settings = this.mSettings;
        ModeEditViewModel presenter = this.mPresenter;
        ModeEditor listHeader = this.mListHeader;
        List<String> guideVoices = null;
        LiveData<String> Name = null;
        LiveData<String> Title = null;
        LiveData<List<String>> Items = null;
        String name = null;
        String mode = null;

        // Mask 0x112 is settings name LiveData (0x2) plus settings (0x10) plus full (0x100); e.g.
        // setSettings sets 0x10, and 0x10 & 0x112 is non-zero, so the title is re-read.
        if ((dirtyFlags & 0x112L) != 0) {

            if (settings != null) {
                // read settings.getNameLiveData()
                Title = settings.getNameLiveData();
            }
            // Registering a null Title drops the LiveData observed earlier under local field 1, so
            // an old settings object stops triggering rebinds.
            updateLiveDataRegistration(1, Title);


            if (Title != null) {
                // read settings.getNameLiveData().getValue()
                name = Title.getValue();
            }
        }
        // Mask 0x121 is voice guides LiveData (0x1) plus presenter (0x20) plus full.
        if ((dirtyFlags & 0x121L) != 0) {

            if (presenter != null) {
                // read presenter.getVoiceGuidesLiveData()
                Items = presenter.getVoiceGuidesLiveData();
            }
            updateLiveDataRegistration(0, Items);


            if (Items != null) {
                // read presenter.getVoiceGuidesLiveData().getValue()
                guideVoices = Items.getValue();
            }
        }
        // Mask 0x184 is header name LiveData (0x4) plus listHeader (0x80) plus full.
        if ((dirtyFlags & 0x184L) != 0) {

            if (listHeader != null) {
                // read listHeader.getName()
                Name = listHeader.getName();
            }
            updateLiveDataRegistration(2, Name);


            if (Name != null) {
                // read listHeader.getName().getValue()
                mode = Name.getValue();
            }
        }
        // Runs only on a full rebind, so listeners and nested scrolling are set once rather than
        // on each data change.
        if ((dirtyFlags & 0x100L) != 0) {

            // setNestedScrollingEnabled is available from API 21, so the call is skipped on older
            // builds.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
            this.titleView.setOnClickListener(this.titleClickListener);
            this.modeView.setOnClickListener(this.modeClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // A null list is passed on when presenter or its LiveData is null.
            RecyclerViewBindings.setGuideItems(this.recyclerView, guideVoices);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, name);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextView textView = this.modeView;
            // The mode text is formatted with the mode_name_format string resource; a null mode is
            // passed on as is.
            TextViewBindings.setFormattedText(textView, mode, textView.getResources().getString(R.string.mode_name_format));
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.getVoiceGuidesLiveData()
        flag 1 (0x2L): settings.getNameLiveData()
        flag 2 (0x4L): listHeader.getName()
        flag 3 (0x8L): listener
        flag 4 (0x10L): settings
        flag 5 (0x20L): presenter
        flag 6 (0x40L): listItem
        flag 7 (0x80L): listHeader
        flag 8 (0x100L): null
        flag mapping end*/
}
