/*
 * Binds the all-things list. setHomeViewModel stores the model and sets bit 0x8, three observables
 * on it (empty flag, item list and loading flag) report changes through onFieldChange, and
 * executeBindings pushes only the affected values to the error state and recycler view. dirtyFlags
 * links these steps and is read and written under synchronized(this). The error state's action
 * goes through a ClickListener with id 1 to onClick, which passes the clicked view to the model.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.extension.ExtensionBindings;
import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBindings;
import app.widget.ErrorStateViewsKt;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.ui.widget.ErrorStateView;
import callback.ClickListener;

import java.util.List;

public class ThingListBinding extends FragmentHomeAllThingsBinding implements ClickListener.ClickHandler
{

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@Nullable
private static final SparseIntArray sViewsWithIds = null;

// views
@NonNull
private final FrameLayout container;

@NonNull
private final ErrorStateView errorState;

@Nullable
private final View.OnClickListener onClickListener;

@Override
public void setHomeViewModel(@Nullable ExtensionBindings homeViewModel)
{
this.mHomeViewModel = homeViewModel;
synchronized(this)
{
// Bit 0x8 lies in all three value masks (0x19, 0x1a, 0x1c), so a new model refreshes the flags and
// the list. Property id 38 is the same id that setVariable accepts.
this.dirtyFlags |= 0x8L;
}
notifyPropertyChanged(38);
super.requestRebind();
}

@Override
public boolean hasPendingBindings()
{
synchronized(this)
{
// Any set bit means a pass is still owed.
if (dirtyFlags != 0L) return true;
}
return false;
}

@Override
public void invalidateAll()
{
synchronized(this)
{
// 0x10 is in every mask in executeBindings and is the only bit that runs the one-time listener and
// nested-scrolling setup.
this.dirtyFlags = 0x10L;
}
requestRebind();
}

public ThingListBinding(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View root)
{
this(
bindingComponent, 
root, 
mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}

private ThingListBinding(@Nullable DataBindingComponent bindingComponent,
                         @NonNull View root,
                         @NonNull Object[] bindings)
{
// 3 observable slots, matching ids 0 empty flag, 1 item list and 2 loading flag.
super(bindingComponent, 
root, 
3 
, (RecyclerView) bindings[1]
);
this.container = (FrameLayout) bindings[0];
this.container.setTag(null);
this.errorState = (ErrorStateView) bindings[2];
this.errorState.setTag(null);
this.recyclerView.setTag(null);
setRootTag(root);
// listeners
this.onClickListener = new ClickListener(this, 1);
invalidateAll();
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)
{
boolean variableSet = true;
// Any variable id other than 38 leaves the binding unchanged and returns false.
if (38 == variableId) {
setHomeViewModel((ExtensionBindings) variable);
}
else {
variableSet = false;
}
return variableSet;
}

@Override
protected boolean onFieldChange(int mLocalFieldId,
                                        Object object,
                                        int fieldId
)
{
switch (mLocalFieldId)
{
case 0 :
return onChangeEmptyFlag((ObservableField<Boolean>) object, fieldId);
case 1 :
return onChangeItemList((ObservableField<List<Thing>>) object, fieldId);
case 2 :
return onChangeLoadingFlag((ObservableField<Boolean>) object, fieldId);
}
return false;
}
private boolean onChangeEmptyFlag(ObservableField<Boolean> EmptyFlag, int fieldId)
{
// Only a whole-object change (fieldId 0) sets the bit; other ids return false and no rebind
// follows.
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
private boolean onChangeItemList(ObservableField<List<Thing>> ItemList, int fieldId)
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
private boolean onChangeLoadingFlag(ObservableField<Boolean> LoadingFlag, int fieldId)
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

@Override
protected void executeBindings()
{
long dirtyFlags = 0;
synchronized(this) {
// The flags are copied and cleared in one locked step, so changes made during the pass are kept
// for the next one.
dirtyFlags = this.dirtyFlags;
this.dirtyFlags = 0;
}
ExtensionBindings homeViewModel = mHomeViewModel;
ObservableField<Boolean> homeViewModelEmptyFlag = null;
Boolean homeViewModelEmptyFlagGet = null;
boolean androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEmptyFlagGet = false;
boolean homeViewModelNotEmpty = false;
ObservableField<List<Thing>> homeViewModelItemList = null;
List<Thing> homeViewModelItemListGet = null;
ObservableField<Boolean> homeViewModelLoadingFlag = null;
Boolean homeViewModelLoadingFlagGet = null;
boolean androidxDatabindingViewDataBindingSafeUnboxHomeViewModelLoadingFlagGet = false;
boolean homeViewModelNotLoading = false;

if ((dirtyFlags & 0x1fL) != 0) {


	// Mask 0x19 covers the empty flag, the model and invalidation. A null flag unboxes to false,
	// which makes notEmpty true: the error state is hidden and the list is shown.
	if ((dirtyFlags & 0x19L) != 0) {

			if (homeViewModel != null) {
				// read homeViewModel.emptyFlag
				homeViewModelEmptyFlag = homeViewModel.isEmpty();
			}
			updateRegistration(0, homeViewModelEmptyFlag);

			if (homeViewModelEmptyFlag != null) {
				// read homeViewModel.emptyFlag.get()
				homeViewModelEmptyFlagGet = homeViewModelEmptyFlag.get();
			}

			// read androidx.databinding.ViewDataBinding.safeUnbox(homeViewModel.emptyFlag.get())
			androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEmptyFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(homeViewModelEmptyFlagGet);
			// read !androidx.databinding.ViewDataBinding.safeUnbox(homeViewModel.emptyFlag.get())
			homeViewModelNotEmpty = !androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEmptyFlagGet;
	}
	// Mask 0x1a covers the item list. A list-only change skips the two flag blocks, because 0x2 &
	// 0x19 and 0x2 & 0x1c are both 0.
	if ((dirtyFlags & 0x1aL) != 0) {

			if (homeViewModel != null) {
				// read homeViewModel.itemList
				homeViewModelItemList = homeViewModel.getThings();
			}
			updateRegistration(1, homeViewModelItemList);

			if (homeViewModelItemList != null) {
				// read homeViewModel.itemList.get()
				homeViewModelItemListGet = homeViewModelItemList.get();
			}
	}
	// Mask 0x1c covers the loading flag, which is read the same way, with null treated as not
	// loading.
	if ((dirtyFlags & 0x1cL) != 0) {

			if (homeViewModel != null) {
				// read homeViewModel.loadingFlag
				homeViewModelLoadingFlag = homeViewModel.getLoading();
			}
			updateRegistration(2, homeViewModelLoadingFlag);

			if (homeViewModelLoadingFlag != null) {
				// read homeViewModel.loadingFlag.get()
				homeViewModelLoadingFlagGet = homeViewModelLoadingFlag.get();
			}

			// read androidx.databinding.ViewDataBinding.safeUnbox(homeViewModel.loadingFlag.get())
			androidxDatabindingViewDataBindingSafeUnboxHomeViewModelLoadingFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(homeViewModelLoadingFlagGet);
			// read !androidx.databinding.ViewDataBinding.safeUnbox(homeViewModel.loadingFlag.get())
			homeViewModelNotLoading = !androidxDatabindingViewDataBindingSafeUnboxHomeViewModelLoadingFlagGet;
	}
}
if ((dirtyFlags & 0x10L) != 0) {

	ErrorStateViewsKt.setActionClickListener(this.errorState, onClickListener);
	if (getBuildSdkInt() >= 21) {

		this.recyclerView.setNestedScrollingEnabled(false);
	}
}
// The argument is the double negation of the unboxed loading flag, so it is true exactly while
// loading.
if ((dirtyFlags & 0x1cL) != 0) {

	ErrorStateViewsKt.setButtonGone(this.errorState, !homeViewModelNotLoading);
}
// The error state and the recycler view take opposite visibility from the same unboxed empty flag.
if ((dirtyFlags & 0x19L) != 0) {

	BindingAdapters.setVisible(this.errorState, androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEmptyFlagGet);
	BindingAdapters.setVisible(this.recyclerView, homeViewModelNotEmpty);
}
if ((dirtyFlags & 0x1aL) != 0) {

	// The list may be null when the model or its itemList field is absent.
	RecyclerViewBindings.setThingItems(this.recyclerView, homeViewModelItemListGet);
}
}
@Override
public final void onClick(int sourceId, View callbackArg_0) {
		ExtensionBindings homeViewModel = mHomeViewModel;
		boolean homeViewModelJavaLangObjectNull = false;

		// The click is dropped when no model is set, and sourceId is ignored.
		homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
		if (homeViewModelJavaLangObjectNull) {

			homeViewModel.onClick(callbackArg_0);
		}
}
// dirty flag
private  long dirtyFlags = 0xffffffffffffffffL;
/* flag mapping
flag 0 (0x1L): homeViewModel.emptyFlag
flag 1 (0x2L): homeViewModel.itemList
flag 2 (0x4L): homeViewModel.loadingFlag
flag 3 (0x8L): homeViewModel
flag 4 (0x10L): null
flag mapping end*/
}
