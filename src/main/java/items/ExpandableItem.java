package items;

import androidx.recyclerview.widget.RecyclerView;

import ee.f_2;
import ee.g_2;
import ee.l_2;
import ee.p_2;

import java.util.List;

public abstract class ExpandableItem<Parent extends l_2 & g_2 & p_2 & f_2, VH extends RecyclerView.e0_2, SubItem extends l_2 & p_2>
		extends je.a_2<Parent, VH> implements g_2<ExpandableItem, SubItem>, p_2<ExpandableItem, Parent> {
	private List<SubItem> subItems;
	private Parent parent;
	private boolean expanded = false;

	public ExpandableItem<Parent, VH, SubItem> setSubItems(List<SubItem> subItems) {
		// The list is kept as passed, not copied here, and each sub-item is then handed this item;
		// a null list is stored first and then throws in the loop.
		this.subItems = subItems;
		for (SubItem item : subItems) {
			item.g(this);
		}
		return this;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> g(Parent parent ) {
		this.parent = parent;
		return this;
	}

	@Override
	public List<SubItem> c() {
		return subItems;
	}

	@Override
	public Parent getParent() {
		return parent;
	}

	@Override
	public boolean h() {
		// An empty list makes this false; only a list never set makes it true.
		return c() == null;
	}

	@Override
	public boolean o() {
		return expanded;
	}

	@Override
	public boolean t() {
		return true;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> f(boolean expanded) {
		this.expanded = expanded;
		return this;
	}
}
