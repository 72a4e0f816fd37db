/*
 * Binds a title string, an icon drawable and a thing entity to a thumbnail, title and subtitle
 * inside a ConstraintLayout. None of these values is observable, so only the three setters dirty
 * the flags and onFieldChange always returns false. executeBindings writes only the views tied to
 * the bits that are set.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThingSummaryBinding extends SimpleThingBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 text, 0x2 icon, 0x4 thing, 0x8 full rebind. Masks 0x9, 0xa and 0xc each pair one
     * value with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ThingSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ThingSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable ids, since nothing here is registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String thingRelayedByName = null;
        com.kakao.i.home.data.entity.Relayer thingRelayedBy = null;
        com.kakao.i.home.data.entity.Thing thing = mThing;

        // A null thing or a null relayer leaves the name null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (thing != null) {
                    // read thing.relayedBy
                    thingRelayedBy = thing.getRelayedBy();
                }


                    if (thingRelayedBy != null) {
                        // read thing.relayedBy.name
                        thingRelayedByName = thingRelayedBy.getName();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The root's tag then holds the bound thing, replacing the null set in the
            // constructor. The subtitle gets the relayer name, and setTextOrHide receives the same
            // value.
            this.rootLayout.setTag(thing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, thingRelayedByName);
            app.ui.binding.TextViewBindings.setTextOrHide(this.subtitle, thingRelayedByName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The title text doubles as the thumbnail's content description, which is set only
            // when the build SDK is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt()>=4) {
                this.thumbnail.setContentDescription(text);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, icon);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4, 16 and 33 match the ids each setter notifies; any other id returns false.
        if (4 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (33 == variableId) {
            setThing((com.kakao.i.home.data.entity.Thing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit, notifies its id and requests a rebind.
     */
    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setThing(com.kakao.i.home.data.entity.Thing Thing) {
        this.mThing = Thing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

}
