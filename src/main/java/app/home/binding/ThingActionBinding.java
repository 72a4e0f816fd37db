/*
 * Binds a row for a discovered Thing: icon, title, subtitle, status text and an action button
 * inside a LinearLayout container. Six setters each store a value and set one bit in mDirtyFlags;
 * executeBindings then writes only the views whose bits changed. The thing's placed state decides
 * whether the container is clickable and which of the action button and title is shown. Clicks on
 * the container and button go to the ThingEventListener with the current thing, and there are no
 * observable fields, so onFieldChange never triggers a rebind.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.entity.Thing;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import device.ThingEventListener;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextViewBindings;

public class ThingActionBinding extends DiscoveredThingBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIncludes = null;
    @NonNull
    private final View.OnClickListener onPrimaryClickListener;
    @NonNull
    private final View.OnClickListener onSecondaryClickListener;
    /**
     * Bits: 0x1 listener, 0x2 icon, 0x4 status, 0x8 subtitle, 0x10 title, 0x20 thing, 0x40 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ThingActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates six tagged views under root; no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsIncludes));
    }
    private ThingActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots because every variable is a plain value. The views are passed in the
        // superclass's parameter order, so the button at index 5 comes second.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate the views.
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.statusView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the branch in onClick: 1 for the container, 2 for the action button.
        this.onPrimaryClickListener = new ClickListener(this, 1);
        this.onSecondaryClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this refreshes all views.
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match those passed to notifyPropertyChanged in the setters; any other id returns
        // false.
        if (11 == variableId) {
            setListener((ThingEventListener) variable);
        }
        else if (16 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (4 == variableId) {
            setStatus((String) variable);
        }
        else if (24 == variableId) {
            setSubtitle((String) variable);
        }
        else if (25 == variableId) {
            setTitle((String) variable);
        }
        else if (33 == variableId) {
            setThing((Thing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no field change ever calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter running during the pass marks new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String subtitle = mSubtitle;
        boolean thingIsPlaced = false;
        String status = mStatus;
        Thing thing = mThing;
        String title = mTitle;
        boolean actionButtonIsVisible = false;
        boolean statusViewIsVisible = false;

        // A null thing counts as not placed. In that case the action button shows and the title
        // view hides.
        if ((dirtyFlags & 0x60L) != 0) {
                    if (thing != null) {
                        // isPlaced is read only when a thing is set.
                        thingIsPlaced = thing.isPlaced();
                    }
                actionButtonIsVisible = !ViewDataBinding.safeUnbox(thingIsPlaced);
                statusViewIsVisible = !actionButtonIsVisible;
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // Example: placed true gives actionButtonIsVisible false, so the container keeps the
            // listener but is not clickable, the button gets false and the title view gets true.
            ViewBindingAdapter.setOnClick(this.container, this.onPrimaryClickListener, actionButtonIsVisible);
            BindingAdapters.setVisible(this.actionButton, actionButtonIsVisible);
            BindingAdapters.setVisible(this.titleView, statusViewIsVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full refresh; the listener object reads mListener at click time,
            // so a new listener needs no re-attach.
            this.actionButton.setOnClickListener(this.onSecondaryClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Each mask pairs 0x40 with one variable's bit, for example 0x42 for the icon.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, status);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindings.setTextOrHide(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // Both fields are read at click time; a null listener makes the click do nothing, while a
        // null thing is passed on as is.
        ThingEventListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;
        Thing thing = mThing;

        switch(callbackId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Container click, callback 1.
                    listener.onThingSelected(thing);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Action button click, callback 2, delivered through its ordinary click
                    // listener.
                    listener.onThingLongPressed(thing);
                }
                break;
            }
        }
    }

    @Override
    public void setListener(@Nullable ThingEventListener Listener) {
        // 0x1 is tested by no mask in executeBindings, so this rebind changes no view; onClick
        // picks up the new listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable Icon) {
        // Each remaining setter stores its value, sets its bit, reports the id that setVariable
        // maps to it and schedules a rebind.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setThing(@Nullable Thing Thing) {
        // 0x20 drives the placed-state block, so a new thing can switch the button, title and
        // container clickability.
        this.mThing = Thing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
}
