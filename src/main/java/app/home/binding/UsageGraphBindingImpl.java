/*
 * Binds the usage graph. setViewModel stores the model and sets bit 0x40, six observables on it
 * report changes through onFieldChange, and executeBindings hands each changed group of values to
 * the graph view or title. The values form three groups, each with its own mask: history, current
 * usage and billing cycle; the availability flag; and the neighbor comparison. A change in one
 * group therefore redraws only that part, and dirtyFlags is shared by these methods under
 * synchronized(this).
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import org.threeten.bp.LocalDate;
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared;
import com.kakao.i.home.ui.widget.UsageGraphView;
import usage.UsageViewModel;

import java.math.BigDecimal;
import java.util.List;

public class UsageGraphBindingImpl extends UsageGraphBinding
{

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@Nullable
private static final SparseIntArray sViewsWithIds = null;

// views
@NonNull
private final FrameLayout container;

@NonNull
private final TextView title;

public void setViewModel(@Nullable UsageViewModel viewModel)
{
this.mGraphModel = viewModel;
synchronized(this)
{
// Bit 0x40 is in all three group masks (0xe5, 0xc2, 0xd8), so a new model refreshes every part of
// the graph. Property id 38 is also the id setVariable accepts.
this.dirtyFlags |= 0x40L;
}
notifyPropertyChanged(38);
super.requestRebind();
}

@Override
public boolean hasPendingBindings()
{
synchronized(this)
{
if (dirtyFlags != 0L) return true;
}
return false;
}

@Override
public void invalidateAll()
{
synchronized(this)
{
// 0x80 is in every mask, so after invalidation all three groups are read and applied.
this.dirtyFlags = 0x80L;
}
requestRebind();
}

public UsageGraphBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root)
{
this(
bindingComponent, 
root, 
mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}

private UsageGraphBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root,
                              @NonNull Object[] bindings)
{
// 6 observable slots, matching ids 0 to 5 in onFieldChange and the registration calls.
super(bindingComponent, 
root, 
6 
, (UsageGraphView) bindings[2]
);
// graphView is the inherited field the superclass set from bindings[2], so its tag can be cleared
// before the local fields are assigned.
this.graphView.setTag(null);
this.container = (FrameLayout) bindings[0];
this.container.setTag(null);
this.title = (TextView) bindings[1];
this.title.setTag(null);
setRootTag(root);
invalidateAll();
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)
{
boolean variableSet = true;
// Only id 38 is accepted; any other id returns false and changes nothing.
if (38 == variableId) {
setViewModel((UsageViewModel) variable);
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
// Slot ids come from the registration calls, not the handler names. Slot 1 is registered with the
// model's usageAvailableFlag, so its change sets bit 0x2 and drives the availability group.
switch (mLocalFieldId)
{
case 0 :
return onChangeUsageList((ObservableField<List<BigDecimal>>) object, fieldId);
case 1 :
return onChangeLoading((ObservableBoolean) object, fieldId);
case 2 :
return onChangeCurrentUsage((ObservableField<BigDecimal>) object, fieldId);
case 3 :
return onChangeNeighborUsageValue((ObservableField<BigDecimal>) object, fieldId);
case 4 :
return onChangeNeighborUsageCompared((ObservableField<NeighborUsageCompared>) object, fieldId);
case 5 :
return onChangeBillingCycle((ObservableField<LocalDate>) object, fieldId);
}
return false;
}
private boolean onChangeUsageList(ObservableField<List<BigDecimal>> UsageList, int fieldId)
{
// Only fieldId 0, a change of the whole value, sets the bit and returns true.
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
private boolean onChangeLoading(ObservableBoolean Loading, int fieldId)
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
private boolean onChangeCurrentUsage(ObservableField<BigDecimal> CurrentUsage, int fieldId)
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
private boolean onChangeNeighborUsageValue(ObservableField<BigDecimal> NeighborUsageValue, int fieldId)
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
private boolean onChangeNeighborUsageCompared(ObservableField<NeighborUsageCompared> NeighborUsageCompared, int fieldId)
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
private boolean onChangeBillingCycle(ObservableField<LocalDate> BillingCycle, int fieldId)
{
if (fieldId == 0)
{
synchronized(this)
{
this.dirtyFlags |= 0x20L;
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
// The flags are copied and zeroed under the lock, so a change arriving during the pass sets bits
// for the next pass.
dirtyFlags = this.dirtyFlags;
this.dirtyFlags = 0;
}
UsageViewModel graphModel = mGraphModel;
ObservableField<List<BigDecimal>> graphModelUsageList = null;
ObservableField<BigDecimal> graphModelCurrentUsage = null;
ObservableField<LocalDate> graphModelBillingCycle = null;
ObservableBoolean graphModelUsageAvailableFlag = null;
ObservableField<BigDecimal> graphModelNeighborUsageComparedValue = null;
ObservableField<NeighborUsageCompared> graphModelNeighborUsageCompared = null;
List<BigDecimal> graphModelUsageListGet = null;
BigDecimal graphModelCurrentUsageGet = null;
LocalDate graphModelBillingCycleGet = null;
boolean graphModelUsageAvailableFlagGet = false;
BigDecimal graphModelNeighborUsageComparedValueGet = null;
NeighborUsageCompared graphModelNeighborUsageComparedGet = null;

if ((dirtyFlags & 0xffL) != 0) {


	// Mask 0xe5 combines usage history 0x1, current usage 0x4, billing cycle 0x20, the model 0x40
	// and invalidation 0x80. The three values are read together because UsageGraphView.bind takes
	// all of them in one call.
	if ((dirtyFlags & 0xe5L) != 0) {

			if (graphModel != null) {
				// read graphModel.usageHistory
				graphModelUsageList = graphModel.getUsageHistory();
				// read graphModel.currentUsage
				graphModelCurrentUsage = graphModel.getCurrentUsage();
				// read graphModel.billingCycle
				graphModelBillingCycle = graphModel.getBillingCycle();
			}
			updateRegistration(0, graphModelUsageList);
			updateRegistration(2, graphModelCurrentUsage);
			updateRegistration(5, graphModelBillingCycle);

			if (graphModelUsageList != null) {
				// read graphModel.usageHistory.get()
				graphModelUsageListGet = graphModelUsageList.get();
			}
			if (graphModelCurrentUsage != null) {
				// read graphModel.currentUsage.get()
				graphModelCurrentUsageGet = graphModelCurrentUsage.get();
			}
			if (graphModelBillingCycle != null) {
				// read graphModel.billingCycle.get()
				graphModelBillingCycleGet = graphModelBillingCycle.get();
			}
	}
	// Mask 0xc2 covers the availability flag, the model and invalidation. With no model the flag
	// stays false.
	if ((dirtyFlags & 0xc2L) != 0) {

			if (graphModel != null) {
				// read graphModel.usageAvailableFlag
				graphModelUsageAvailableFlag = graphModel.getUsageAvailableFlag();
			}
			updateRegistration(1, graphModelUsageAvailableFlag);

			if (graphModelUsageAvailableFlag != null) {
				// read graphModel.usageAvailableFlag.get()
				graphModelUsageAvailableFlagGet = graphModelUsageAvailableFlag.get();
			}
	}
	// Mask 0xd8 covers the neighbor value 0x8 and comparison 0x10. For example, a comparison
	// change sets 0x10; 0x10 & 0xe5 and 0x10 & 0xc2 are both 0, but 0x10 & 0xd8 is not, so only
	// updateCompared runs.
	if ((dirtyFlags & 0xd8L) != 0) {

			if (graphModel != null) {
				// read graphModel.neighborUsageComparedValue
				graphModelNeighborUsageComparedValue = graphModel.getNeighborUsageComparedValue();
				// read graphModel.neighborUsageCompared
				graphModelNeighborUsageCompared = graphModel.getNeighborUsageCompared();
			}
			updateRegistration(3, graphModelNeighborUsageComparedValue);
			updateRegistration(4, graphModelNeighborUsageCompared);

			if (graphModelNeighborUsageComparedValue != null) {
				// read graphModel.neighborUsageComparedValue.get()
				graphModelNeighborUsageComparedValueGet = graphModelNeighborUsageComparedValue.get();
			}
			if (graphModelNeighborUsageCompared != null) {
				// read graphModel.neighborUsageCompared.get()
				graphModelNeighborUsageComparedGet = graphModelNeighborUsageCompared.get();
			}
	}
}
if ((dirtyFlags & 0xc2L) != 0) {

	// The same flag drives both the graph's loading state and the title's visibility.
	BindingAdapters.setLoading(this.graphView, graphModelUsageAvailableFlagGet);
	BindingAdapters.setVisible(this.title, graphModelUsageAvailableFlagGet);
}
if ((dirtyFlags & 0xe5L) != 0) {

	// Any of the three values may be null when the model or its field is absent.
	UsageGraphView.bind(this.graphView, graphModelCurrentUsageGet, graphModelUsageListGet, graphModelBillingCycleGet);
}
if ((dirtyFlags & 0xd8L) != 0) {

	// The comparison and its value are applied together even when only one of them changed.
	UsageGraphView.updateCompared(this.graphView, graphModelNeighborUsageComparedGet, graphModelNeighborUsageComparedValueGet);
}
}
// dirty flag
private  long dirtyFlags = 0xffffffffffffffffL;
/* flag mapping
flag 0 (0x1L): graphModel.usageHistory
flag 1 (0x2L): graphModel.usageAvailableFlag
flag 2 (0x4L): graphModel.currentUsage
flag 3 (0x8L): graphModel.neighborUsageComparedValue
flag 4 (0x10L): graphModel.neighborUsageCompared
flag 5 (0x20L): graphModel.billingCycle
flag 6 (0x40L): graphModel
flag 7 (0x80L): null
flag mapping end*/
}
