/*
 * Binds an item view for a Notification that has no bound expressions. mapBindings collects six
 * slots by view id, the private constructor hands five of them to the superclass, and
 * setNotification only stores the value. The dirty flags still run the usual cycle: invalidateAll
 * sets them and executeBindings clears them. hasPendingBindings therefore reports true only until
 * the first pass runs.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Notification;

/**
 * Has no observed fields, so onFieldChange always returns false. executeBindings() binds nothing and only clears the flags.
 */
public class NotificationItemBinding extends ItemReportNotificationBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	@NonNull
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Slots 1 to 5 must match the casts in the private constructor. Slot 0 is the root, which
		// makes the array size 6 that is passed to mapBindings.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.section_divider_date, 1);
		VIEWS_WITH_IDS.put(R.id.section_label_date, 2);
		VIEWS_WITH_IDS.put(R.id.content, 3);
		VIEWS_WITH_IDS.put(R.id.content_date, 4);
		VIEWS_WITH_IDS.put(R.id.content_notification, 5);
	}

	@NonNull
	private final LinearLayout root;

	private long mDirtyFlags = -1L;

	public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}


		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 only marks that a pass is due, because executeBindings tests no bit.
			this.mDirtyFlags = 0x2L;
		}

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	@Override
	protected void executeBindings() {
		// Clearing the flags is all this pass does, and hasPendingBindings returns false
		// afterwards.
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	private NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 0,

				(LinearLayout) bindings[3],

				(TextView) bindings[4],

				(TextView) bindings[5],

				(View) bindings[1],

				(TextView) bindings[2]);


		// Slot 0 is the root LinearLayout kept here. Its tag is cleared like those of the other
		// found views.
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// 17 is the variable id of the notification item
		if (17 == variableId) {
			setNotification((Notification) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * Stores the item without setting a bit or requesting a rebind, so no pass follows from this
	 * call.
	 */
	public void setNotification(@Nullable Notification notification) {
		this.notification = notification;
	}
}
