/*
 * Binds the room list screen. The three setters store the header, room and title models and mark
 * dirty bits, observables inside the header model report changes through onFieldChange, and
 * executeBindings updates only the views whose inputs changed. All of this state meets in
 * dirtyFlags, which the setters and change callbacks set and executeBindings reads and clears,
 * always under synchronized(this). The error-state action is wired through a ClickListener with id
 * 1 to onClick, which clears the title model's selection.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.rooms.RoomListViewModel;
import app.rooms.SelectionListener;
import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import app.widget.ErrorStateViewsKt;
import callback.ListCallback;
import com.kakao.i.home.data.entity.Room;
import com.kakao.i.home.ui.widget.ErrorStateView;
import callback.ClickListener;

import java.util.List;

public class RoomListBinding extends FragmentRoomModifyListBinding implements ClickListener.ClickHandler
{

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@Nullable
private static final SparseIntArray sViewsWithIds = null;

// views
@NonNull
private final NestedScrollView scrollView;

@NonNull
private final ErrorStateView errorState;

@NonNull
private final TextView title;

@Nullable
private final View.OnClickListener onClickListener;

@Override
public void setRoomModel(@Nullable ListCallback<Room> roomModel)
{
// The model is stored before bit 0x40 is set. That bit lies in mask 0x1f7, so the next pass
// rebinds the recycler view with it; title model bit 0x80 in the next setter works the same way.
this.mRoomModel = roomModel;
synchronized(this)
{
this.dirtyFlags |= 0x40L;
}
notifyPropertyChanged(28);
super.requestRebind();
}

@Override
public void setTitleModel(@Nullable SelectionListener titleModel)
{
this.mTitleModel = titleModel;
synchronized(this)
{
this.dirtyFlags |= 0x80L;
}
notifyPropertyChanged(37);
super.requestRebind();
}

@Override
public void setHeaderModel(@Nullable RoomListViewModel headerModel)
{
this.mHeaderModel = headerModel;
synchronized(this)
{
// Bit 0x20 lies in every value mask (0x1f7, 0x128, 0x122, 0x131, 0x130), so swapping the header
// model recomputes and reapplies every derived value.
this.dirtyFlags |= 0x20L;
}
notifyPropertyChanged(38);
super.requestRebind();
}

@Override
public boolean hasPendingBindings()
{
synchronized(this)
{
// Any set bit counts as pending, so this stays true after invalidateAll until the next
// executeBindings zeroes the flags.
if (dirtyFlags != 0L) return true;
}
return false;
}

@Override
public void invalidateAll()
{
synchronized(this)
{
// The flags are replaced rather than ORed. 0x100 alone is enough because every mask tested in
// executeBindings contains it, and it is the only bit that runs the one-time setup block.
this.dirtyFlags = 0x100L;
}
requestRebind();
}

public RoomListBinding(@Nullable DataBindingComponent bindingComponent,
                       @NonNull View root)
{
this(
bindingComponent, 
root, 
mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
}

private RoomListBinding(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View root,
                        @NonNull Object[] bindings)
{
// 5 is the number of observable slots, matching local field ids 0 to 4 in onFieldChange and the
// registration calls. bindings[1] is handed up as the inherited recyclerView.
super(bindingComponent, 
root, 
5 
, (RecyclerView) bindings[1]
);
this.scrollView = (NestedScrollView) bindings[0];
this.scrollView.setTag(null);
this.errorState = (ErrorStateView) bindings[2];
this.errorState.setTag(null);
this.title = (TextView) bindings[3];
this.title.setTag(null);
this.recyclerView.setTag(null);
setRootTag(root);
// listeners
this.onClickListener = new ClickListener(this, 1);
invalidateAll();
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)
{
// Variable ids 38, 28 and 37 pick the header, room and title setters. Any other id returns false,
// and a value of the wrong type fails at the cast.
if (38 == variableId) {
setHeaderModel((RoomListViewModel) variable);
}
else if (28 == variableId) {
setRoomModel((ListCallback<Room>) variable);
}
else {
if (37 != variableId) {
return false;
}
setTitleModel((SelectionListener) variable);
}
return true;
}

@Override
protected boolean onFieldChange(int mLocalFieldId,
                                        Object object,
                                        int fieldId
)
{
// Slot ids follow the registration calls in executeBindings: 0 loading, 1 editMode, 2
// membershipType, 3 title, 4 rooms. Each slot maps to one bit, from 0x1 to 0x10.
switch (mLocalFieldId)
{
case 0 :
return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
case 1 :
return onChangeEditMode((MutableLiveData<Boolean>) object, fieldId);
case 2 :
return onChangeMembershipType((MutableLiveData<Boolean>) object, fieldId);
case 3 :
return onChangeTitle((LiveData<String>) object, fieldId);
case 4 :
return onChangeRoomList((ObservableField<List<Room>>) object, fieldId);
}
return false;
}
private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId)
{
// Only fieldId 0, a change of the whole observable, sets the bit and returns true; any other id
// leaves the flags alone.
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x1L;
}
return true;
}
return false;
}
private boolean onChangeEditMode(MutableLiveData<Boolean> EditMode, int fieldId)
{
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x2L;
}
return true;
}
return false;
}
private boolean onChangeMembershipType(MutableLiveData<Boolean> MembershipType, int fieldId)
{
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x4L;
}
return true;
}
return false;
}
private boolean onChangeTitle(LiveData<String> Title, int fieldId)
{
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x8L;
}
return true;
}
return false;
}
private boolean onChangeRoomList(ObservableField<List<Room>> RoomList, int fieldId)
{
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x10L;
}
return true;
}
return false;
}

@Override
protected void executeBindings()
{
long dirtyFlags = 0;
synchronized(this) {
// The flags are copied and zeroed in one locked step, so a change that arrives during the pass
// sets fresh bits for the next pass instead of being lost.
dirtyFlags = this.dirtyFlags;
this.dirtyFlags = 0;
}
RoomListViewModel headerModel = mHeaderModel;
ListCallback<Room> roomModel = mRoomModel;
SelectionListener titleModel = mTitleModel;
LiveData<Boolean> headerModelLoading = null;
LiveData<Boolean> headerModelEditMode = null;
LiveData<Boolean> headerModelMembershipType = null;
ObservableField<List<Room>> headerModelRooms = null;
LiveData<String> headerModelTitle = null;
Boolean headerModelLoadingGetValue = null;
Boolean headerModelEditModeGetValue = null;
Boolean headerModelMembershipTypeGetValue = null;
List<Room> headerModelRoomsGet = null;
String headerModelTitleGetValue = null;
boolean safeUnboxHeaderModelLoading = false;
boolean safeUnboxHeaderModelEditMode = false;
boolean safeUnboxHeaderModelMembershipType = false;
boolean headerModelNotEditMode = false;
boolean headerModelRoomsEmpty = false;
boolean headerModelRoomsNotEmpty = false;
boolean viewErrorstateVisibleCollectionsView = false;

if ((dirtyFlags & 0x1ffL) != 0) {


	// Mask 0x1f7 covers every bit except 0x8. A title-only change (0x8 & 0x1f7 is 0) therefore
	// skips these reads, and only the 0x128 block and the description update run.
	if ((dirtyFlags & 0x1f7L) != 0) {

			if (headerModel != null) {
				// read headerModel.loading
				headerModelLoading = headerModel.getLoading();
				// read headerModel.editMode
				headerModelEditMode = headerModel.getEditMode();
				// read headerModel.membershipType
				headerModelMembershipType = headerModel.getMembershipType();
				// read headerModel.rooms
				headerModelRooms = headerModel.getRooms();
			}
			// Points slots 0, 1, 2 and 4 at the header model's current observables so that later
			// changes reach onFieldChange. With no header model, nulls are registered.
			updateLiveDataRegistration(0, headerModelLoading);
			updateLiveDataRegistration(1, headerModelEditMode);
			updateLiveDataRegistration(2, headerModelMembershipType);
			updateRegistration(4, headerModelRooms);

			if (headerModelLoading != null) {
				// read headerModel.loading.value
				headerModelLoadingGetValue = headerModelLoading.getValue();
			}
			if (headerModelEditMode != null) {
				// read headerModel.editMode.value
				headerModelEditModeGetValue = headerModelEditMode.getValue();
			}
			if (headerModelMembershipType != null) {
				// read headerModel.membershipType.value
				headerModelMembershipTypeGetValue = headerModelMembershipType.getValue();
			}
			if (headerModelRooms != null) {
				// read headerModel.rooms.get()
				headerModelRoomsGet = headerModelRooms.get();
			}

			// safeUnbox turns a null Boolean into false, so a missing value reads as not loading,
			// not editing and false for membershipType.
			safeUnboxHeaderModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(headerModelLoadingGetValue);
			safeUnboxHeaderModelEditMode = androidx.databinding.ViewDataBinding.safeUnbox(headerModelEditModeGetValue);
			safeUnboxHeaderModelMembershipType = androidx.databinding.ViewDataBinding.safeUnbox(headerModelMembershipTypeGetValue);

			if ((dirtyFlags & 0x122L) != 0) {
				// read !androidx.databinding.ViewDataBinding.safeUnbox(headerModel.editMode.value)
				headerModelNotEditMode = !androidx.databinding.ViewDataBinding.safeUnbox(headerModelEditModeGetValue);
			}
			// Mask 0x131 covers loading, rooms, the header model and invalidation. A null list
			// counts as not empty, so with no rooms value notEmpty is true.
			if ((dirtyFlags & 0x131L) != 0) {
				// read (headerModel.rooms.get())?.isEmpty(), false when the list is null
				headerModelRoomsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(headerModelRoomsGet != null ? headerModelRoomsGet.isEmpty() : false);
				headerModelRoomsNotEmpty = !headerModelRoomsEmpty;
				if (headerModelRoomsNotEmpty) {
					dirtyFlags |= 0x400L;
				}
				else {
					dirtyFlags |= 0x200L;
				}
			}
	}
	// The title uses bits 0x8, 0x20 and 0x100 and is registered in slot 3 on its own, so it can
	// refresh without the other reads.
	if ((dirtyFlags & 0x128L) != 0) {

			if (headerModel != null) {
				// read headerModel.roomListTitle
				headerModelTitle = headerModel.getTitle();
			}
			updateLiveDataRegistration(3, headerModelTitle);

			if (headerModelTitle != null) {
				// read headerModel.roomListTitle.value
				headerModelTitleGetValue = headerModelTitle.getValue();
			}
	}
}
// The error state shows whenever rooms are not empty and otherwise follows loading. For example,
// an empty list with loading false gives notEmpty false, so visible is false; the same list while
// loading gives true.
if ((dirtyFlags & 0x131L) != 0) {

		// read !roomsEmpty ? true : headerModel.loading.value
		viewErrorstateVisibleCollectionsView = headerModelRoomsNotEmpty ? true : safeUnboxHeaderModelLoading;
}
// Runs only when 0x100 is set, that is after invalidateAll. It attaches the action listener and
// turns off nested scrolling on API 21 and above.
if ((dirtyFlags & 0x100L) != 0) {

	ErrorStateViewsKt.setActionClickListener(this.errorState, onClickListener);
	if (getBuildSdkInt() >= 21) {

		this.recyclerView.setNestedScrollingEnabled(false);
	}
}
if ((dirtyFlags & 0x128L) != 0) {

	ErrorStateViewsKt.setDescription(this.errorState, headerModelTitleGetValue);
}
// The action button is visible only outside edit mode; this is recomputed for bits 0x2, 0x20 and
// 0x100.
if ((dirtyFlags & 0x122L) != 0) {

	ErrorStateViewsKt.setButtonVisible(this.errorState, headerModelNotEditMode);
}
if ((dirtyFlags & 0x131L) != 0) {

	BindingAdapters.setVisible(this.errorState, viewErrorstateVisibleCollectionsView);
}
// Mask 0x130 lacks the loading bit, so a loading-only change leaves these two untouched. The title
// shows when the list is empty.
if ((dirtyFlags & 0x130L) != 0) {

	BindingAdapters.setVisible(this.title, headerModelRoomsEmpty);
	BindingAdapters.setLoading(this.recyclerView, headerModelRoomsNotEmpty);
}
// Any change except a title-only one rebinds the recycler with all three models, the current list
// and the three unboxed flags.
if ((dirtyFlags & 0x1f7L) != 0) {

	RecyclerViewBindings.bindRooms(this.recyclerView, titleModel, roomModel, headerModel, headerModelRoomsGet, safeUnboxHeaderModelLoading, safeUnboxHeaderModelMembershipType, safeUnboxHeaderModelEditMode);
}
}
@Override
public final void onClick(int sourceId, View callbackArg_0) {
		SelectionListener titleModel = mTitleModel;
		boolean titleModelJavaLangObjectNull = false;

		// sourceId is ignored, and the click does nothing when no title model is set.
		titleModelJavaLangObjectNull = (titleModel) != (null);
		if (titleModelJavaLangObjectNull) {

			titleModel.onSelectionCleared();
		}
}
// dirty flag
private  long dirtyFlags = 0xffffffffffffffffL;
/* flag mapping
flag 0 (0x1L): headerModel.loading
flag 1 (0x2L): headerModel.editMode
flag 2 (0x4L): headerModel.membershipType
flag 3 (0x8L): headerModel.roomListTitle
flag 4 (0x10L): headerModel.rooms
flag 5 (0x20L): headerModel
flag 6 (0x40L): roomModel
flag 7 (0x80L): titleModel
flag 8 (0x100L): null
flag 9 (0x200L): rooms empty
flag 10 (0x400L): rooms not empty
flag mapping end*/
}
