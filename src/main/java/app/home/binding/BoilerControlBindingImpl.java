/*
 * Binds a boiler state object and a boiler view model to a fixed tree of eighteen views that forms
 * a boiler control panel. Setters and observable-change callbacks only set bits in one shared
 * dirty-flag mask under the instance lock and ask for a rebind. executeBindings then takes that
 * mask, clears it, and recomputes only the values whose bits are set before pushing them into the
 * views. View-model observables drive icons, toggle thumbs, picker contents and button visibility.
 * Boiler state decides which views are enabled and which temperature picker is shown. Six click
 * listeners funnel into onClick, which maps each source id to a view-model action.
 */
package app.home.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.BoilerMode;
import com.kakao.i.home.data.valueobject.attribute.PowerValue;
import com.kakao.i.home.ui.widget.horizontaltextpicker.HorizontalBigDecimalPicker;

import app.ui.binding.BindingAdapters;
import app.ui.binding.ToggleThumbBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickListener;
import ui.thing.RinnaiBoilerViewModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds the views that the base binding does not expose, the six click listeners, and the dirty
 * mask that every setter, change callback and executeBindings share.
 */
public class BoilerControlBindingImpl extends BoilerControlBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts are bound here, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding uses is found by its binding tag, not by an id-only
     * lookup table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final FrameLayout toggleFrame;
    /**
     * Made visible only while the boiler reports room mode, and enabled only while heating is
     * allowed.
     */
    @NonNull
    private final HorizontalBigDecimalPicker roomPicker;
    /**
     * The floor-mode counterpart of roomPicker, with the same enable rule.
     */
    @NonNull
    private final HorizontalBigDecimalPicker floorPicker;
    @NonNull
    private final TextView modeLabel;
    /**
     * Enabled only when the boiler is on and its hot-water power state is on.
     */
    @NonNull
    private final HorizontalBigDecimalPicker waterPicker;
    @NonNull
    private final LinearLayout heaterButton;
    @NonNull
    private final TextView heaterLabel;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout waterButton;
    @NonNull
    private final TextView waterLabel;
    /**
     * Source id 1; attached to firstLayout, and onClick turns it into toggleHeater.
     */
    @NonNull
    private final View.OnClickListener roomClickListener;
    /**
     * Source id 4; attached to waterButton, and onClick turns it into setDefaultTemperature.
     */
    @NonNull
    private final View.OnClickListener waterClickListener;
    /**
     * Source id 5; attached to secondLayout, and onClick turns it into toggleWaterState.
     */
    @NonNull
    private final View.OnClickListener floorClickListener;
    /**
     * Source id 6; attached to secondButton, and onClick also turns it into toggleWaterState.
     */
    @NonNull
    private final View.OnClickListener heaterClickListener;
    /**
     * Source id 2; attached to firstButton, and onClick turns it into toggleHeater, the same
     * action as source id 1.
     */
    @NonNull
    private final View.OnClickListener powerClickListener;
    /**
     * Source id 3; attached to heaterButton, and onClick turns it into
     * applyDefaultRoomTemperature.
     */
    @NonNull
    private final View.OnClickListener heaterButtonClickListener;
    /**
     * Bits 0x1 to 0x400 mark the eleven observable slots, 0x800 a new view model, 0x1000 a new
     * boiler and 0x2000 a full rebind. Higher bits are only set on the local copy inside
     * executeBindings. The start value of -1 is replaced by invalidateAll at the end of
     * construction.
     */
    private long dirtyFlags = -1L;

    public BoilerControlBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an array of 18 views, placed by their
        // binding index, for the private constructor to unpack.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BoilerControlBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Indices 3, 4, 2, 15, 16 and 14 go to the base class fields topDivider, firstButton,
        // firstLayout, bottomDivider, secondButton and secondLayout. The 11 reserves one listener
        // slot for each observable watched in executeBindings.
        super(bindingComponent, root, 11, (View) bindings[3], (Button) bindings[4], (ConstraintLayout) bindings[2], (View) bindings[15], (Button) bindings[16], (ConstraintLayout) bindings[14]);
        this.topDivider.setTag(null);
        // The two toggle buttons keep the tag "thumb", while every other bound view has its
        // binding tag cleared once it has been found.
        this.firstButton.setTag("thumb");
        this.firstLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.toggleFrame = (FrameLayout) bindings[10];
        this.toggleFrame.setTag(null);
        this.roomPicker = (HorizontalBigDecimalPicker) bindings[11];
        this.roomPicker.setTag(null);
        this.floorPicker = (HorizontalBigDecimalPicker) bindings[12];
        this.floorPicker.setTag(null);
        this.modeLabel = (TextView) bindings[13];
        this.modeLabel.setTag(null);
        this.waterPicker = (HorizontalBigDecimalPicker) bindings[17];
        this.waterPicker.setTag(null);
        this.heaterButton = (LinearLayout) bindings[5];
        this.heaterButton.setTag(null);
        this.heaterLabel = (TextView) bindings[6];
        this.heaterLabel.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.waterButton = (LinearLayout) bindings[8];
        this.waterButton.setTag(null);
        this.waterLabel = (TextView) bindings[9];
        this.waterLabel.setTag(null);
        this.bottomDivider.setTag(null);
        this.secondButton.setTag("thumb");
        this.secondLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The second argument is the source id that onClick switches on. Each listener forwards
        // clicks back to this object.
        this.roomClickListener = new ClickListener(this, 1);
        this.waterClickListener = new ClickListener(this, 4);
        this.floorClickListener = new ClickListener(this, 5);
        this.heaterClickListener = new ClickListener(this, 6);
        this.powerClickListener = new ClickListener(this, 2);
        this.heaterButtonClickListener = new ClickListener(this, 3);
        // Must run after all fields are assigned, since it queues the first full binding pass that
        // reads them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the -1 start value, means executeBindings still has work to do.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR. 0x2000 is part of every mask tested in
            // executeBindings, so this one bit forces every view to be recomputed and the click
            // listeners to be attached.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration for
        // each observable. It selects which dirty bit to set; an unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelDrawable0((ObservableField<Drawable>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelFlag1((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelDecimal2((ObservableField<BigDecimal>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelDecimal3((ObservableField<BigDecimal>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelDrawable4((ObservableField<Drawable>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelDecimal5((ObservableField<BigDecimal>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelBoolean6((ObservableField<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelBoolean7((ObservableField<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelDrawable8((ObservableField<Drawable>) object, fieldId);
            }
            case 9: {
                return onChangeViewModelDrawable9((ObservableField<Drawable>) object, fieldId);
            }
            case 10: {
                return onChangeViewModelFlag10((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Slot 0, the heater "on" icon. Only fieldId 0, a whole-value change, sets bit 0x1, which
     * refreshes the topDivider background. Any other fieldId returns false so no rebind follows.
     * The ten handlers below use the same pattern.
     */
    private boolean onChangeViewModelDrawable0(ObservableField<Drawable> ViewModelDrawable0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the room-mode flag; bit 0x2 recomputes the visibility of toggleFrame, heaterButton
     * and divider.
     */
    private boolean onChangeViewModelFlag1(ObservableBoolean ViewModelFlag1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the floor temperature field; bit 0x4 resubmits the floorPicker list and its selected
     * value.
     */
    private boolean onChangeViewModelDecimal2(ObservableField<BigDecimal> ViewModelDecimal2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the room temperature field; bit 0x8 resubmits the roomPicker list and its value.
     */
    private boolean onChangeViewModelDecimal3(ObservableField<BigDecimal> ViewModelDecimal3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the water "on" icon; bit 0x10 refreshes the bottomDivider background.
     */
    private boolean onChangeViewModelDrawable4(ObservableField<Drawable> ViewModelDrawable4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the water temperature field; bit 0x20 resubmits the waterPicker list and its value.
     */
    private boolean onChangeViewModelDecimal5(ObservableField<BigDecimal> ViewModelDecimal5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the heater toggle state; bit 0x40 redraws the thumb on firstLayout.
     */
    private boolean onChangeViewModelBoolean6(ObservableField<Boolean> ViewModelBoolean6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, the water toggle state; bit 0x80 redraws the thumb on secondLayout.
     */
    private boolean onChangeViewModelBoolean7(ObservableField<Boolean> ViewModelBoolean7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the water "off" icon; bit 0x100 refreshes the secondButton background.
     */
    private boolean onChangeViewModelDrawable8(ObservableField<Drawable> ViewModelDrawable8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, the heater "off" icon; bit 0x200 refreshes the firstButton background.
     */
    private boolean onChangeViewModelDrawable9(ObservableField<Drawable> ViewModelDrawable9, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, the floor-mode flag; bit 0x400 recomputes waterButton visibility.
     */
    private boolean onChangeViewModelFlag10(ObservableBoolean ViewModelFlag10, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is inside every view-model mask in executeBindings. A new model therefore rereads
     * every observable, and updateRegistration moves each listener slot from the old model's
     * observables to the new ones.
     */
    @Override
    public void setViewModel(@Nullable RinnaiBoilerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        // 38 is the variable id that setVariable maps to this setter. Observers of this binding
        // hear about the change under that id.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 only falls inside the 0x3000 boiler masks, so a new boiler recomputes enabled
     * states and picker visibility without rereading any view-model observable.
     */
    @Override
    public void setBoiler(@Nullable State.RinnaiBoiler boiler) {
        this.boiler = boiler;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A change that lands during the pass sets
        // its bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both variables are read once, so a setter running mid-pass cannot mix two models or two
        // boilers into one update.
        RinnaiBoilerViewModel viewModel = this.viewModel;
        State.RinnaiBoiler boiler = this.boiler;
        boolean secondToggleChecked;
        List<BigDecimal> waterTemperatures;
        boolean firstToggleChecked;
        Drawable bottomDividerBackground;
        boolean heaterVisible;
        Drawable topDividerBackground;
        ColorStateList roomTextColors;
        Drawable secondButtonBackground;
        Drawable firstButtonBackground;
        boolean waterButtonVisible;
        BigDecimal waterTemperature;
        List<BigDecimal> floorTemperatures;
        BigDecimal floorTemperature;
        BigDecimal roomTemperature;
        List<BigDecimal> roomTemperatures;
        ColorStateList waterTextColors;
        ColorStateList floorTextColors;
        // 0x2fff covers the eleven slot bits, 0x800 and 0x2000, but not 0x1000. A boiler-only
        // update skips this whole block. The defaults it then assigns are never applied, because
        // each apply step below tests the same bits.
        if ((0x2fffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x2801L) != 0L) {
                ObservableField<Drawable> topDividerBackgroundField;
                if (viewModel != null) {
                    topDividerBackgroundField = viewModel.getHeaterIconOn();
                } else {
                    topDividerBackgroundField = null;
                }
                // Moves the slot 0 listener onto this observable, or drops it when the view model
                // is null, so later icon changes reach onChangeViewModelDrawable0.
                updateRegistration(0, topDividerBackgroundField);
                if (topDividerBackgroundField != null) {
                    topDividerBackground = topDividerBackgroundField.get();
                } else {
                    topDividerBackground = null;
                }
            } else {
                topDividerBackground = null;
            }
            // The three color lists are not observed. They are read again only on a new view model
            // or a full rebind.
            if ((dirtyFlags & 0x2800L) != 0L && viewModel != null) {
                floorTextColors = viewModel.getFloorTextColor();
                roomTextColors = viewModel.getRoomTextColorValue();
                waterTextColors = viewModel.getWaterTextColor();
            } else {
                floorTextColors = null;
                roomTextColors = null;
                waterTextColors = null;
            }
            // Set when the room-mode flag changed, the view model was replaced, or a full rebind
            // is running.
            long heaterDirty = dirtyFlags & 0x2802L;
            if (heaterDirty != 0L) {
                ObservableBoolean roomModeEnabled;
                if (viewModel != null) {
                    roomModeEnabled = viewModel.getRoomModeEnabled();
                } else {
                    roomModeEnabled = null;
                }
                updateRegistration(1, roomModeEnabled);
                // The room mode button is shown only when the thing supports room mode.
                heaterVisible = ViewDataBinding.safeUnbox(roomModeEnabled != null ? roomModeEnabled.get() : false);
                if (heaterDirty != 0L) {
                    long flagsWithBranch;
                    long branchBit;
                    if (heaterVisible) {
                        flagsWithBranch = dirtyFlags | 0x8000L;
                        branchBit = 2097152L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x4000L;
                        branchBit = 1048576L;
                    }
                    dirtyFlags = flagsWithBranch | branchBit;
                }
            } else {
                heaterVisible = false;
            }
            // The floor list is a plain value read alongside the observed floor field. It is
            // resubmitted only when slot 2 or the view model changes, never on its own.
            if ((dirtyFlags & 0x2804L) != 0L) {
                ObservableField<BigDecimal> floorTemperatureField;
                if (viewModel != null) {
                    floorTemperatureField = viewModel.getTemperatureField();
                    floorTemperatures = viewModel.getTemperatureList();
                } else {
                    floorTemperatureField = null;
                    floorTemperatures = null;
                }
                updateRegistration(2, floorTemperatureField);
                if (floorTemperatureField != null) {
                    floorTemperature = floorTemperatureField.get();
                } else {
                    floorTemperature = null;
                }
            } else {
                floorTemperature = null;
                floorTemperatures = null;
            }
            // Same pattern for the room picker: observed field in slot 3, plain list read
            // alongside it.
            if ((dirtyFlags & 0x2808L) != 0L) {
                ObservableField<BigDecimal> roomTemperatureField;
                if (viewModel != null) {
                    roomTemperatureField = viewModel.getRoomTemperatureField();
                    roomTemperatures = viewModel.getRoomTemperatureList();
                } else {
                    roomTemperatureField = null;
                    roomTemperatures = null;
                }
                updateRegistration(3, roomTemperatureField);
                if (roomTemperatureField != null) {
                    roomTemperature = roomTemperatureField.get();
                } else {
                    roomTemperature = null;
                }
            } else {
                roomTemperature = null;
                roomTemperatures = null;
            }
            // The bottom divider shows the water "on" icon, mirroring the heater "on" icon used
            // for the top divider.
            if ((dirtyFlags & 0x2810L) != 0L) {
                ObservableField<Drawable> bottomDividerBackgroundField;
                if (viewModel != null) {
                    bottomDividerBackgroundField = viewModel.getWaterIconOn();
                } else {
                    bottomDividerBackgroundField = null;
                }
                updateRegistration(4, bottomDividerBackgroundField);
                if (bottomDividerBackgroundField != null) {
                    bottomDividerBackground = bottomDividerBackgroundField.get();
                } else {
                    bottomDividerBackground = null;
                }
            } else {
                bottomDividerBackground = null;
            }
            // Same pattern for the water picker: observed field in slot 5, plain list read
            // alongside it.
            if ((dirtyFlags & 0x2820L) != 0L) {
                ObservableField<BigDecimal> waterTemperatureField;
                if (viewModel != null) {
                    waterTemperatureField = viewModel.getWaterTemperatureField();
                    waterTemperatures = viewModel.getWaterTemperatures();
                } else {
                    waterTemperatureField = null;
                    waterTemperatures = null;
                }
                updateRegistration(5, waterTemperatureField);
                if (waterTemperatureField != null) {
                    waterTemperature = waterTemperatureField.get();
                } else {
                    waterTemperature = null;
                }
            } else {
                waterTemperature = null;
                waterTemperatures = null;
            }
            if ((dirtyFlags & 0x2840L) != 0L) {
                ObservableField<Boolean> firstToggleCheckedField;
                if (viewModel != null) {
                    firstToggleCheckedField = viewModel.getHeaterToggleField();
                } else {
                    firstToggleCheckedField = null;
                }
                updateRegistration(6, firstToggleCheckedField);
                // safeUnbox turns a missing field or a null value into false, so the thumb is
                // drawn unchecked rather than failing.
                firstToggleChecked = ViewDataBinding.safeUnbox(firstToggleCheckedField != null ? firstToggleCheckedField.get() : null);
            } else {
                firstToggleChecked = false;
            }
            if ((dirtyFlags & 0x2880L) != 0L) {
                ObservableField<Boolean> secondToggleCheckedField;
                if (viewModel != null) {
                    secondToggleCheckedField = viewModel.getWaterToggleField();
                } else {
                    secondToggleCheckedField = null;
                }
                updateRegistration(7, secondToggleCheckedField);
                // Same null-to-false rule for the water toggle thumb.
                secondToggleChecked = ViewDataBinding.safeUnbox(secondToggleCheckedField != null ? secondToggleCheckedField.get() : null);
            } else {
                secondToggleChecked = false;
            }
            if ((dirtyFlags & 0x2900L) != 0L) {
                ObservableField<Drawable> secondButtonBackgroundField;
                if (viewModel != null) {
                    secondButtonBackgroundField = viewModel.getWaterIconOff();
                } else {
                    secondButtonBackgroundField = null;
                }
                updateRegistration(8, secondButtonBackgroundField);
                if (secondButtonBackgroundField != null) {
                    secondButtonBackground = secondButtonBackgroundField.get();
                } else {
                    secondButtonBackground = null;
                }
            } else {
                secondButtonBackground = null;
            }
            if ((dirtyFlags & 0x2a00L) != 0L) {
                ObservableField<Drawable> firstButtonBackgroundField;
                if (viewModel != null) {
                    firstButtonBackgroundField = viewModel.getHeaterIconOff();
                } else {
                    firstButtonBackgroundField = null;
                }
                updateRegistration(9, firstButtonBackgroundField);
                if (firstButtonBackgroundField != null) {
                    firstButtonBackground = firstButtonBackgroundField.get();
                } else {
                    firstButtonBackground = null;
                }
            } else {
                firstButtonBackground = null;
            }
            // Covers slot 10, a new view model and a full rebind, matching the waterButton
            // visibility step applied later.
            if ((dirtyFlags & 0x2c00L) != 0L) {
                ObservableBoolean floorModeEnabled;
                if (viewModel != null) {
                    floorModeEnabled = viewModel.getFloorModeEnabled();
                } else {
                    floorModeEnabled = null;
                }
                updateRegistration(10, floorModeEnabled);
                // Same rule for the floor mode button.
                waterButtonVisible = ViewDataBinding.safeUnbox(floorModeEnabled != null ? floorModeEnabled.get() : false);
            } else {
                waterButtonVisible = false;
            }
        } else {
            // No view-model input changed, so every derived value gets a default. None of these
            // defaults reaches a view, because the apply steps test the same bits.
            floorTemperatures = null;
            firstButtonBackground = null;
            roomTextColors = null;
            topDividerBackground = null;
            floorTextColors = null;
            floorTemperature = null;
            heaterVisible = false;
            roomTemperature = null;
            waterTextColors = null;
            waterTemperature = null;
            roomTemperatures = null;
            firstToggleChecked = false;
            secondButtonBackground = null;
            bottomDividerBackground = null;
            waterButtonVisible = false;
            secondToggleChecked = false;
            waterTemperatures = null;
        }
        // 0x3000 is the new-boiler bit plus the full-rebind bit; every boiler-derived value below
        // is gated on one of them.
        long boilerDirty = dirtyFlags & 0x3000L;
        boolean floorMode;
        boolean roomMode;
        boolean powerOn;
        boolean power;
        if (boilerDirty != 0L) {
            BoilerMode boilerMode;
            // A null boiler reads as powered off with no mode. Both mode flags become false, and
            // both temperature pickers are hidden.
            if (boiler != null) {
                power = boiler.power();
                boilerMode = boiler.getBoilerMode();
            } else {
                boilerMode = null;
                power = false;
            }
            if (boilerDirty != 0L) {
                // 0x80000, set when power is on, is part of the 0xa0000 mask below, so the heater
                // power state is read only for a powered boiler.
                dirtyFlags |= power ? 524288L : 262144L;
            }
            powerOn = ViewDataBinding.safeUnbox(power);
            // Reference comparison on the enum. A mode other than Floor or Room leaves both flags
            // false.
            if (boilerMode == BoilerMode.Floor) {
                floorMode = true;
            } else {
                floorMode = false;
            }
            if (boilerMode == BoilerMode.Room) {
                roomMode = true;
            } else {
                roomMode = false;
            }
            if ((dirtyFlags & 0x3000L) != 0L) {
                // Power on sets 0x20000 and 0x8000000, which unlock the heater and water power
                // reads. Power off sets neither, so both reads are skipped and stay false.
                if (powerOn) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x4000000L;
                }
            }
        } else {
            roomMode = false;
            power = false;
            powerOn = false;
            floorMode = false;
        }
        boolean waterPowerOn;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            PowerValue powerWater;
            if (boiler != null) {
                powerWater = boiler.getPowerWater();
            } else {
                powerWater = null;
            }
            // A missing water power value counts as off.
            waterPowerOn = ViewDataBinding.safeUnbox(powerWater != null ? powerWater.getState() : false);
        } else {
            waterPowerOn = false;
        }
        boolean dividerVisible;
        boolean frameVisible;
        // Both values always equal heaterVisible, so toggleFrame, heaterButton and divider appear
        // and disappear together.
        if ((dirtyFlags & 0x2802L) != 0L) {
            dividerVisible = heaterVisible ? true : heaterVisible;
            if (heaterVisible) {
                frameVisible = heaterVisible;
            } else {
                frameVisible = false;
            }
        } else {
            dividerVisible = false;
            frameVisible = false;
        }
        boolean heaterPowerOn;
        if ((dirtyFlags & 0xa0000L) != 0L) {
            PowerValue powerHeater;
            if (boiler != null) {
                powerHeater = boiler.getPowerHeater();
            } else {
                powerHeater = null;
            }
            // A missing heater power value counts as off.
            heaterPowerOn = ViewDataBinding.safeUnbox(powerHeater != null ? powerHeater.getState() : false);
        } else {
            heaterPowerOn = false;
        }
        long heaterPowerDirty = dirtyFlags & 0x3000L;
        boolean heaterEnabled;
        if (heaterPowerDirty != 0L) {
            // Heating controls are usable only when the boiler is on and the heater power state is
            // on. Example: power true and heater state false gives heaterEnabled false.
            heaterEnabled = powerOn ? heaterPowerOn : false;
            // Clears both sub-states while the boiler is off, so no values read on an earlier path
            // can enable their views.
            if (!power) {
                heaterPowerOn = false;
            }
            if (!powerOn) {
                waterPowerOn = false;
            }
            if (heaterPowerDirty != 0L) {
                long flagsWithBranch;
                long branchBit;
                if (heaterPowerOn) {
                    flagsWithBranch = dirtyFlags | 0x800000L;
                    branchBit = 33554432L;
                } else {
                    flagsWithBranch = dirtyFlags | 0x400000L;
                    branchBit = 16777216L;
                }
                dirtyFlags = flagsWithBranch | branchBit;
            }
        } else {
            heaterPowerOn = false;
            waterPowerOn = false;
            heaterEnabled = false;
        }
        long enabledDirty = dirtyFlags & 0x3000L;
        boolean floorHeaterEnabled;
        boolean roomHeaterEnabled;
        if (enabledDirty != 0L) {
            // A mode label is enabled only for the active mode while heating is on. Example:
            // heater on with Floor mode gives floorHeaterEnabled true and roomHeaterEnabled false.
            boolean roomHeaterOn = heaterPowerOn ? roomMode : false;
            floorHeaterEnabled = ViewDataBinding.safeUnbox(heaterPowerOn ? floorMode : false);
            roomHeaterEnabled = ViewDataBinding.safeUnbox(roomHeaterOn);
        } else {
            roomHeaterEnabled = false;
            floorHeaterEnabled = false;
        }
        if ((dirtyFlags & 0x2801L) != 0L) {
            ViewBindingAdapter.setBackground(this.topDivider, topDividerBackground);
        }
        // Worked example: boiler on, Floor mode, heater on, water off. Both pickers and both mode
        // buttons are enabled, only floorPicker is visible, waterLabel is enabled, heaterLabel is
        // not, and waterPicker is disabled.
        if (enabledDirty != 0L) {
            this.topDivider.setEnabled(power);
            this.firstButton.setEnabled(power);
            this.firstLayout.setEnabled(power);
            this.titleText.setEnabled(powerOn);
            this.roomPicker.setEnabled(heaterEnabled);
            // Shows only the picker for the active mode; when neither mode is active, both pickers
            // are hidden.
            BindingAdapters.setPickerVisible(this.roomPicker, roomMode);
            this.floorPicker.setEnabled(heaterEnabled);
            BindingAdapters.setPickerVisible(this.floorPicker, floorMode);
            this.modeLabel.setEnabled(powerOn);
            this.waterPicker.setEnabled(waterPowerOn);
            this.heaterButton.setEnabled(heaterEnabled);
            this.heaterLabel.setEnabled(roomHeaterEnabled);
            this.waterButton.setEnabled(heaterEnabled);
            this.waterLabel.setEnabled(floorHeaterEnabled);
            this.bottomDivider.setEnabled(power);
            this.secondButton.setEnabled(power);
            this.secondLayout.setEnabled(power);
        }
        if ((0x2a00L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.firstButton, firstButtonBackground);
        }
        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((0x2000L & dirtyFlags) != 0L) {
            this.firstButton.setOnClickListener(this.powerClickListener);
            this.firstLayout.setOnClickListener(this.roomClickListener);
            this.heaterButton.setOnClickListener(this.heaterButtonClickListener);
            this.waterButton.setOnClickListener(this.waterClickListener);
            this.secondButton.setOnClickListener(this.heaterClickListener);
            this.secondLayout.setOnClickListener(this.floorClickListener);
        }
        if ((dirtyFlags & 0x2840L) != 0L) {
            // Thumb width and height are read from dimension resources on each update, so the
            // shared small-thumb size applies to both toggles.
            ToggleThumbBindings.setThumb(this.firstLayout, firstToggleChecked,
                    this.firstLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_small_thumb_width),
                    this.firstLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_small_thumb_height));
        }
        if ((dirtyFlags & 0x2802L) != 0L) {
            BindingAdapters.setVisible(this.toggleFrame, frameVisible);
            BindingAdapters.setVisible(this.heaterButton, heaterVisible);
            BindingAdapters.setVisible(this.divider, dividerVisible);
        }
        // Colors and view-model callbacks are set only on a new view model or a full rebind. Each
        // picker is given the current model through its own callback adapter.
        if ((dirtyFlags & 0x2800L) != 0L) {
            HorizontalBigDecimalPicker.setTextColors(this.roomPicker, roomTextColors);
            HorizontalBigDecimalPicker.bindValueCallback(this.roomPicker, viewModel);
            HorizontalBigDecimalPicker.setTextColors(this.floorPicker, floorTextColors);
            HorizontalBigDecimalPicker.bindSelectCallback(this.floorPicker, viewModel);
            HorizontalBigDecimalPicker.setTextColors(this.waterPicker, waterTextColors);
            HorizontalBigDecimalPicker.bindStateCallback(this.waterPicker, viewModel);
        }
        if ((dirtyFlags & 0x2808L) != 0L) {
            // Sends the room list and the current room value together, so the picker always
            // receives a value together with the list it is chosen from.
            HorizontalBigDecimalPicker.submitValues(this.roomPicker, roomTemperatures, roomTemperature, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x2804L) != 0L) {
            HorizontalBigDecimalPicker.submitValues(this.floorPicker, floorTemperatures, floorTemperature, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x2820L) != 0L) {
            HorizontalBigDecimalPicker.submitValues(this.waterPicker, waterTemperatures, waterTemperature, Boolean.TRUE);
        }
        // Controlled by the floor-mode flag in slot 10, unlike heaterButton, which follows the
        // room-mode flag.
        if ((0x2c00L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.waterButton, waterButtonVisible);
        }
        if ((dirtyFlags & 0x2810L) != 0L) {
            ViewBindingAdapter.setBackground(this.bottomDivider, bottomDividerBackground);
        }
        if ((0x2900L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.secondButton, secondButtonBackground);
        }
        if ((dirtyFlags & 0x2880L) != 0L) {
            ToggleThumbBindings.setThumb(this.secondLayout, secondToggleChecked,
                    this.secondLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_small_thumb_width),
                    this.secondLayout.getResources().getDimension(com.kakao.i.home.R.dimen.text_toggle_button_small_thumb_height));
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                RinnaiBoilerViewModel viewModel = this.viewModel;
                boolean viewModelNull = (viewModel) != null;
                if (viewModelNull) {
                    viewModel.toggleHeater();
                }
                break;
            }
            case 2: {
                RinnaiBoilerViewModel viewModel2 = this.viewModel;
                boolean viewModelNull2 = (viewModel2) != null;
                if (viewModelNull2) {
                    viewModel2.toggleHeater();
                }
                break;
            }
            case 3: {
                RinnaiBoilerViewModel viewModel3 = this.viewModel;
                boolean viewModelNull3 = (viewModel3) != null;
                if (viewModelNull3) {
                    viewModel3.applyDefaultRoomTemperature();
                }
                break;
            }
            case 4: {
                RinnaiBoilerViewModel viewModel4 = this.viewModel;
                boolean viewModelNull4 = (viewModel4) != null;
                if (viewModelNull4) {
                    viewModel4.setDefaultTemperature();
                }
                break;
            }
            case 5: {
                RinnaiBoilerViewModel viewModel5 = this.viewModel;
                boolean viewModelNull5 = (viewModel5) != null;
                if (viewModelNull5) {
                    viewModel5.toggleWaterState();
                }
                break;
            }
            case 6: {
                RinnaiBoilerViewModel viewModel6 = this.viewModel;
                boolean viewModelNull6 = (viewModel6) != null;
                if (viewModelNull6) {
                    viewModel6.toggleWaterState();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((RinnaiBoilerViewModel) variable);
        } else if (31 == variableId) {
            setBoiler((State.RinnaiBoiler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
