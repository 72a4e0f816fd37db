/*
 * Maps this package's Android layout resources to their data-binding classes, so the data binding
 * library can build a binding for an inflated view. A static table turns each R.layout id into an
 * internal number from 1 to 113. getDataBinder looks a layout up in that table, requires a tag on
 * the root view, and passes the number to one of three range methods, whose switch checks the tag
 * text and constructs the binding class for that layout. getLayoutId goes the other way, from a
 * tag string back to a resource id, and collectDependencies gives the library one more mapper to
 * consult. The table is the only shared state, and it is filled once when the class loads.
 */
package com.kakao.i.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.binding.AcciioAirControlBinding;
import app.home.binding.AirConditionerThingBinding;
import app.home.binding.AirPurifierThingBinding;
import app.home.binding.AirQualityThingBinding;
import app.home.binding.BoilerControlBindingImpl;
import app.home.binding.BrightnessBinding;
import app.home.binding.ChildSwitchBindingImpl;
import app.home.binding.TextToggleButtonBinding;
import app.home.binding.DeviceDetailBinding;
import app.home.binding.DeviceItemBinding;
import app.home.binding.DeviceModeBinding;
import app.home.binding.DeviceModeButtonBinding;
import app.home.binding.DryerThingBinding;
import app.home.binding.ElectricFanThingBinding;
import app.home.binding.EmptyLoadingListBinding;
import app.home.binding.EulaTermsBinding;
import app.home.binding.ExpandableToggleBinding;
import app.home.binding.IxroLinBinding2;
import app.home.binding.ExtensionItemBinding;
import app.home.binding.ExtensionItemBinding2;
import app.home.binding.ExtensionItemBinding3;
import app.home.binding.ExtensionListBinding;
import app.home.binding.FeeInfoBinding;
import app.home.binding.FlexItemBinding;
import app.home.binding.FragmentButtonsBinding;
import app.home.binding.FrameButtonBinding;
import app.home.binding.HomeBinding;
import app.home.binding.HomeControlBinding;
import app.home.binding.DraneRelBinding2;
import app.home.binding.DraneRelBinding3;
import app.home.binding.HomeRoomItemBinding;
import app.home.binding.HomeUsageBinding;
import app.home.binding.HumidifierBinding;
import app.home.binding.TelraVikModeBinding;
import app.home.binding.ItemHomeThingBinding;
import app.home.binding.LightColorControlBinding;
import app.home.binding.LightThingBinding;
import app.home.binding.ListBinding2;
import app.home.binding.MaintenanceFeeBinding2;
import app.home.binding.ModeCardBinding;
import app.home.binding.ModeListBinding;
import app.home.binding.NameEditBinding;
import app.home.binding.NameInputBinding;
import app.home.binding.NeighborUsageItemBinding;
import app.home.binding.NotificationItemBinding;
import app.home.binding.NotificationListBinding;
import app.home.binding.StatusBinding;
import app.home.binding.ThingHeaderBinding;
import app.home.binding.PasscodeKeypadBinding;
import app.home.binding.PlaceholderBinding;
import app.home.binding.PowerButtonsBinding;
import app.home.binding.PowerControlBinding;
import app.home.binding.ProfileBinding;
import app.home.binding.PushGeneralSettingBinding;
import app.home.binding.RangeSeekBinding;
import app.home.binding.ReachableBinding;
import app.home.binding.ReachableToggleBinding;
import app.home.binding.RoomListBinding;
import app.home.binding.RoomListBinding2;
import app.home.binding.RoomThingsBinding;
import app.home.binding.RoomsBinding;
import app.home.binding.ScheduleEditBinding;
import app.home.binding.ScheduleItemBinding;
import app.home.binding.ScheduleStateBinding;
import app.home.binding.SectionDividerDateBinding;
import app.home.binding.SeekBarBinding2;
import app.home.binding.SettingsBinding;
import app.home.binding.SimpleActionThingBinding;
import app.home.binding.SteamClosetThingBinding;
import app.home.binding.StepSliderBinding;
import app.home.binding.StringListBinding;
import app.home.binding.TemperaturePickerBinding;
import app.home.binding.ThingActionBinding;
import app.home.binding.ThingActionBinding2;
import app.home.binding.ThingAirVentilatorBinding;
import app.home.binding.ThingBoilerControlBinding;
import app.home.binding.TelraVikBinding;
import app.home.binding.TelraVikBinding2;
import app.home.binding.TelraVikBinding3;
import app.home.binding.DraneRelBinding;
import app.home.binding.DraneRelBinding4;
import app.home.binding.DraneRelBinding5;
import app.home.binding.DraneRelBinding6;
import app.home.binding.DraneRelBinding7;
import app.home.binding.ThingEditBinding;
import app.home.binding.ThingFloorHeaterBinding;
import app.home.binding.ThingHeaderBinding2;
import app.home.binding.ThingHeaderBinding3;
import app.home.binding.ThingHeaderBinding4;
import app.home.binding.ThingHeaderBinding5;
import app.home.binding.ThingListBinding;
import app.home.binding.ThingListBinding2;
import app.home.binding.ThingListBinding4;
import app.home.binding.ThingNonPowerHeaderBinding;
import app.home.binding.ThingRinnaiBoilerBinding;
import app.home.binding.ThingScreenBinding;
import app.home.binding.ThingSimpleDetailBinding;
import app.home.binding.ThingStatelessPowerBinding;
import app.home.binding.ThingSummaryBinding;
import app.home.binding.ThingSwitchBinding;
import app.home.binding.ThingTemperatureHumidityBinding;
import app.home.binding.ThingTextBinding;
import app.home.binding.TimerSettingBinding;
import app.home.binding.TitleBinding;
import app.home.binding.TitleRowBinding;
import app.home.binding.ToggleButtonBinding2;
import app.home.binding.ToggleButtonBinding.ToggleButtonBinding3;
import app.home.binding.UsageCardBinding;
import app.home.binding.UsageGraphBindingImpl;
import app.home.binding.UsageGuideBinding;
import app.home.binding.UserProfileBinding;
import app.home.binding.WasherBinding;
import app.home.binding.WaterPurifierThingBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id, valued by the internal number used as the case label in the
   * bindLayouts methods. A key that was never put reads back as 0, and every caller treats 0 as
   * "not registered here". The 113 passed to the constructor is only the initial capacity. It
   * equals the number of puts below, so the array holds every entry without growing, but the array
   * would still grow if a layout were added.
   */
  private static final android.util.SparseIntArray layoutIdLookup = new android.util.SparseIntArray(113);

  static {
    // Internal numbers run from 1 upward with no gaps, in alphabetical order of the layout names.
    // Each number must equal the case label that handles that layout; for example, the layout put
    // as 12 is handled by case 12 in bindLayouts1To50. To add a layout, put it here with the next
    // number, add a case with that number to the method whose range covers it, and keep that
    // case's tag string and exception text in step with the layout name.
    layoutIdLookup.put(R.layout.activity_apt_common, 1);
    layoutIdLookup.put(R.layout.activity_eula, 2);
    layoutIdLookup.put(R.layout.activity_maintenance_fee, 3);
    layoutIdLookup.put(R.layout.activity_notification, 4);
    layoutIdLookup.put(R.layout.activity_voice_guide, 5);
    layoutIdLookup.put(R.layout.dialog_humidity_range, 6);
    layoutIdLookup.put(R.layout.dialog_temperature_range, 7);
    layoutIdLookup.put(R.layout.fragment_account, 8);
    layoutIdLookup.put(R.layout.fragment_auth_type, 9);
    layoutIdLookup.put(R.layout.fragment_automation_thing_select, 10);
    layoutIdLookup.put(R.layout.fragment_extension_detail, 11);
    layoutIdLookup.put(R.layout.fragment_extension_list, 12);
    layoutIdLookup.put(R.layout.fragment_home_all_things, 13);
    layoutIdLookup.put(R.layout.fragment_home_dashboard, 14);
    layoutIdLookup.put(R.layout.fragment_home_room, 15);
    layoutIdLookup.put(R.layout.fragment_home_simple, 16);
    layoutIdLookup.put(R.layout.fragment_home_thing, 17);
    layoutIdLookup.put(R.layout.fragment_member_list, 18);
    layoutIdLookup.put(R.layout.fragment_mode, 19);
    layoutIdLookup.put(R.layout.fragment_mode_list, 20);
    layoutIdLookup.put(R.layout.fragment_mode_name_user_input, 21);
    layoutIdLookup.put(R.layout.fragment_push_general_setting, 22);
    layoutIdLookup.put(R.layout.fragment_repeating, 23);
    layoutIdLookup.put(R.layout.fragment_report_notification, 24);
    layoutIdLookup.put(R.layout.fragment_room_detail, 25);
    layoutIdLookup.put(R.layout.fragment_room_modify_list, 26);
    layoutIdLookup.put(R.layout.fragment_room_name_select, 27);
    layoutIdLookup.put(R.layout.fragment_room_name_user_input, 28);
    layoutIdLookup.put(R.layout.fragment_schedule_list, 29);
    layoutIdLookup.put(R.layout.fragment_setting, 30);
    layoutIdLookup.put(R.layout.fragment_thing_detail, 31);
    layoutIdLookup.put(R.layout.fragment_thing_name, 32);
    layoutIdLookup.put(R.layout.fragment_timer, 33);
    layoutIdLookup.put(R.layout.fragment_voice_passcode, 34);
    layoutIdLookup.put(R.layout.item_device_mode_button, 35);
    layoutIdLookup.put(R.layout.item_discovered_thing, 36);
    layoutIdLookup.put(R.layout.item_header_tab, 37);
    layoutIdLookup.put(R.layout.item_home_acciio_air, 38);
    layoutIdLookup.put(R.layout.item_home_air_conditioner, 39);
    layoutIdLookup.put(R.layout.item_home_air_monitor, 40);
    layoutIdLookup.put(R.layout.item_home_air_purifier, 41);
    layoutIdLookup.put(R.layout.item_home_air_ventilator, 42);
    layoutIdLookup.put(R.layout.item_home_alpha_sensor, 43);
    layoutIdLookup.put(R.layout.item_home_blind, 44);
    layoutIdLookup.put(R.layout.item_home_boiler, 45);
    layoutIdLookup.put(R.layout.item_home_child_switch, 46);
    layoutIdLookup.put(R.layout.item_home_color_light_dimmer, 47);
    layoutIdLookup.put(R.layout.item_home_curtain, 48);
    layoutIdLookup.put(R.layout.item_home_detect_sensor, 49);
    // 50 is the last number routed to bindLayouts1To50, because (50 - 1) / 50 is 0 in
    // getDataBinder. The 51 on the next line starts the second block.
    layoutIdLookup.put(R.layout.item_home_dish_washer, 50);
    layoutIdLookup.put(R.layout.item_home_door_lock, 51);
    layoutIdLookup.put(R.layout.item_home_dryer, 52);
    layoutIdLookup.put(R.layout.item_home_electric_fan, 53);
    layoutIdLookup.put(R.layout.item_home_elevator_caller, 54);
    layoutIdLookup.put(R.layout.item_home_floor_heater, 55);
    layoutIdLookup.put(R.layout.item_home_gas_value, 56);
    layoutIdLookup.put(R.layout.item_home_group_switch, 57);
    layoutIdLookup.put(R.layout.item_home_humidifier, 58);
    layoutIdLookup.put(R.layout.item_home_light, 59);
    layoutIdLookup.put(R.layout.item_home_light_dimmer, 60);
    layoutIdLookup.put(R.layout.item_home_oxygen_concentrator, 61);
    layoutIdLookup.put(R.layout.item_home_power_outlet, 62);
    layoutIdLookup.put(R.layout.item_home_push_button, 63);
    layoutIdLookup.put(R.layout.item_home_relayed_switch, 64);
    layoutIdLookup.put(R.layout.item_home_rinnai_boiler, 65);
    layoutIdLookup.put(R.layout.item_home_robot_cleaner, 66);
    layoutIdLookup.put(R.layout.item_home_steam_closet, 67);
    layoutIdLookup.put(R.layout.item_home_switch, 68);
    layoutIdLookup.put(R.layout.item_home_temperature_humidity_monitor, 69);
    layoutIdLookup.put(R.layout.item_home_undefined_thing, 70);
    layoutIdLookup.put(R.layout.item_home_washer, 71);
    layoutIdLookup.put(R.layout.item_home_water_purifier, 72);
    layoutIdLookup.put(R.layout.item_linkable_extension, 73);
    layoutIdLookup.put(R.layout.item_linked_extension, 74);
    layoutIdLookup.put(R.layout.item_maintenance_fee, 75);
    layoutIdLookup.put(R.layout.item_mode, 76);
    layoutIdLookup.put(R.layout.item_report_notification, 77);
    layoutIdLookup.put(R.layout.item_report_notification_footer, 78);
    layoutIdLookup.put(R.layout.item_simple_thing, 79);
    layoutIdLookup.put(R.layout.item_toggle, 80);
    layoutIdLookup.put(R.layout.item_total_header, 81);
    layoutIdLookup.put(R.layout.item_total_repeating, 82);
    layoutIdLookup.put(R.layout.item_total_timer, 83);
    layoutIdLookup.put(R.layout.layout_brightness_control, 84);
    layoutIdLookup.put(R.layout.layout_child_thing_header, 85);
    layoutIdLookup.put(R.layout.layout_detect_time, 86);
    layoutIdLookup.put(R.layout.layout_device_mode_control, 87);
    layoutIdLookup.put(R.layout.layout_extension_supported_devices, 88);
    layoutIdLookup.put(R.layout.layout_fan_speed_control, 89);
    layoutIdLookup.put(R.layout.layout_header_tab_control, 90);
    layoutIdLookup.put(R.layout.layout_light_color_mode_control, 91);
    layoutIdLookup.put(R.layout.layout_limit_point_control, 92);
    layoutIdLookup.put(R.layout.layout_openness_control, 93);
    layoutIdLookup.put(R.layout.layout_operating_state, 94);
    layoutIdLookup.put(R.layout.layout_rinnai_boiler_control, 95);
    layoutIdLookup.put(R.layout.layout_robot_cleaner_control, 96);
    layoutIdLookup.put(R.layout.layout_temperature_control, 97);
    layoutIdLookup.put(R.layout.layout_text_toggle_button, 98);
    layoutIdLookup.put(R.layout.layout_thing_extra_information, 99);
    // 100 still falls in the second block, since (100 - 1) / 50 gives 1. The 101 on the next line
    // gives 2 and goes to bindLayouts101To113.
    layoutIdLookup.put(R.layout.layout_thing_header, 100);
    layoutIdLookup.put(R.layout.layout_thing_header_meta, 101);
    layoutIdLookup.put(R.layout.layout_thing_header_non_power, 102);
    layoutIdLookup.put(R.layout.layout_thing_header_run, 103);
    layoutIdLookup.put(R.layout.layout_thing_header_simple_action, 104);
    layoutIdLookup.put(R.layout.layout_thing_header_stateless_power, 105);
    layoutIdLookup.put(R.layout.layout_thing_header_toggle_button, 106);
    layoutIdLookup.put(R.layout.layout_thing_reachable_information, 107);
    layoutIdLookup.put(R.layout.layout_toggle_item_control, 108);
    layoutIdLookup.put(R.layout.layout_water_flow_control, 109);
    layoutIdLookup.put(R.layout.mask_thing_reachable, 110);
    layoutIdLookup.put(R.layout.view_usage_card, 111);
    layoutIdLookup.put(R.layout.view_usage_daily, 112);
    // 113 is the highest number and sits inside the third block. A number of 151 or more would
    // give a block index of 3, which the switch in getDataBinder has no case for, so getDataBinder
    // would return null for it without an error.
    layoutIdLookup.put(R.layout.view_usage_graph, 113);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view tag with the
   * single string expected for its layout. On a match it constructs that layout's binding class
   * from the component and the view; otherwise it throws. No case falls through to the next,
   * because each one either returns or throws.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId comes from layoutIdLookup, not from R.layout, so the case labels are the numbers
    // put in the static block and never resource ids.
    switch (internalId) {
      case  1:
      // The comparison calls equals on the string literal, so a non-string tag simply fails it
      // without a NullPointerException. It is exact and case-sensitive:
      // "layout/activity_apt_common_1" or "layout/activity_apt_common" both fall through to the
      // exception below.
      if ("layout/activity_apt_common_0".equals(tag)) {
            return new HomeUsageBinding(component, view);
          }
      // A mismatch means the view carries a tag other than the one this layout's case expects. The
      // message names the expected layout and echoes the tag received, which shows which layout
      // actually produced the view.
      throw new IllegalArgumentException("The tag for activity_apt_common is invalid. Received: " + tag);
      case  2:
      // Each layout accepts exactly one tag, its name followed by "_0". No case in the three
      // methods checks any other suffix, so a view tagged with a different suffix is rejected
      // here, not bound.
      if ("layout/activity_eula_0".equals(tag)) {
            return new EulaTermsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for activity_eula is invalid. Received: " + tag);
      case  3:
      // The class constructed for a layout is chosen only in its case, and it need not share the
      // layout's name: activity_maintenance_fee yields a MaintenanceFeeBinding2. A caller that
      // casts the returned binding must cast to the class named in the matching case.
      if ("layout/activity_maintenance_fee_0".equals(tag)) {
            return new MaintenanceFeeBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for activity_maintenance_fee is invalid. Received: " + tag);
      case  4:
      if ("layout/activity_notification_0".equals(tag)) {
            return new EmptyLoadingListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      case  5:
      if ("layout/activity_voice_guide_0".equals(tag)) {
            return new HomeRoomItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for activity_voice_guide is invalid. Received: " + tag);
      case  6:
      if ("layout/dialog_humidity_range_0".equals(tag)) {
            return new SeekBarBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for dialog_humidity_range is invalid. Received: " + tag);
      case  7:
      if ("layout/dialog_temperature_range_0".equals(tag)) {
            return new RangeSeekBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for dialog_temperature_range is invalid. Received: " + tag);
      case  8:
      if ("layout/fragment_account_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      case  9:
      if ("layout/fragment_auth_type_0".equals(tag)) {
            return new FragmentButtonsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_auth_type is invalid. Received: " + tag);
      case  10:
      if ("layout/fragment_automation_thing_select_0".equals(tag)) {
            return new RoomListBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_automation_thing_select is invalid. Received: " + tag);
      case  11:
      if ("layout/fragment_extension_detail_0".equals(tag)) {
            return new IxroLinBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_extension_detail is invalid. Received: " + tag);
      case  12:
      if ("layout/fragment_extension_list_0".equals(tag)) {
            return new ExtensionListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_extension_list is invalid. Received: " + tag);
      case  13:
      if ("layout/fragment_home_all_things_0".equals(tag)) {
            return new ThingListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_home_all_things is invalid. Received: " + tag);
      case  14:
      // fragment_home_dashboard, for example, yields a NeighborUsageItemBinding. Changing which
      // class a layout produces means editing only this constructor call; the number and the tag
      // string stay as they are.
      if ("layout/fragment_home_dashboard_0".equals(tag)) {
            return new NeighborUsageItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_home_dashboard is invalid. Received: " + tag);
      case  15:
      if ("layout/fragment_home_room_0".equals(tag)) {
            return new ThingListBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_home_room is invalid. Received: " + tag);
      case  16:
      if ("layout/fragment_home_simple_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_home_simple is invalid. Received: " + tag);
      case  17:
      if ("layout/fragment_home_thing_0".equals(tag)) {
            return new ThingListBinding4(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_home_thing is invalid. Received: " + tag);
      case  18:
      if ("layout/fragment_member_list_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_member_list is invalid. Received: " + tag);
      case  19:
      if ("layout/fragment_mode_0".equals(tag)) {
            return new ListBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_mode is invalid. Received: " + tag);
      case  20:
      if ("layout/fragment_mode_list_0".equals(tag)) {
            return new ModeListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_mode_list is invalid. Received: " + tag);
      case  21:
      if ("layout/fragment_mode_name_user_input_0".equals(tag)) {
            return new NameInputBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_mode_name_user_input is invalid. Received: " + tag);
      case  22:
      if ("layout/fragment_push_general_setting_0".equals(tag)) {
            return new PushGeneralSettingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_push_general_setting is invalid. Received: " + tag);
      case  23:
      if ("layout/fragment_repeating_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_repeating is invalid. Received: " + tag);
      case  24:
      if ("layout/fragment_report_notification_0".equals(tag)) {
            return new NotificationListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_report_notification is invalid. Received: " + tag);
      case  25:
      if ("layout/fragment_room_detail_0".equals(tag)) {
            return new RoomThingsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_room_detail is invalid. Received: " + tag);
      case  26:
      if ("layout/fragment_room_modify_list_0".equals(tag)) {
            return new RoomListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_room_modify_list is invalid. Received: " + tag);
      case  27:
      if ("layout/fragment_room_name_select_0".equals(tag)) {
            return new RoomsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_room_name_select is invalid. Received: " + tag);
      case  28:
      if ("layout/fragment_room_name_user_input_0".equals(tag)) {
            return new NameEditBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_room_name_user_input is invalid. Received: " + tag);
      case  29:
      if ("layout/fragment_schedule_list_0".equals(tag)) {
            return new ScheduleStateBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_schedule_list is invalid. Received: " + tag);
      case  30:
      if ("layout/fragment_setting_0".equals(tag)) {
            return new HomeControlBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      case  31:
      if ("layout/fragment_thing_detail_0".equals(tag)) {
            return new ItemHomeThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_thing_detail is invalid. Received: " + tag);
      case  32:
      if ("layout/fragment_thing_name_0".equals(tag)) {
            return new ThingEditBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_thing_name is invalid. Received: " + tag);
      case  33:
      if ("layout/fragment_timer_0".equals(tag)) {
            return new TimerSettingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
      case  34:
      if ("layout/fragment_voice_passcode_0".equals(tag)) {
            return new PasscodeKeypadBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for fragment_voice_passcode is invalid. Received: " + tag);
      case  35:
      if ("layout/item_device_mode_button_0".equals(tag)) {
            return new DeviceModeButtonBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_device_mode_button is invalid. Received: " + tag);
      case  36:
      if ("layout/item_discovered_thing_0".equals(tag)) {
            return new ThingActionBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_discovered_thing is invalid. Received: " + tag);
      case  37:
      if ("layout/item_header_tab_0".equals(tag)) {
            return new ThingHeaderBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for item_header_tab is invalid. Received: " + tag);
      case  38:
      if ("layout/item_home_acciio_air_0".equals(tag)) {
            return new AcciioAirControlBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_acciio_air is invalid. Received: " + tag);
      case  39:
      if ("layout/item_home_air_conditioner_0".equals(tag)) {
            return new AirConditionerThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_air_conditioner is invalid. Received: " + tag);
      case  40:
      if ("layout/item_home_air_monitor_0".equals(tag)) {
            return new AirQualityThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_air_monitor is invalid. Received: " + tag);
      case  41:
      if ("layout/item_home_air_purifier_0".equals(tag)) {
            return new AirPurifierThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_air_purifier is invalid. Received: " + tag);
      case  42:
      if ("layout/item_home_air_ventilator_0".equals(tag)) {
            return new ThingAirVentilatorBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_air_ventilator is invalid. Received: " + tag);
      case  43:
      if ("layout/item_home_alpha_sensor_0".equals(tag)) {
            return new ThingNonPowerHeaderBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_alpha_sensor is invalid. Received: " + tag);
      case  44:
      if ("layout/item_home_blind_0".equals(tag)) {
            return new TelraVikModeBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_blind is invalid. Received: " + tag);
      case  45:
      if ("layout/item_home_boiler_0".equals(tag)) {
            return new ThingBoilerControlBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_boiler is invalid. Received: " + tag);
      case  46:
      if ("layout/item_home_child_switch_0".equals(tag)) {
            return new ChildSwitchBindingImpl(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_child_switch is invalid. Received: " + tag);
      case  47:
      if ("layout/item_home_color_light_dimmer_0".equals(tag)) {
            return new DeviceDetailBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_color_light_dimmer is invalid. Received: " + tag);
      case  48:
      if ("layout/item_home_curtain_0".equals(tag)) {
            return new TelraVikBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_curtain is invalid. Received: " + tag);
      case  49:
      if ("layout/item_home_detect_sensor_0".equals(tag)) {
            return new DraneRelBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_detect_sensor is invalid. Received: " + tag);
      // Last case of this method. A layout added with a number above 50 belongs in
      // bindLayouts51To100 or later, not here, because getDataBinder would never route it to this
      // switch.
      case  50:
      if ("layout/item_home_dish_washer_0".equals(tag)) {
            return new DraneRelBinding4(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_dish_washer is invalid. Received: " + tag);
    }
    // Returned only for a number without a case in 1 to 50. getDataBinder sends only 1 to 50 here,
    // and the static block registers every one of those numbers, so that call never reaches this
    // line.
    return null;
  }

  /**
   * Same tag check and construction as bindLayouts1To50, for internal numbers 51 to 100.
   * getDataBinder calls it when (number - 1) / 50 equals 1.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case  51:
      // Worked example: item_home_door_lock is registered as 51, and (51 - 1) / 50 gives 1.
      // getDataBinder therefore calls this method, and this case accepts only the tag
      // "layout/item_home_door_lock_0".
      if ("layout/item_home_door_lock_0".equals(tag)) {
            return new DraneRelBinding5(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_door_lock is invalid. Received: " + tag);
      case  52:
      if ("layout/item_home_dryer_0".equals(tag)) {
            return new DryerThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_dryer is invalid. Received: " + tag);
      case  53:
      if ("layout/item_home_electric_fan_0".equals(tag)) {
            return new ElectricFanThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_electric_fan is invalid. Received: " + tag);
      case  54:
      if ("layout/item_home_elevator_caller_0".equals(tag)) {
            return new SimpleActionThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_elevator_caller is invalid. Received: " + tag);
      case  55:
      if ("layout/item_home_floor_heater_0".equals(tag)) {
            return new ThingFloorHeaterBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_floor_heater is invalid. Received: " + tag);
      case  56:
      if ("layout/item_home_gas_value_0".equals(tag)) {
            return new ThingHeaderBinding5(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_gas_value is invalid. Received: " + tag);
      case  57:
      if ("layout/item_home_group_switch_0".equals(tag)) {
            return new DraneRelBinding7(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_group_switch is invalid. Received: " + tag);
      case  58:
      if ("layout/item_home_humidifier_0".equals(tag)) {
            return new HumidifierBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_humidifier is invalid. Received: " + tag);
      case  59:
      if ("layout/item_home_light_0".equals(tag)) {
            return new LightThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_light is invalid. Received: " + tag);
      case  60:
      if ("layout/item_home_light_dimmer_0".equals(tag)) {
            return new TelraVikBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_light_dimmer is invalid. Received: " + tag);
      case  61:
      if ("layout/item_home_oxygen_concentrator_0".equals(tag)) {
            return new ThingHeaderBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_oxygen_concentrator is invalid. Received: " + tag);
      case  62:
      if ("layout/item_home_power_outlet_0".equals(tag)) {
            return new DraneRelBinding3(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_power_outlet is invalid. Received: " + tag);
      case  63:
      if ("layout/item_home_push_button_0".equals(tag)) {
            return new ThingSimpleDetailBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_push_button is invalid. Received: " + tag);
      case  64:
      if ("layout/item_home_relayed_switch_0".equals(tag)) {
            return new ThingStatelessPowerBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_relayed_switch is invalid. Received: " + tag);
      case  65:
      if ("layout/item_home_rinnai_boiler_0".equals(tag)) {
            return new ThingRinnaiBoilerBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_rinnai_boiler is invalid. Received: " + tag);
      case  66:
      if ("layout/item_home_robot_cleaner_0".equals(tag)) {
            return new DraneRelBinding6(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_robot_cleaner is invalid. Received: " + tag);
      case  67:
      if ("layout/item_home_steam_closet_0".equals(tag)) {
            return new SteamClosetThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_steam_closet is invalid. Received: " + tag);
      case  68:
      if ("layout/item_home_switch_0".equals(tag)) {
            return new ThingSwitchBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_switch is invalid. Received: " + tag);
      case  69:
      if ("layout/item_home_temperature_humidity_monitor_0".equals(tag)) {
            return new ThingTemperatureHumidityBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_temperature_humidity_monitor is invalid. Received: " + tag);
      case  70:
      // The tag string, the layout named in the exception and the layout put as 70 must all name
      // the same layout. If the layout is renamed, the put in the static block and both strings in
      // this case change together.
      if ("layout/item_home_undefined_thing_0".equals(tag)) {
            return new ThingTextBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_undefined_thing is invalid. Received: " + tag);
      case  71:
      if ("layout/item_home_washer_0".equals(tag)) {
            return new WasherBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_washer is invalid. Received: " + tag);
      case  72:
      if ("layout/item_home_water_purifier_0".equals(tag)) {
            return new WaterPurifierThingBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_home_water_purifier is invalid. Received: " + tag);
      case  73:
      if ("layout/item_linkable_extension_0".equals(tag)) {
            return new ExtensionItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_linkable_extension is invalid. Received: " + tag);
      case  74:
      if ("layout/item_linked_extension_0".equals(tag)) {
            return new ExtensionItemBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for item_linked_extension is invalid. Received: " + tag);
      case  75:
      if ("layout/item_maintenance_fee_0".equals(tag)) {
            return new FeeInfoBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_maintenance_fee is invalid. Received: " + tag);
      case  76:
      if ("layout/item_mode_0".equals(tag)) {
            return new ModeCardBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_mode is invalid. Received: " + tag);
      case  77:
      if ("layout/item_report_notification_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_report_notification is invalid. Received: " + tag);
      case  78:
      if ("layout/item_report_notification_footer_0".equals(tag)) {
            return new SectionDividerDateBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_report_notification_footer is invalid. Received: " + tag);
      case  79:
      if ("layout/item_simple_thing_0".equals(tag)) {
            return new ThingSummaryBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_simple_thing is invalid. Received: " + tag);
      case  80:
      if ("layout/item_toggle_0".equals(tag)) {
            return new ToggleButtonBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for item_toggle is invalid. Received: " + tag);
      case  81:
      if ("layout/item_total_header_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_total_header is invalid. Received: " + tag);
      case  82:
      if ("layout/item_total_repeating_0".equals(tag)) {
            return new ScheduleItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_total_repeating is invalid. Received: " + tag);
      case  83:
      if ("layout/item_total_timer_0".equals(tag)) {
            return new ScheduleEditBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for item_total_timer is invalid. Received: " + tag);
      case  84:
      if ("layout/layout_brightness_control_0".equals(tag)) {
            return new BrightnessBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_brightness_control is invalid. Received: " + tag);
      case  85:
      if ("layout/layout_child_thing_header_0".equals(tag)) {
            return new TextToggleButtonBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_child_thing_header is invalid. Received: " + tag);
      case  86:
      if ("layout/layout_detect_time_0".equals(tag)) {
            return new TitleRowBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_detect_time is invalid. Received: " + tag);
      case  87:
      if ("layout/layout_device_mode_control_0".equals(tag)) {
            return new DeviceModeBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_device_mode_control is invalid. Received: " + tag);
      case  88:
      if ("layout/layout_extension_supported_devices_0".equals(tag)) {
            return new ExtensionItemBinding3(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_extension_supported_devices is invalid. Received: " + tag);
      case  89:
      if ("layout/layout_fan_speed_control_0".equals(tag)) {
            return new PowerControlBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_fan_speed_control is invalid. Received: " + tag);
      case  90:
      if ("layout/layout_header_tab_control_0".equals(tag)) {
            return new StringListBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_header_tab_control is invalid. Received: " + tag);
      case  91:
      if ("layout/layout_light_color_mode_control_0".equals(tag)) {
            return new LightColorControlBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_light_color_mode_control is invalid. Received: " + tag);
      case  92:
      if ("layout/layout_limit_point_control_0".equals(tag)) {
            return new ThingActionBinding2(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_limit_point_control is invalid. Received: " + tag);
      case  93:
      if ("layout/layout_openness_control_0".equals(tag)) {
            return new StepSliderBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_openness_control is invalid. Received: " + tag);
      case  94:
      if ("layout/layout_operating_state_0".equals(tag)) {
            return new StatusBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_operating_state is invalid. Received: " + tag);
      case  95:
      if ("layout/layout_rinnai_boiler_control_0".equals(tag)) {
            return new BoilerControlBindingImpl(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_rinnai_boiler_control is invalid. Received: " + tag);
      case  96:
      if ("layout/layout_robot_cleaner_control_0".equals(tag)) {
            return new FrameButtonBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_robot_cleaner_control is invalid. Received: " + tag);
      case  97:
      if ("layout/layout_temperature_control_0".equals(tag)) {
            return new TemperaturePickerBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_temperature_control is invalid. Received: " + tag);
      case  98:
      if ("layout/layout_text_toggle_button_0".equals(tag)) {
            // ToggleButtonBinding3 is imported through the name ToggleButtonBinding rather than
            // directly from the package. It is still built with the same component and view
            // arguments as every other binding.
            return new ToggleButtonBinding3(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_text_toggle_button is invalid. Received: " + tag);
      case  99:
      if ("layout/layout_thing_extra_information_0".equals(tag)) {
            return new FlexItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_extra_information is invalid. Received: " + tag);
      // Case 100 closes this method. (100 - 1) / 50 is 1, while 101 would give 2 and is handled by
      // bindLayouts101To113.
      case  100:
      if ("layout/layout_thing_header_0".equals(tag)) {
            return new DraneRelBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header is invalid. Received: " + tag);
    }
    // As in the first method, this null is returned only for numbers outside 51 to 100, which
    // getDataBinder never passes here.
    return null;
  }

  /**
   * Handles the partly filled third block, internal numbers 101 to 113. It can take numbers up to
   * 150 with no change to getDataBinder: a layout numbered 114 needs only a put in the static
   * block and a case here.
   */
  private final ViewDataBinding bindLayouts101To113(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case  101:
      // Worked example: layout_thing_header_meta is number 101, and (101 - 1) / 50 gives 2. It
      // lands in this method and yields a DeviceItemBinding when the tag is
      // "layout/layout_thing_header_meta_0".
      if ("layout/layout_thing_header_meta_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_meta is invalid. Received: " + tag);
      case  102:
      if ("layout/layout_thing_header_non_power_0".equals(tag)) {
            return new ThingScreenBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_non_power is invalid. Received: " + tag);
      case  103:
      if ("layout/layout_thing_header_run_0".equals(tag)) {
            return new TelraVikBinding3(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_run is invalid. Received: " + tag);
      case  104:
      if ("layout/layout_thing_header_simple_action_0".equals(tag)) {
            return new ThingHeaderBinding3(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_simple_action is invalid. Received: " + tag);
      case  105:
      if ("layout/layout_thing_header_stateless_power_0".equals(tag)) {
            return new ReachableToggleBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_stateless_power is invalid. Received: " + tag);
      case  106:
      if ("layout/layout_thing_header_toggle_button_0".equals(tag)) {
            return new ThingHeaderBinding4(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_header_toggle_button is invalid. Received: " + tag);
      case  107:
      if ("layout/layout_thing_reachable_information_0".equals(tag)) {
            return new ReachableBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_thing_reachable_information is invalid. Received: " + tag);
      case  108:
      if ("layout/layout_toggle_item_control_0".equals(tag)) {
            return new ExpandableToggleBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_toggle_item_control is invalid. Received: " + tag);
      case  109:
      if ("layout/layout_water_flow_control_0".equals(tag)) {
            return new PowerButtonsBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for layout_water_flow_control is invalid. Received: " + tag);
      case  110:
      if ("layout/mask_thing_reachable_0".equals(tag)) {
            return new PlaceholderBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for mask_thing_reachable is invalid. Received: " + tag);
      case  111:
      if ("layout/view_usage_card_0".equals(tag)) {
            return new UsageGuideBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for view_usage_card is invalid. Received: " + tag);
      case  112:
      if ("layout/view_usage_daily_0".equals(tag)) {
            return new UsageCardBinding(component, view);
          }
      throw new IllegalArgumentException("The tag for view_usage_daily is invalid. Received: " + tag);
      // Highest number with a case. A number from 114 to 150 put in the static block without a
      // matching case here would reach the null return below.
      case  113:
      if ("layout/view_usage_graph_0".equals(tag)) {
            return new UsageGraphBindingImpl(component, view);
          }
      throw new IllegalArgumentException("The tag for view_usage_graph is invalid. Received: " + tag);
    }
    // getDataBinder passes this null on to its caller for any number this switch does not cover.
    return null;
  }

  /**
   * Finds the resource id for a tag by reading, through reflection, the R.layout field whose name
   * is the middle of the tag. "layout/item_mode_0" selects the field item_mode. Its value is
   * returned only if the static table also holds it, so a resource id that was never put in the
   * table still gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag has the form "layout/<name>_0". Layouts this module does not own give 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // Both checks must pass before the substring below. With the 7-character prefix and the
      // 2-character suffix present, the tag is at least 9 characters long, so the substring bounds
      // are always valid. The shortest such tag, "layout/_0", produces an empty field name, and
      // getField rejects it.
      return 0;
    }
    // Only the reflective lookup can throw the exception caught below; the table lookup after it
    // needs no guard.
    try {
      // substring(7, length - 2) removes "layout/" and "_0". getField finds only public fields,
      // and getInt(null) reads the field as a static int, with no instance needed.
      int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // layoutIdLookup.get returns 0 for an unknown key, and the internal numbers start at 1, so a
      // positive result is the test that the layout is registered here.
      return layoutIdLookup.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // Covers NoSuchFieldException for a name with no field and IllegalAccessException. A
      // well-formed tag with an unknown name therefore gives 0, the same as a malformed tag.
      return 0;
    }
  }

  /**
   * Any id other than 0, including negative ones, maps to null rather than to a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // BR declares only _all; the bindings use their other variable ids as plain numbers.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Returns the mappers this one depends on, which the data binding library also consults when
   * resolving layouts. A new list and a new mapper instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the androidx data binding library's own DataBinderMapperImpl,
    // fully qualified because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout inflated with a single root view. A layoutId not in the static table
   * returns null. For a registered layout the root view must carry a tag, and the internal number
   * then picks which of the three bindLayouts methods builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the internal number; 0 means the layout is not registered
    // here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. This object, not layoutId, is what the
      // matching case compares with its expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose view has no tag fails here with a RuntimeException, before any
        // switch runs.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 per binding method.
      int switchValue = (localizedLayoutId - 1) / 50;
      // Integer division groups numbers 1-50, 51-100 and 101-150 into indices 0, 1 and 2.
      // Subtracting 1 first keeps 50 and 100 in the lower block: 50 gives 49 / 50 = 0, and 51
      // gives 50 / 50 = 1.
      switch(switchValue) {
        // Index 0: numbers 1 to 50, every one of which has a case.
        case  0: {
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Index 1: numbers 51 to 100, every one of which has a case.
        case  1: {
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        }
        // Index 2: numbers 101 to 150, of which only 101 to 113 have cases.
        case  2: {
          return bindLayouts101To113(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not registered here, so the caller receives null instead of an
    // exception.
    return null;
  }

  /**
   * Overload for a layout inflated as an array of root views; only the tag of the first view is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; an unregistered layout skips the tag check
    // entirely.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag fails with the same message as the
      // single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
