/*
 * Finds the switches and the facility group by id, and sends each switch click through onToggled
 * to the view model. On every rebind, it redraws all of these views from the view model's push
 * config and facility flag. Setting the view model, invalidating, or a change in either observable
 * field sets a dirty bit. ViewDataBinding then runs executeBindings, which clears the bits and
 * registers both fields again.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.attribute.PushConfig;

import app.push.PushSettingsViewModel;

/**
 * Binding of fragment_push_general_setting. Each switch shows one PushConfig field and a tap calls
 * its toggle: alarm, vibration, led, badge, preview, sound, marketing and night, in the order the
 * view model pairs them with the fields. The facility group shows while the home has common
 * facilities.
 */
public class PushGeneralSettingBinding extends FragmentPushGeneralSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The position in SWITCH_IDS fixes each switch's index. onToggled sends index i to the i-th
     * toggle, and executeBindings shows the i-th config value, so all three lists must change
     * together.
     */
    private static final int[] SWITCH_IDS = {R.id.alarm_switch, R.id.vibration_switch, R.id.led_switch, R.id.badge_switch,
            R.id.preview_switch, R.id.sound_switch, R.id.marketing_switch, R.id.night_switch};

    private final CompoundButton[] switches = new CompoundButton[SWITCH_IDS.length];
    private final View facilityGroup;
    /**
     * A nonzero value means a rebind is due. Bit 0 marks the config field and bit 1 the facility
     * flag, matching their updateRegistration ids, and bit 2 marks the view model.
     */
    private long dirtyFlags = -1;

    public PushGeneralSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PushGeneralSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        facilityGroup = root.findViewById(R.id.facility_group);
        for (int i = 0; i < switches.length; i++) {
            final int index = i;
            switches[i] = root.findViewById(SWITCH_IDS[i]);
            // This is a click listener rather than a checked-change listener, so setChecked during
            // binding never calls back into the view model. CompoundButton flips its state before
            // the click listener runs, so isChecked is the new value.
            switches[i].setOnClickListener(v -> onToggled(index, v, ((CompoundButton) v).isChecked()));
        }
        setRootTag(root);
        // The first pass runs even before a view model is set. With no view model, every switch
        // shows unchecked, because a null Boolean unboxes to false, and the facility group is
        // GONE.
        invalidateAll();
    }

    private void onToggled(int index, View v, boolean enabled) {
        PushSettingsViewModel vm = viewModel;
        if (vm == null) return;
        switch (index) {
            case 0: vm.onAlarmToggled(v, enabled); break;
            case 1: vm.onVibrationToggled(v, enabled); break;
            case 2: vm.onLedToggled(v, enabled); break;
            case 3: vm.onBadgeToggled(v, enabled); break;
            case 4: vm.onPreviewToggled(v, enabled); break;
            case 5: vm.onSoundToggled(v, enabled); break;
            case 6: vm.onMarketingToggled(v, enabled); break;
            default: vm.onNightToggled(v, enabled); break;
        }
        // The switch shows the config, which may not have taken the change.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * executePendingBindings skips executeBindings when this returns false, so anything that needs
     * a redraw must first leave a bit set in dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
            setViewModel((PushSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PushSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the values are read, so a change that arrives during this
        // pass sets a bit again and gets another pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        PushSettingsViewModel vm = viewModel;
        ObservableField<PushConfig> config = vm != null ? vm.getPushConfig() : null;
        ObservableField<Boolean> talneZo = vm != null ? vm.getTalneZo() : null;
        updateRegistration(0, config);
        updateRegistration(1, talneZo);
        PushConfig c = config != null ? config.get() : null;
        Boolean[] values = c == null ? new Boolean[switches.length] : new Boolean[] {c.getInvitationAccepted(), c.getDevice(),
                c.getPackageArrived(), c.getCarParked(), c.getFire(), c.getGasLeakage(), c.getIntruder(), c.getEnergy()};
        for (int i = 0; i < switches.length; i++) {
            switches[i].setChecked(ViewDataBinding.safeUnbox(values[i]));
        }
        // Example: a facility flag holding true shows the group; false, null or no view model
        // hides it with GONE, so it takes no space.
        facilityGroup.setVisibility(ViewDataBinding.safeUnbox(talneZo != null ? talneZo.get() : null) ? View.VISIBLE : View.GONE);
    }
}
