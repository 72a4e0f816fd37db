/*
 * Binds a curtain control row to a CurtainViewModel. The row has three mode buttons, a header with
 * a background, a state view, and several included bindings that all receive the same view model.
 * setViewModel sets bit 7. The observed fields (reachability, curtain state and needs-attention)
 * set their own bits through onFieldChange. executeBindings reads the masked bits, refreshes only
 * the affected views and then runs each contained binding's own pass. Button clicks reach onClick
 * through ClickListener ids 1 to 3 and are forwarded to the view model. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each fan out to the same five contained bindings.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.ui.widget.TelraVikModeButton;

import ui.thing.CurtainViewModel;

import callback.ClickListener;

public class TelraVikBinding2 extends CurtainItemBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;
    @NonNull
    private final View divider;
    @Nullable
    private final FlexboxLayout chipsContainer;
    @NonNull
    private final ConstraintLayout headerLayout;
    @Nullable
    private final View extraInfoView;
    @Nullable
    private final ExtraInformationBinding reachableBinding;
    private final View.OnClickListener fullOpenListener;
    private final View.OnClickListener extraActionListener;
    private final View.OnClickListener closeListener;
    // Bits 0-6: observed fields, bit 7: view model, bit 8: full rebind.
    private long dirtyFlags = -1;

    static {
        // There are thirteen binding slots. The view in slot 0 includes three layouts placed at
        // slots 8, 11 and 12, and the view in slot 2 includes two placed at slots 9 and 10, each
        // paired with its layout resource.
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(0,
                new String[]{"layout_thing_header_non_power", "mask_thing_reachable",
                        "layout_thing_reachable_information"},
                new int[]{8, 11, 12},
                new int[]{R.layout.layout_thing_header_non_power, R.layout.mask_thing_reachable,
                        R.layout.layout_thing_reachable_information});
        INCLUDES.setIncludes(2,
                new String[]{"layout_openness_control", "layout_thing_extra_information"},
                new int[]{9, 10}, new int[]{R.layout.layout_openness_control,
                        R.layout.layout_thing_extra_information});
        // No views are found by id alone; every bound view comes from a tag.
        VIEWS_BY_ID = null;
    }

    public TelraVikBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_BY_ID));
    }

    private TelraVikBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass receives slots 4 to 6 as mode buttons, slot 2 as a LinearLayout and slots
        // 8, 12, 11 and 9 as included bindings. The count 7 is the number of observable slots,
        // matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7, (TelraVikModeButton) bindings[4],
                (TelraVikModeButton) bindings[5], (TelraVikModeButton) bindings[6],
                (LinearLayout) bindings[2], (IncludedTelraVikBinding) bindings[8],
                (ReachableInformationBinding) bindings[12], (MaskReachableBinding) bindings[11],
                (IncludedFooterBinding) bindings[9]);
        this.modeButtonFirst.setTag(null);
        this.modeButtonSecond.setTag(null);
        this.modeButtonThird.setTag(null);
        this.rootLayout.setTag(null);
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.stateView);
        setContainedBinding(this.statusView);
        setContainedBinding(this.titleView);
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        // The included binding from slot 10 is held here rather than in the superclass. It joins
        // the same fan-out in hasPendingBindings, invalidateAll and setLifecycleOwner.
        this.reachableBinding = (ExtraInformationBinding) bindings[10];
        setContainedBinding(this.reachableBinding);
        this.chipsContainer = (FlexboxLayout) bindings[3];
        this.chipsContainer.setTag(null);
        // Slot 7 may be absent, and extraInfoView is then null.
        this.extraInfoView = (View) bindings[7];
        setContainedBinding(this.detailView);
        setRootTag(root);
        // Each listener carries its callback id, and onClick switches on that id. Id 1 goes on the
        // first button, id 2 on the second and id 3 on the third.
        this.fullOpenListener = new ClickListener(this, 1);
        this.extraActionListener = new ClickListener(this, 3);
        this.closeListener = new ClickListener(this, 2);
        // Replaces the initial -1 with bit 8 alone. The masks 412, 388, 392, 400, 384 and 256 all
        // include bit 8, so the first pass binds every view.
        invalidateAll();
    }

    private boolean onChangeExtraInformation(ReachableInformationBinding extraInformation, int fieldId) {
        // Only fieldId 0, a change to the whole observed object, is acted on; any other field id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOpennessControl(MaskReachableBinding opennessControl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(IncludedFooterBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered with observeReachable; bit 2 (value 4) is read by masks 412 and 388 to
     * decide whether rootLayout is visible.
     */
    private boolean onChangeReachable(ObservableField<Reachable> reachable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is registered with getNeedsAttention in executeBindings. This sets bit 4 (value 16),
     * which masks 412 and 400 read for the divider.
     */
    private boolean onChangePowerState(ObservableField<Boolean> powerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the curtain state field. Bit 3 (value 8) feeds masks 392 and 412, which
     * recompute the button activation and the state view.
     */
    private boolean onChangeCurtain(ObservableField<State.Curtain> curtain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMaskReachable(IncludedTelraVikBinding maskReachable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (value 128) appears in masks 412, 388, 392, 400 and 384. A new view model therefore
     * re-reads and re-registers each observed field and is passed to every contained binding.
     */
    public void setViewModel(@Nullable CurtainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock and the children outside it. The first child
            // with pending work ends the search.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.stateView.hasPendingBindings()) {
            return true;
        }
        if (this.detailView.hasPendingBindings()) {
            return true;
        } else if (this.reachableBinding.hasPendingBindings()) {
            return true;
        } else if (this.titleView.hasPendingBindings()) {
            return true;
        } else if (this.statusView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 alone, dropping the per-field bits it already covers, and invalidates
            // each contained binding so they rebind fully too.
            this.dirtyFlags = 256;
        }
        this.stateView.invalidateAll();
        this.detailView.invalidateAll();
        this.reachableBinding.invalidateAll();
        this.titleView.invalidateAll();
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration. Each cast assumes the slot
        // holds the type its handler expects.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((IncludedFooterBinding) object, fieldId);
            case 1:
                return onChangeMaskReachable((IncludedTelraVikBinding) object, fieldId);
            case 2:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
            case 3:
                return onChangeCurtain((ObservableField<State.Curtain>) object, fieldId);
            case 4:
                return onChangePowerState((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeOpennessControl((MaskReachableBinding) object, fieldId);
            case 6:
                return onChangeExtraInformation((ReachableInformationBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int _internalCallbackId, View view) {
        // Every case reads viewModel at click time and does nothing while it is null.
        boolean viewModelJavaLangObjectNull = false;
        switch (_internalCallbackId) {
            case 1:
                CurtainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Id 1, from the first mode button, calls setStep with 100.
                    viewModel.setStep(100, true);
                    return;
                }
                return;
            case 2:
                CurtainViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Id 2, from the second mode button, calls setStep with 0.
                    viewModel2.setStep(0, true);
                    return;
                }
                return;
            case 3:
                CurtainViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // Id 3, from the third mode button, calls stopCurtain.
                    viewModel3.stopCurtain();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each contained binding gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.stateView.setLifecycleOwner(lifecycleOwner);
        this.detailView.setLifecycleOwner(lifecycleOwner);
        this.reachableBinding.setLifecycleOwner(lifecycleOwner);
        this.titleView.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so bits set during this pass survive for the next
            // one. The local copy is then widened with derived bits from 512 to 16384 that record
            // which way the lock test went.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CurtainViewModel viewModel = this.viewModel;
        boolean modeButtonThirdEnabled = false;
        boolean viewModelObserveReachableNotNormal;
        State.Curtain viewModelStateRefGet;
        boolean safeUnboxViewModelLocked;
        boolean safeUnboxViewModelNotLocked;
        boolean viewModelNeedsAttentionNot;
        Drawable viewModelBackground;
        // Mask 412 covers reachability (4), curtain (8), needs-attention (16), view model (128)
        // and full rebind (256). When none of these is set, the else branch gives every computed
        // value its default.
        if ((dirtyFlags & 412) != 0) {
            if ((dirtyFlags & 388) != 0) {
                ObservableField<Reachable> viewModelObserveReachable;
                if (viewModel != null) {
                    viewModelObserveReachable = viewModel.observeReachable();
                } else {
                    viewModelObserveReachable = null;
                }
                // Registering slot 2 again on each pass moves the observer to the current view
                // model's field; a null field drops the old observer.
                updateRegistration(2, viewModelObserveReachable);
                Reachable viewModelObserveReachableGet;
                if (viewModelObserveReachable != null) {
                    viewModelObserveReachableGet = viewModelObserveReachable.get();
                } else {
                    viewModelObserveReachableGet = null;
                }
                // A null reachable and one that is not normal both yield true here, and either way
                // rootLayout is hidden below.
                viewModelObserveReachableNotNormal = !ViewDataBinding.safeUnbox(
                        viewModelObserveReachableGet != null ? viewModelObserveReachableGet.isNormal() : false);
            } else {
                viewModelObserveReachableNotNormal = false;
            }
            // 392 is curtain (8), view model (128) or full rebind (256).
            long curtainDirtyFlags = dirtyFlags & 392;
            if (curtainDirtyFlags != 0) {
                ObservableField<State.Curtain> viewModelStateRef;
                boolean viewModelLocked;
                if (viewModel != null) {
                    viewModelStateRef = viewModel.getStateRef();
                    viewModelLocked = viewModel.isLocked();
                } else {
                    viewModelStateRef = null;
                    viewModelLocked = false;
                }
                updateRegistration(3, viewModelStateRef);
                if (viewModelStateRef != null) {
                    viewModelStateRefGet = viewModelStateRef.get();
                } else {
                    viewModelStateRefGet = null;
                }
                safeUnboxViewModelLocked = ViewDataBinding.safeUnbox(viewModelLocked);
                if (curtainDirtyFlags != 0) {
                    // Locked adds 1024 and 16384, which allow the openness tests for the first two
                    // buttons; unlocked adds 512 and 8192 instead.
                    if (safeUnboxViewModelLocked) {
                        dirtyFlags |= 1024 | 16384;
                    } else {
                        dirtyFlags |= 512 | 8192;
                    }
                }
                long viewModelDirtyFlags = dirtyFlags & 384;
                if (viewModelDirtyFlags != 0) {
                    // Only on a view-model or full rebind: unlocked adds 4096, which lets canStop
                    // be queried below, and locked adds 2048.
                    safeUnboxViewModelNotLocked = ViewDataBinding.safeUnbox(!viewModelLocked);
                    if (viewModelDirtyFlags != 0) {
                        if (safeUnboxViewModelNotLocked) {
                            dirtyFlags |= 4096;
                        } else {
                            dirtyFlags |= 2048;
                        }
                    }
                } else {
                    safeUnboxViewModelNotLocked = false;
                }
            } else {
                viewModelStateRefGet = null;
                safeUnboxViewModelLocked = false;
                safeUnboxViewModelNotLocked = false;
            }
            if ((dirtyFlags & 400) != 0) {
                ObservableField<Boolean> viewModelNeedsAttention;
                if (viewModel != null) {
                    viewModelNeedsAttention = viewModel.getNeedsAttention();
                } else {
                    viewModelNeedsAttention = null;
                }
                updateRegistration(4, viewModelNeedsAttention);
                // A null field or a null value unboxes to false, so the divider is shown unless
                // needsAttention is true.
                viewModelNeedsAttentionNot = !ViewDataBinding.safeUnbox(
                        viewModelNeedsAttention != null ? viewModelNeedsAttention.get() : null);
            } else {
                viewModelNeedsAttentionNot = false;
            }
            // The background is fetched only on a view-model or full rebind; otherwise it stays
            // null and is not applied.
            viewModelBackground = (dirtyFlags & 384) != 0 && viewModel != null ? viewModel.getBackground() : null;
        } else {
            viewModelStateRefGet = null;
            viewModelBackground = null;
            viewModelObserveReachableNotNormal = false;
            viewModelNeedsAttentionNot = false;
            safeUnboxViewModelLocked = false;
            safeUnboxViewModelNotLocked = false;
        }
        // Openness decides which of the first two mode buttons is shown as active.
        boolean modeButtonFirstActivated;
        boolean modeButtonSecondActivated;
        // 17408 is 1024 | 16384, so openness is read only when the view model is locked. For
        // example, locked with openness 40 makes the first button active and the second inactive,
        // while openness 0 does the reverse.
        if ((dirtyFlags & 17408) != 0) {
            // A null state or a null openness unboxes to 0, which makes the second button active
            // when locked.
            int safeUnboxCurtainOpenness = ViewDataBinding.safeUnbox(
                    viewModelStateRefGet != null ? viewModelStateRefGet.getOpenness() : null);
            modeButtonFirstActivated = (dirtyFlags & 1024) != 0
                    ? ViewDataBinding.safeUnbox(Boolean.valueOf(safeUnboxCurtainOpenness > 0)) : false;
            modeButtonSecondActivated = (dirtyFlags & 16384) != 0
                    ? ViewDataBinding.safeUnbox(Boolean.valueOf(safeUnboxCurtainOpenness == 0)) : false;
        } else {
            modeButtonSecondActivated = false;
            modeButtonFirstActivated = false;
        }
        // Bit 4096 is set only when the view model is unlocked during a view-model or full rebind;
        // in every other case canStop counts as false.
        boolean safeUnboxViewModelCanStop = (dirtyFlags & 4096) != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(viewModel != null ? viewModel.canStop() : false))
                : false;
        long curtainChangedFlags = dirtyFlags & 392;
        if (curtainChangedFlags != 0) {
            // When unlocked, both buttons end up inactive whatever the openness. Outside a
            // curtain, view-model or full pass, both values are left unused.
            if (!safeUnboxViewModelLocked) {
                modeButtonFirstActivated = false;
            }
            if (!safeUnboxViewModelLocked) {
                modeButtonSecondActivated = false;
            }
        } else {
            modeButtonSecondActivated = false;
            modeButtonFirstActivated = false;
        }
        long viewModelChangedFlags = dirtyFlags & 384;
        // The third button is enabled only when unlocked and canStop is true. Its enabled state is
        // updated on view-model or full rebinds, not on curtain state changes.
        if (viewModelChangedFlags != 0 && safeUnboxViewModelNotLocked) {
            modeButtonThirdEnabled = safeUnboxViewModelCanStop;
        }
        if ((dirtyFlags & 256) != 0) {
            // Listeners are attached once per full rebind. They read the view model when clicked,
            // so a new view model needs no reattachment.
            this.modeButtonFirst.setOnClickListener(this.fullOpenListener);
            this.modeButtonSecond.setOnClickListener(this.closeListener);
            this.modeButtonThird.setOnClickListener(this.extraActionListener);
        }
        if (curtainChangedFlags != 0) {
            // The activated state is set only when the build SDK level check passes.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.modeButtonFirst.setActivated(modeButtonFirstActivated);
                this.modeButtonSecond.setActivated(modeButtonSecondActivated);
            }
            // The state view receives the current curtain state, which may be null.
            this.stateView.setState(viewModelStateRefGet);
        }
        if (viewModelChangedFlags != 0) {
            BindingAdapters.setEnabled(this.modeButtonThird, modeButtonThirdEnabled);
            this.stateView.setViewModel(viewModel);
            this.statusView.setViewModel(viewModel);
            this.titleView.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.headerLayout, viewModelBackground);
            this.reachableBinding.setBadgeItem(viewModel);
            this.reachableBinding.setChipItem(viewModel);
            this.reachableBinding.setTagItem(viewModel);
            this.detailView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 388) != 0) {
            // rootLayout is visible only when reachable reports isNormal.
            BindingAdapters.setVisible(this.rootLayout, !viewModelObserveReachableNotNormal);
        }
        if ((dirtyFlags & 400) != 0) {
            BindingAdapters.setVisible(this.divider, viewModelNeedsAttentionNot);
        }
        // Contained bindings run after their variables are set above, so they bind the new view
        // model in this same pass.
        executeBindingsOn(this.stateView);
        executeBindingsOn(this.detailView);
        executeBindingsOn(this.reachableBinding);
        executeBindingsOn(this.titleView);
        executeBindingsOn(this.statusView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 38 is accepted and routed to setViewModel; any other id returns false.
        if (38 != variableId) {
            return false;
        }
        setViewModel((CurtainViewModel) variable);
        return true;
    }
}
