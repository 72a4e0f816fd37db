/*
 * Abstract data-binding base for the extra-information layout. The constructor stores the action,
 * divider, title and chip views after ViewDataBinding has set up the root. A subclass implements
 * the three setters and binds the views from the stored variables.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.device.base.ButtonState;
import app.device.base.ListViewModel;
import app.device.base.ThingItem;

/** Base of the layout_thing_extra_information binding: title, action, divider and chips. */
public abstract class ExtraInformationBinding extends ViewDataBinding {
    public final TextView actionText;

    public final View dividerView;

    public final TextView titleText;

    public final FlexboxLayout chipLayout;

    /**
     * These variables are null until their setters run; a subclass reads them when it binds.
     */
    protected ThingItem mThingItem;

    protected ButtonState mChipItem;

    protected ListViewModel mListViewModel;

    protected ExtraInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionText, View dividerView, TextView titleText, FlexboxLayout chipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.chipLayout = chipLayout;
    }

    public abstract void setBadgeItem(ThingItem badgeItem);

    public abstract void setChipItem(ButtonState chipItem);

    public abstract void setTagItem(ListViewModel tagItem);
}
