/*
 * Declares a data-binding class for a list layout whose views are exposed as final fields: two
 * icons, a RecyclerView, a RelativeLayout, title, subtitle, detail and footer texts, and a
 * divider. It keeps two bindable models, a MelroRoContract for the list and a Refreshable for an
 * item, and each is set by its own abstract setter. The class has no inflate method, so instances
 * come only from concrete subclasses.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melroro.Refreshable;
import app.melroro.MelroRoContract;

public abstract class ThingListBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @Bindable
    protected MelroRoContract mListModel;

    @Bindable
    protected Refreshable mItemModel;

    /**
     * Parameter order must match the order in which the subclass passes its views. Swapping two
     * TextViews or two ImageViews would still compile but would bind the wrong views.
     */
    protected ThingListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon, ImageView rightIcon, RecyclerView recyclerView,
            RelativeLayout layout, TextView titleText, View divider, TextView subtitleText,
            TextView detailText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public abstract void setListModel(@Nullable MelroRoContract listModel);

    public abstract void setItemModel(@Nullable Refreshable itemModel);

}
