/*
 * Data-binding base type for a layout holding one RecyclerView, thingList. The static inflate
 * methods build the concrete binding through ViewDataBinding.inflateInternal. Callers then hand it
 * view models through the abstract setters, which concrete subclasses implement.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rooms.RoomListViewModel;
import app.schedule.select.SelectThingsViewModel;
import ui.thingselect.ThingSelectContract;

public abstract class AutomationThingSelectBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and readable by callers, for example to attach an adapter.
     */
    public final RecyclerView thingList;

    protected SelectThingsViewModel itemViewModel;
    protected ThingSelectContract thingAdapter;
    protected RoomListViewModel selectViewModel;

    protected AutomationThingSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView thingList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thingList = thingList;
    }

    public abstract void setItemViewModel(SelectThingsViewModel itemViewModel);

    public abstract void setSelectViewModel(RoomListViewModel selectViewModel);

    public static AutomationThingSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default binding component, so both overloads inflate the same
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationThingSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the generated binding for this layout extends this type.
        return (AutomationThingSelectBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.fragment_automation_thing_select, root, attachToRoot, bindingComponent);
    }
}
