/*
 * Keeps a single long bit mask, mDirtyFlags, as the shared state between all entry points. It is
 * only touched under synchronized(this). The two setters and the per-slot change callbacks OR bits
 * into the mask and request a rebind. executeBindings then takes a snapshot of the mask and clears
 * it. For each dirty slot it reads the observable again from detailItem, moves its registration to
 * that observable, and writes only the views whose guard mask overlaps the snapshot. The
 * constructor ends with invalidateAll, so the first pass writes every view and attaches the fixed
 * click listeners.
 */
package app.home.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.dranerel.DraneRelBindings;
import app.dranerel.DraneRelNavigator;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextViewBindings;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.data.valueobject.Reachable;

/**
 * Binds a DraneRelBindings item and a DraneRelNavigator to the thing detail views. Thirteen
 * observable slots feed a dirty-bit mask, so executeBindings recomputes only the views whose bits
 * are set. Every click listener forwards to the one onClick switch, keyed by source id.
 */
public class ItemHomeThingBinding extends DraneRelFragmentBinding implements ClickListener.ClickHandler {

	/**
	 * Null because this layout includes no other binding layouts.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Lists views that have an id but no binding expression, so mapBindings still puts them in the
	 * bindings array.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final NestedScrollView scrollView;
	@NonNull
	private final ImageView iconView;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final LinearLayout passcodeLayout;
	@NonNull
	private final TextView passcodeStatusView;
	@NonNull
	private final LinearLayout subtitleLayout;
	@NonNull
	private final TextView subtitleView;
	@NonNull
	private final LinearLayout reachableLayout;
	@NonNull
	private final TextView statusView;
	@NonNull
	private final TextView nameView;
	@NonNull
	private final TextView summaryView;
	@NonNull
	private final LinearLayout reachableContainer;
	@NonNull
	private final TextView descriptionView;
	@NonNull
	private final ConstraintLayout statusLayout;
	@NonNull
	private final TextView editButtonView;
	@NonNull
	private final TextView hintView;
	@NonNull
	private final LinearLayout extraLayout;
	/**
	 * Each listener wraps this binding with a source id: hint 4, passcode 6, title 5, name 1, edit
	 * 7, reachable 2, status 8, icon 3. onClick dispatches on that id.
	 */
	@NonNull
	private final View.OnClickListener hintClickListener;
	@NonNull
	private final View.OnClickListener passcodeClickListener;
	@NonNull
	private final View.OnClickListener titleClickListener;
	@NonNull
	private final View.OnClickListener nameClickListener;
	@NonNull
	private final View.OnClickListener editClickListener;
	@NonNull
	private final View.OnClickListener reachableClickListener;
	@NonNull
	private final View.OnClickListener statusClickListener;
	@NonNull
	private final View.OnClickListener iconClickListener;
	// Bits 0..12 mark observed fields, 0x2000 detailItem, 0x4000 thingViewModel, 0x8000 a full rebind.
	private long mDirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Places the section_divider_report view at slot 17, after the 17 tagged views in slots 0
		// to 16, which is why mapBindings is asked for 18 slots.
		sViewsWithIds.put(R.id.section_divider_report, 17);
	}

	public ItemHomeThingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private ItemHomeThingBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// 13 is the number of observable slots, 0 to 12, that updateRegistration may use.
		// bindings[17] is the divider view mapped by sViewsWithIds.
		super(bindingComponent, root, 13, (View) bindings[17]);
		// Starts with every bit set. invalidateAll at the end of the constructor replaces this
		// with the full-rebind bit alone.
		this.mDirtyFlags = -1L;
		this.scrollView = (NestedScrollView) bindings[0];
		// Clears the layout tag that mapBindings used to find this view. The same is done for each
		// view below.
		this.scrollView.setTag(null);
		this.iconView = (ImageView) bindings[1];
		this.iconView.setTag(null);
		this.titleView = (TextView) bindings[10];
		this.titleView.setTag(null);
		this.passcodeLayout = (LinearLayout) bindings[11];
		this.passcodeLayout.setTag(null);
		this.passcodeStatusView = (TextView) bindings[12];
		this.passcodeStatusView.setTag(null);
		this.subtitleLayout = (LinearLayout) bindings[13];
		this.subtitleLayout.setTag(null);
		this.subtitleView = (TextView) bindings[14];
		this.subtitleView.setTag(null);
		this.reachableLayout = (LinearLayout) bindings[15];
		this.reachableLayout.setTag(null);
		this.statusView = (TextView) bindings[16];
		this.statusView.setTag(null);
		this.nameView = (TextView) bindings[2];
		this.nameView.setTag(null);
		this.summaryView = (TextView) bindings[3];
		this.summaryView.setTag(null);
		this.reachableContainer = (LinearLayout) bindings[4];
		this.reachableContainer.setTag(null);
		this.descriptionView = (TextView) bindings[5];
		this.descriptionView.setTag(null);
		this.statusLayout = (ConstraintLayout) bindings[6];
		this.statusLayout.setTag(null);
		this.editButtonView = (TextView) bindings[7];
		this.editButtonView.setTag(null);
		this.hintView = (TextView) bindings[8];
		this.hintView.setTag(null);
		this.extraLayout = (LinearLayout) bindings[9];
		this.extraLayout.setTag(null);
		// Links the root view to this binding so the binding can be looked up again from the view.
		this.setRootTag(root);
		this.hintClickListener = new ClickListener(this, 4);
		this.passcodeClickListener = new ClickListener(this, 6);
		this.titleClickListener = new ClickListener(this, 5);
		this.nameClickListener = new ClickListener(this, 1);
		this.editClickListener = new ClickListener(this, 7);
		this.reachableClickListener = new ClickListener(this, 2);
		this.statusClickListener = new ClickListener(this, 8);
		this.iconClickListener = new ClickListener(this, 3);
		// Schedules the first full pass. Without it no view would be written until some field
		// changed.
		this.invalidateAll();
	}

	/**
	 * Slot 9. A fieldId of 0 means the whole observable changed, so bit 512 (1 << 9) is marked.
	 * Any other id is ignored, and returning false tells the caller that no rebind is needed.
	 * Every callback below follows this pattern, with bit 1 << slot.
	 */
	private boolean onExtensionNameChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 512L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onHomeMembershipChanged(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onIconChanged(ObservableField<Drawable> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 64L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onSpeakerEnabledChanged(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onRemoteAvailableChanged(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4096L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onPasscodeSetChanged(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onReportSupportedChanged(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onReachableStateChanged(ObservableField<Reachable> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2048L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onReachableIconChanged(ObservableField<Drawable> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 128L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onStatusTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onRelayerNameChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1024L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onRoomNameChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 256L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Slot 3 holds LiveData, not an ObservableField. It is registered through
	 * updateLiveDataRegistration, and a new value arrives here with fieldId 0, which marks bit 8.
	 */
	private boolean onThingChanged(MutableLiveData<Thing> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 0x2000 is part of every recompute and view-update mask. A new item therefore makes the
	 * next pass read all thirteen observables from it and move every registration away from the
	 * previous item.
	 */
	@Override
	public void setDetailItem(@Nullable DraneRelBindings detailItem) {
		this.detailItem = detailItem;
		synchronized (this) {
			this.mDirtyFlags |= 8192L;
		}
		// 38 is the same id that setVariable routes to this setter.
		this.notifyPropertyChanged(38);
		super.requestRebind();
	}

	/**
	 * True while any bit is set, including bits from a pass that has been requested but has not
	 * run yet.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Assigns rather than ORs. Every view-update mask contains 0x8000, so the next pass rewrites
	 * all views and attaches the click listeners.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 32768L;
		}
		this.requestRebind();
	}

	/**
	 * localFieldId is the slot number given to updateRegistration in executeBindings. Returning
	 * true makes the base class request a rebind, so the cast in each case must match the type
	 * registered for that slot.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		switch (localFieldId) {
		case 0:
			return this.onHomeMembershipChanged((ObservableField<Boolean>) obj, fieldId);
		case 1:
			return this.onPasscodeSetChanged((ObservableField<Boolean>) obj, fieldId);
		case 2:
			return this.onStatusTextChanged((ObservableField<String>) obj, fieldId);
		case 3:
			return this.onThingChanged((MutableLiveData<Thing>) obj, fieldId);
		case 4:
			return this.onReportSupportedChanged((ObservableField<Boolean>) obj, fieldId);
		case 5:
			return this.onSpeakerEnabledChanged((ObservableField<Boolean>) obj, fieldId);
		case 6:
			return this.onIconChanged((ObservableField<Drawable>) obj, fieldId);
		case 7:
			return this.onReachableIconChanged((ObservableField<Drawable>) obj, fieldId);
		case 8:
			return this.onRoomNameChanged((ObservableField<String>) obj, fieldId);
		case 9:
			return this.onExtensionNameChanged((ObservableField<String>) obj, fieldId);
		case 10:
			return this.onRelayerNameChanged((ObservableField<String>) obj, fieldId);
		case 11:
			return this.onReachableStateChanged((ObservableField<Reachable>) obj, fieldId);
		case 12:
			return this.onRemoteAvailableChanged((ObservableField<Boolean>) obj, fieldId);
		default:
			return false;
		}
	}

	/**
	 * Each branch reads detailItem or thingViewModel at click time and does nothing when it is
	 * null. A variable set after binding is therefore used on the next click without another pass.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		switch (sourceId) {
		case 1: {
			DraneRelNavigator thingViewModel_cast = this.thingViewModel;
			if ((thingViewModel_cast != null ? 1 : 0) != 0) {
				thingViewModel_cast.openSettingsPage();
			}
			break;
		}
		case 2: {
			DraneRelBindings detailItem_cast = this.detailItem;
			if ((detailItem_cast != null ? 1 : 0) != 0) {
				// Passes the current Reachable value back into the item. That value may be null.
				// Nothing happens only when the item or its field is null.
				ObservableField<Reachable> reachableState_cast = detailItem_cast.getReachable();
				if ((reachableState_cast == null ? 0 : 1) != 0) {
					detailItem_cast.onReachableChanged(reachableState_cast.get());
				}
			}
			break;
		}
		case 3: {
			DraneRelNavigator thingViewModel_cast2 = this.thingViewModel;
			if ((thingViewModel_cast2 != null ? 1 : 0) != 0) {
				thingViewModel_cast2.openReport();
			}
			break;
		}
		case 4: {
			DraneRelNavigator thingViewModel_cast3 = this.thingViewModel;
			if ((thingViewModel_cast3 != null ? 1 : 0) != 0) {
				thingViewModel_cast3.openSettingsPageWithFlag();
			}
			break;
		}
		case 5: {
			DraneRelNavigator thingViewModel_cast4 = this.thingViewModel;
			if ((thingViewModel_cast4 != null ? 1 : 0) != 0) {
				thingViewModel_cast4.openVoiceUtteranceGuide();
			}
			break;
		}
		case 6: {
			DraneRelBindings detailItem_cast2 = this.detailItem;
			if ((detailItem_cast2 != null ? 1 : 0) != 0) {
				detailItem_cast2.onPasscodeClicked();
			}
			break;
		}
		case 7: {
			DraneRelNavigator thingViewModel_cast5 = this.thingViewModel;
			if ((thingViewModel_cast5 != null ? 1 : 0) != 0) {
				thingViewModel_cast5.openWebView();
			}
			break;
		}
		case 8: {
			DraneRelBindings detailItem_cast3 = this.detailItem;
			if ((detailItem_cast3 != null ? 1 : 0) != 0) {
				// Only this branch forwards the clicked view. Under the full-rebind wiring above,
				// that is statusView.
				detailItem_cast3.onRemoveClicked(view);
			}
			break;
		}
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only ids 38 and 37 are accepted. Any other id returns false so the caller knows the
		// variable was not set.
		if (38 == variableId) {
			this.setDetailItem((DraneRelBindings) variable);
		} else if (37 == variableId) {
			this.setThingViewModel((DraneRelNavigator) variable);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Locals keep their defaults (null, false, 0) when their slot is not dirty. Each view write
	 * below uses the same mask as its compute block, so a default is never written over a current
	 * value.
	 */
	@Override
	protected void executeBindings() {
		float summaryMarginStart = 0.0F;
		boolean endTextViewVisible = false;
		Drawable passcodeEditIcon = null;
		String passcodeStatus = null;
		String stateDescription = null;
		Thing thing = null;
		boolean showPasscodeLayout = false;
		boolean showReportStatus = false;
		Drawable icon = null;
		Drawable reachableIcon = null;
		String roomName = null;
		String extensionName = null;
		boolean relayerNameInvisible = false;
		String relayerName = null;
		boolean reachStateVisible = false;
		float summaryMarginEdit = 0.0F;
		boolean nameClickable = false;
		boolean summaryEditVisible = false;
		long dirtyFlags;
		// Taking and zeroing the mask under the lock means a change that arrives during this pass
		// sets a new bit and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		DraneRelBindings detailItem = this.detailItem;
		// 0xbfff excludes only 0x4000. A thingViewModel change on its own computes nothing here,
		// and no write below tests that bit either.
		if ((0xbfffL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0xa001L) != 0L) {
				ObservableField<Boolean> homeMembershipField = null;
				if (detailItem != null) {
					homeMembershipField = detailItem.getHomeMembership();
				}
				// Moves the slot 0 listener to the field of the current item. A null field leaves
				// the slot with nothing observed.
				this.updateRegistration(0, homeMembershipField);
				// safeUnbox turns a null Boolean into false, so a missing field behaves like a
				// non-member.
				boolean homeMember = ViewDataBinding.safeUnbox(homeMembershipField != null ? homeMembershipField.get() : null);
				if ((dirtyFlags & 0xa001L) != 0L) {
					if (homeMember) {
						dirtyFlags |= 2621440L;
						dirtyFlags |= 8388608L;
					} else {
						dirtyFlags |= 1310720L;
						dirtyFlags |= 4194304L;
					}
				}
				// homeMember decides several things together: reachableLayout visibility, the edit
				// drawable, drawable padding, margin, and whether the name, subtitle and hint
				// views are clickable. For example, when false: reachableLayout is shown, both
				// dimensions are zero_dp, the drawable stays null, and the three views are not
				// clickable.
				reachStateVisible = !homeMember;
				Resources resources = this.nameView.getResources();
				summaryMarginEdit = homeMember ? resources.getDimension(R.dimen.text_edit_margin_start) : resources.getDimension(R.dimen.zero_dp);
				if (homeMember) {
					passcodeEditIcon = AppCompatResources.getDrawable(this.nameView.getContext(), R.drawable.ic_edit);
				}
				if (homeMember) {
					summaryMarginStart = this.nameView.getResources().getDimension(R.dimen.text_edit_drawable_padding);
				} else {
					summaryMarginStart = this.nameView.getResources().getDimension(R.dimen.zero_dp);
				}
				nameClickable = homeMember;
			}
			if ((dirtyFlags & 0xa002L) != 0L) {
				ObservableField<Boolean> passcodeSetField = null;
				if (detailItem != null) {
					passcodeSetField = detailItem.isPasscodeSet();
				}
				this.updateRegistration(1, passcodeSetField);
				// A null value unboxes to false, which selects label_passcode_not_set.
				boolean passcodeSet = ViewDataBinding.safeUnbox(passcodeSetField != null ? passcodeSetField.get() : null);
				if ((dirtyFlags & 0xa002L) != 0L) {
					dirtyFlags |= (passcodeSet) ? 131072L : 65536L;
				}
				Resources resources_cast = this.passcodeStatusView.getResources();
				int stringId = passcodeSet ? R.string.label_passcode_set : R.string.label_passcode_not_set;
				passcodeStatus = resources_cast.getString(stringId);
			}
			if ((dirtyFlags & 0xa004L) != 0L) {
				ObservableField<String> statusTextField = null;
				if (detailItem != null) {
					statusTextField = detailItem.getStatusText();
				}
				this.updateRegistration(2, statusTextField);
				if (statusTextField != null) {
					stateDescription = statusTextField.get();
				}
			}
			if ((dirtyFlags & 0xa008L) != 0L) {
				LiveData<Thing> thingData = null;
				if (detailItem != null) {
					thingData = detailItem.getThing();
				}
				this.updateLiveDataRegistration(3, thingData);
				if (thingData != null) {
					thing = thingData.getValue();
				}
			}
			if ((dirtyFlags & 0xa010L) != 0L) {
				ObservableField<Boolean> reportSupportedField = null;
				if (detailItem != null) {
					reportSupportedField = detailItem.isReportSupported();
				}
				this.updateRegistration(4, reportSupportedField);
				// The status layout is shown when reporting is not supported. That includes a null
				// value, which unboxes to false.
				boolean reportSupported = ViewDataBinding.safeUnbox(reportSupportedField != null ? reportSupportedField.get() : null);
				showReportStatus = !reportSupported;
			}
			if ((dirtyFlags & 0xa020L) != 0L) {
				ObservableField<Boolean> speakerEnabledField = null;
				if (detailItem != null) {
					speakerEnabledField = detailItem.isKakaoMiniEnabled();
				}
				this.updateRegistration(5, speakerEnabledField);
				boolean speakerEnabled = ViewDataBinding.safeUnbox(speakerEnabledField != null ? speakerEnabledField.get() : null);
				// This flag drives extraLayout's visibility below. It is true when speakerEnabled
				// is false or null.
				showPasscodeLayout = !speakerEnabled;
			}
			if ((dirtyFlags & 0xa040L) != 0L) {
				ObservableField<Drawable> iconField2 = null;
				if (detailItem != null) {
					iconField2 = detailItem.getIcon();
				}
				this.updateRegistration(6, iconField2);
				if (iconField2 != null) {
					icon = iconField2.get();
				}
			}
			if ((dirtyFlags & 0xa080L) != 0L) {
				ObservableField<Drawable> reachableIconField2 = null;
				if (detailItem != null) {
					reachableIconField2 = detailItem.getReachableIcon();
				}
				this.updateRegistration(7, reachableIconField2);
				if (reachableIconField2 != null) {
					reachableIcon = reachableIconField2.get();
				}
			}
			if ((dirtyFlags & 0xa100L) != 0L) {
				ObservableField<String> roomNameField2 = null;
				if (detailItem != null) {
					roomNameField2 = detailItem.getRoomName();
				}
				this.updateRegistration(8, roomNameField2);
				if (roomNameField2 != null) {
					roomName = roomNameField2.get();
				}
			}
			if ((dirtyFlags & 0xa200L) != 0L) {
				ObservableField<String> extensionNameField2 = null;
				if (detailItem != null) {
					extensionNameField2 = detailItem.getExtensionName();
				}
				this.updateRegistration(9, extensionNameField2);
				if (extensionNameField2 != null) {
					extensionName = extensionNameField2.get();
				}
			}
			if ((dirtyFlags & 0xa400L) != 0L) {
				ObservableField<String> relayerNameField2 = null;
				if (detailItem != null) {
					relayerNameField2 = detailItem.getRelayerName();
				}
				this.updateRegistration(10, relayerNameField2);
				if (relayerNameField2 != null) {
					relayerName = relayerNameField2.get();
				}
				// A null or empty relayer name hides subtitleLayout. The name is still written to
				// subtitleView.
				relayerNameInvisible = relayerName == null || relayerName.isEmpty();
			}
			if ((dirtyFlags & 0xa800L) != 0L) {
				ObservableField<Reachable> reachableStateField = null;
				if (detailItem != null) {
					reachableStateField = detailItem.getReachable();
				}
				this.updateRegistration(11, reachableStateField);
				Reachable reachableState = null;
				if (reachableStateField != null) {
					reachableState = reachableStateField.get();
				}
				// Only a non-null Reachable whose isNormal() is true hides reachableContainer.
				// Both a null field and a null value leave the container visible.
				boolean reachableOK = ViewDataBinding.safeUnbox(reachableState != null ? reachableState.isNormal() : false);
				summaryEditVisible = !reachableOK;
			}
			if ((dirtyFlags & 0xb000L) != 0L) {
				ObservableField<Boolean> remoteAvailableField = null;
				if (detailItem != null) {
					remoteAvailableField = detailItem.isRemoteAvailable();
				}
				this.updateRegistration(12, remoteAvailableField);
				boolean remoteAvailable = ViewDataBinding.safeUnbox(remoteAvailableField != null ? remoteAvailableField.get() : null);
				// This flag drives passcodeLayout's visibility. Its mask 0xb000 covers slot 12
				// together with the full-rebind and detailItem bits.
				endTextViewVisible = !remoteAvailable;
			}
		}
		if ((dirtyFlags & 0xa040L) != 0L) {
			ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
		}
		// The listeners never change for the life of the binding, so they are attached only on a
		// full rebind and not on each field change.
		if ((dirtyFlags & 0x8000L) != 0L) {
			this.titleView.setOnClickListener(this.titleClickListener);
			this.passcodeLayout.setOnClickListener(this.passcodeClickListener);
			this.statusView.setOnClickListener(this.statusClickListener);
			this.reachableContainer.setOnClickListener(this.reachableClickListener);
			// editButtonView receives iconClickListener (source id 3), which routes to openReport.
			this.editButtonView.setOnClickListener(this.iconClickListener);
		}
		if ((dirtyFlags & 0xb000L) != 0L) {
			BindingAdapters.setVisible(this.passcodeLayout, endTextViewVisible);
		}
		if ((dirtyFlags & 0xa002L) != 0L) {
			TextViewBindingAdapter.setText(this.passcodeStatusView, passcodeStatus);
		}
		if ((dirtyFlags & 0xa400L) != 0L) {
			BindingAdapters.setVisible(this.subtitleLayout, !relayerNameInvisible);
			TextViewBindingAdapter.setText(this.subtitleView, relayerName);
		}
		if ((dirtyFlags & 0xa001L) != 0L) {
			// ViewBindingAdapter.setOnClick attaches the listener and sets clickable from
			// homeMember. The subtitle, name and hint views are therefore only clickable for
			// members.
			ViewBindingAdapter.setOnClick(this.subtitleView, this.editClickListener, nameClickable);
			BindingAdapters.setVisible(this.reachableLayout, reachStateVisible);
			TextViewBindingAdapter.setDrawableStart(this.nameView, passcodeEditIcon);
			BindingAdapters.setDrawablePadding(this.nameView, summaryMarginStart);
			ViewBindingAdapter.setOnClick(this.nameView, this.nameClickListener, nameClickable);
			BindingAdapters.setMarginStart(this.nameView, summaryMarginEdit, null, null, null);
			ViewBindingAdapter.setOnClick(this.hintView, this.hintClickListener, nameClickable);
		}
		if ((dirtyFlags & 0xa008L) != 0L) {
			// nameView's text comes from slot 3. Its drawable, padding and margin come from slot
			// 0, so either change refreshes only its own part.
			TextViewBindings.setThingText(this.nameView, thing);
		}
		if ((0xa200L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.summaryView, extensionName);
		}
		if ((0xa800L & dirtyFlags) != 0L) {
			BindingAdapters.setVisible(this.reachableContainer, summaryEditVisible);
		}
		if ((0xa080L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setDrawableEnd(this.descriptionView, reachableIcon);
		}
		if ((dirtyFlags & 0xa004L) != 0L) {
			// descriptionView gets its end drawable from slot 7 and its text from slot 2
			// independently.
			TextViewBindingAdapter.setText(this.descriptionView, stateDescription);
		}
		if ((dirtyFlags & 0xa010L) != 0L) {
			BindingAdapters.setVisible(this.statusLayout, showReportStatus);
		}
		if ((0xa100L & dirtyFlags) != 0L) {
			// roomName supplies both the hint text and the icon that TextViewBindings.setIcon
			// chooses for it.
			TextViewBindingAdapter.setText(this.hintView, roomName);
			TextViewBindings.setIcon(this.hintView, roomName);
		}
		if ((dirtyFlags & 0xa020L) != 0L) {
			BindingAdapters.setVisible(this.extraLayout, showPasscodeLayout);
		}
	}

	@Override
	public void setThingViewModel(@Nullable DraneRelNavigator thingViewModel) {
		// Bit 0x4000 is checked by no view-update mask, so the requested pass changes no view. The
		// new navigator only takes effect through onClick.
		this.thingViewModel = thingViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 16384L;
		}
		this.notifyPropertyChanged(37);
		super.requestRebind();
	}
}
