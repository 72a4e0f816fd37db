/*
 * Base FastAdapter item that can be both a parent holding sub items and a child of a Parent item.
 * setSubItems links each child back to this item, and expanded tracks the open state, starting
 * false. isAutoExpanding reports true only while no sub item list has been set.
 */
package items;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public abstract class ExpandableItem<Parent extends IItem & IExpandable & ISubItem & IClickable, VH extends RecyclerView.ViewHolder, SubItem extends IItem & ISubItem>
		extends AbstractItem<Parent, VH> implements IExpandable<ExpandableItem, SubItem>, ISubItem<ExpandableItem, Parent> {
	private List<SubItem> subItems;
	private Parent parent;
	private boolean expanded = false;

	/**
	 * The list is stored as given, not copied. A null list throws a NullPointerException in the
	 * loop after the field has already been assigned.
	 */
	public ExpandableItem<Parent, VH, SubItem> setSubItems(List<SubItem> subItems) {
		this.subItems = subItems;
		for (SubItem item : subItems) {
			item.withParent(this);
		}
		return this;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> withParent(Parent parent ) {
		this.parent = parent;
		return this;
	}

	@Override
	public List<SubItem> getSubItems() {
		return subItems;
	}

	@Override
	public Parent getParent() {
		return parent;
	}

	@Override
	public boolean isAutoExpanding() {
		return getSubItems() == null;
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> withIsExpanded(boolean expanded) {
		this.expanded = expanded;
		return this;
	}
}
