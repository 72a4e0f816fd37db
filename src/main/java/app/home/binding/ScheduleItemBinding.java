/*
 * Binds one schedule row's views to a ScheduleRepeatViewModel and sends the row's switch toggles
 * and clicks back out. Setters and field-change callbacks only OR bits into dirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears those bits, re-reads only the
 * fields whose bits are set, and re-registers each field in its slot so later changes come back
 * through onFieldChange. It then pushes the values to the views. Toggles reach the item view
 * model, while clicks need both setViewModel and setScheduleHandler to have been called.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kakao.i.home.data.entity.Schedule;

import app.ui.binding.BindingAdapters;
import callback.CheckedChangeListener;
import callback.ClickListener;
import app.mode2.BaseScheduleViewModel;
import app.mode2.ScheduleActionListener;
import app.mode2.ScheduleRepeatViewModel;

/**
 * Implements both callback handler interfaces so the listener wrappers built in the constructor
 * can call back into this binding.
 */
public class ScheduleItemBinding extends TotalRepeatingItemBinding implements CheckedChangeListener.CheckedChangeHandler, ClickListener.ClickHandler {
   /**
    * No included layouts are passed to mapBindings.
    */
   private static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Views that have ids but no binding expressions, placed at slots 9 and 10 of the bindings
    * array.
    */
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   // bits 0x1-0x80: observable fields, 0x100: item view model, 0x200: handler, 0x400: full rebind
   private long dirtyFlags = -1L;
   private final ConstraintLayout rootLayout;
   private final View separator;
   /**
    * Wrappers that forward to onCheckedChanged and onClick with source ids 2 and 1, which those
    * handlers ignore.
    */
   private final CompoundButton.OnCheckedChangeListener checkedListener;
   private final View.OnClickListener clickListener;

   static {
      viewsWithIds.put(com.kakao.i.home.R.id.linearLayout2, 9);
      viewsWithIds.put(com.kakao.i.home.R.id.guideline, 10);
   }

   public ScheduleItemBinding(DataBindingComponent bindingComponent, View view) {
      // 11 is the size of the bindings array, so indices 0–10 are all that the private constructor
      // may read.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
   }

   private ScheduleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The 8 matches the registration slots 0–7 that executeBindings uses for the view model's
      // observable fields.
      super(bindingComponent, view, 8, (TextView)bindings[2], (CheckBox)bindings[1], (SwitchCompat)bindings[7], (TextView)bindings[6],
            (Guideline)bindings[10], (LinearLayout)bindings[9], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[3]);
      this.titleText.setTag(null);
      this.enabledCheck.setTag(null);
      this.enabledSwitch.setTag(null);
      this.firstDayText.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.separator = (View)bindings[8];
      this.separator.setTag(null);
      this.secondDayText.setTag(null);
      this.subtitleText.setTag(null);
      this.thirdDayText.setTag(null);
      // Each view's tag is cleared once it has been mapped into its field.
      setRootTag(view);
      this.checkedListener = new CheckedChangeListener(this, 2);
      this.clickListener = new ClickListener(this, 1);
      // Schedules a first pass with only bit 0x400 set, which rebinds every view and installs the
      // listeners.
      this.invalidateAll();
   }

   /**
    * Slot 0 holds the view model's busy field. Only a notification with field id 0 marks bit 0x1;
    * any other id changes nothing and is reported as unhandled. The seven handlers below follow
    * the same pattern.
    */
   private boolean onChangeIsChecked(ObservableField<Boolean> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   /**
    * Slot 3, the enabled field, which drives the check box's checked state.
    */
   private boolean onChangeIsToday(ObservableField<Boolean> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   /**
    * Slot 7, the loading field, which drives the separator's visibility.
    */
   private boolean onChangeIsRepeating(ObservableField<Boolean> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 128L;
         }

         return true;
      }
   }

   /**
    * Slot 2, the Schedule field, which drives the enabled state of the texts, the switch and the
    * today label.
    */
   private boolean onChangeSchedule(ObservableField<Schedule> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }

         return true;
      }
   }

   private boolean onChangeDescription(ObservableField<String> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }

         return true;
      }
   }

   private boolean onChangeTitleColor(ObservableField<String> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }

         return true;
      }
   }

   private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   /**
    * Stored in the field named viewModel, which onClick reads as the listener. Bit 0x200 appears
    * in no mask of executeBindings, so this rebind changes no view; the new handler simply takes
    * effect on the next click.
    */
   public void setScheduleHandler(ScheduleActionListener handler) {
      this.viewModel = handler;
      synchronized(this) {
         this.dirtyFlags |= 512L;
      }

      this.notifyPropertyChanged(37);
      super.requestRebind();
   }

   /**
    * Bit 0x100 is in every field mask, so the next pass re-reads and re-registers all eight fields
    * from this model. A null model leaves every slot empty and binds null texts and false flags.
    */
   public void setViewModel(ScheduleRepeatViewModel itemViewModel) {
      this.itemViewModel = itemViewModel;
      synchronized(this) {
         this.dirtyFlags |= 256L;
      }

      this.notifyPropertyChanged(38);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, because 0x400 is in every mask and already forces every view
         // to rebind.
         this.dirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   @Override
   @SuppressWarnings("unchecked")
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot is
      // reported as unhandled.
      switch(localFieldId) {
      case 0:
         return this.onChangeIsChecked((ObservableField<Boolean>)object, fieldId);
      case 1:
         return this.onChangeTitle((ObservableField<String>)object, fieldId);
      case 2:
         return this.onChangeSchedule((ObservableField<Schedule>)object, fieldId);
      case 3:
         return this.onChangeIsToday((ObservableField<Boolean>)object, fieldId);
      case 4:
         return this.onChangeDescription((ObservableField<String>)object, fieldId);
      case 5:
         return this.onChangeTitleColor((ObservableField<String>)object, fieldId);
      case 6:
         return this.onChangeSubtitle((ObservableField<String>)object, fieldId);
      case 7:
         return this.onChangeIsRepeating((ObservableField<Boolean>)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public final void onCheckedChanged(int sourceId, CompoundButton view, boolean checked) {
      // Copied into a local before the null check; with no view model the toggle is dropped.
      BaseScheduleViewModel viewModel = this.itemViewModel;
      if(viewModel != null) {
         viewModel.onToggle(view, checked);
      }
   }

   @Override
   public final void onClick(int sourceId, View view) {
      BaseScheduleViewModel viewModel = this.itemViewModel;
      ScheduleActionListener handler = this.viewModel;
      if(handler != null && viewModel != null) {
         ObservableField<Schedule> schedule = viewModel.getSchedule();
         if(schedule != null) {
            // The Schedule value itself may be null and is passed on as it is.
            handler.onScheduleEdit(schedule.get());
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if(38 == variableId) {
         this.setViewModel((ScheduleRepeatViewModel)variable);
      } else {
         if(37 != variableId) {
            handled = false;
            return handled;
         }

         this.setScheduleHandler((ScheduleActionListener)variable);
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Taking and clearing the bits under the lock means a change arriving during this pass sets
      // fresh bits for the next pass rather than being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ScheduleRepeatViewModel viewModel = this.itemViewModel;
      boolean showSwitch;
      boolean hideSwitch;
      String title;
      Schedule schedule;
      String name;
      boolean enabled;
      boolean checked;
      String description;
      String todayText;
      String subtitle;
      boolean showSeparator;
      boolean enabledUnboxed;
      // 0x5ff covers the eight field bits, 0x100 and 0x400. A pass with only 0x200 set skips every
      // read and every view update.
      if((0x5ffL & dirtyFlags) != 0L) {
         // Each mask is one field bit plus 0x100 and 0x400; for example, 0x501 is 0x1 | 0x100 |
         // 0x400.
         if((dirtyFlags & 0x501L) != 0L) {
            ObservableField<Boolean> showSwitchField;
            if(viewModel != null) {
               showSwitchField = viewModel.getBusy();
            } else {
               showSwitchField = null;
            }
            // Moves observation in slot 0 to this field, or clears the slot when it is null.
            this.updateRegistration(0, showSwitchField);
            // A null field or value unboxes to false, giving showSwitch false and hideSwitch true,
            // so the check box is shown.
            showSwitch = ViewDataBinding.safeUnbox(showSwitchField != null ? showSwitchField.get() : null);
            hideSwitch = !showSwitch;
         } else {
            showSwitch = false;
            hideSwitch = false;
         }
         if((dirtyFlags & 0x502L) != 0L) {
            ObservableField<String> titleField;
            if(viewModel != null) {
               titleField = viewModel.getSummary();
            } else {
               titleField = null;
            }
            this.updateRegistration(1, titleField);
            if(titleField != null) {
               title = titleField.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }
         long scheduleFlags = dirtyFlags & 0x504L;
         if(scheduleFlags != 0L) {
            ObservableField<Schedule> scheduleField;
            if(viewModel != null) {
               scheduleField = viewModel.getSchedule();
            } else {
               scheduleField = null;
            }
            this.updateRegistration(2, scheduleField);
            if(scheduleField != null) {
               schedule = scheduleField.get();
            } else {
               schedule = null;
            }
            if(schedule != null) {
               name = schedule.getName();
               enabled = schedule.getEnabled();
            } else {
               name = null;
               enabled = false;
            }
            // Bits 0x800 and 0x1000 live only in this local copy and record whether the schedule
            // is enabled; only 0x1000 lets the today check below return true.
            if(scheduleFlags != 0L) {
               if(enabled) {
                  dirtyFlags |= 0x1000L;
               } else {
                  dirtyFlags |= 0x800L;
               }
            }
            enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
         } else {
            schedule = null;
            name = null;
            enabled = false;
            enabledUnboxed = false;
         }
         if((dirtyFlags & 0x508L) != 0L) {
            ObservableField<Boolean> checkedField;
            if(viewModel != null) {
               checkedField = viewModel.getEnabled();
            } else {
               checkedField = null;
            }
            this.updateRegistration(3, checkedField);
            checked = ViewDataBinding.safeUnbox(checkedField != null ? checkedField.get() : null);
         } else {
            checked = false;
         }
         if((dirtyFlags & 0x510L) != 0L) {
            ObservableField<String> descriptionField;
            if(viewModel != null) {
               descriptionField = viewModel.getLabel();
            } else {
               descriptionField = null;
            }
            this.updateRegistration(4, descriptionField);
            if(descriptionField != null) {
               description = descriptionField.get();
            } else {
               description = null;
            }
         } else {
            description = null;
         }
         if((dirtyFlags & 0x520L) != 0L) {
            ObservableField<String> todayTextField;
            if(viewModel != null) {
               todayTextField = viewModel.getStatus();
            } else {
               todayTextField = null;
            }
            this.updateRegistration(5, todayTextField);
            if(todayTextField != null) {
               todayText = todayTextField.get();
            } else {
               todayText = null;
            }
         } else {
            todayText = null;
         }
         if((dirtyFlags & 0x540L) != 0L) {
            ObservableField<String> subtitleField;
            if(viewModel != null) {
               subtitleField = viewModel.getScheduleLabel();
            } else {
               subtitleField = null;
            }
            this.updateRegistration(6, subtitleField);
            if(subtitleField != null) {
               subtitle = subtitleField.get();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }
         if((dirtyFlags & 0x580L) != 0L) {
            ObservableField<Boolean> isLastField;
            if(viewModel != null) {
               isLastField = viewModel.getLoading();
            } else {
               isLastField = null;
            }
            this.updateRegistration(7, isLastField);
            // A missing loading value unboxes to false, so the separator is shown.
            showSeparator = !ViewDataBinding.safeUnbox(isLastField != null ? isLastField.get() : null);
         } else {
            showSeparator = false;
         }
      } else {
         showSeparator = false;
         subtitle = null;
         enabledUnboxed = false;
         showSwitch = false;
         hideSwitch = false;
         schedule = null;
         title = null;
         name = null;
         enabled = false;
         checked = false;
         description = null;
         todayText = null;
      }
      // the today label is only shown for an enabled schedule
      boolean showToday = (dirtyFlags & 0x1000L) != 0L && schedule != null ? schedule.isToday() : false;
      // For example, an enabled Schedule whose isToday is true leaves showToday true. A disabled
      // schedule, or a pass without schedule bits, forces it to false.
      long scheduleFlags = dirtyFlags & 0x504L;
      if(scheduleFlags == 0L || !enabled) {
         showToday = false;
      }
      if(scheduleFlags != 0L) {
         // With no Schedule, enabledUnboxed is false, so all four texts are disabled and the
         // switch is unchecked.
         this.titleText.setEnabled(enabledUnboxed);
         CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, enabledUnboxed);
         this.firstDayText.setEnabled(enabledUnboxed);
         BindingAdapters.setVisible(this.firstDayText, showToday);
         this.secondDayText.setEnabled(enabledUnboxed);
         // secondDayText shows the Schedule's name.
         TextViewBindingAdapter.setText(this.secondDayText, name);
         this.subtitleText.setEnabled(enabledUnboxed);
         this.thirdDayText.setEnabled(enabledUnboxed);
      }
      if((dirtyFlags & 0x502L) != 0L) {
         // titleText shows the summary field.
         TextViewBindingAdapter.setText(this.titleText, title);
      }
      if((dirtyFlags & 0x508L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.enabledCheck, checked);
      }
      if((dirtyFlags & 0x501L) != 0L) {
         BindingAdapters.setVisible(this.enabledCheck, hideSwitch);
         BindingAdapters.setVisible(this.enabledSwitch, showSwitch);
         // The row itself accepts clicks (to modify it) only while the switch, not the check box,
         // is visible.
         this.rootLayout.setEnabled(showSwitch);
      }
      // The listener objects are fixed, so they are attached only on a full rebind rather than on
      // every field change.
      if((0x400L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, this.checkedListener, null);
         this.rootLayout.setOnClickListener(this.clickListener);
      }
      if((0x520L & dirtyFlags) != 0L) {
         // firstDayText shows the status text, while its visibility comes from showToday in the
         // schedule block above.
         TextViewBindingAdapter.setText(this.firstDayText, todayText);
      }
      if((0x580L & dirtyFlags) != 0L) {
         // showSeparator is the inverse of the loading value.
         BindingAdapters.setVisible(this.separator, showSeparator);
      }
      if((0x540L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      }
      if((dirtyFlags & 0x510L) != 0L) {
         // thirdDayText shows the label field.
         TextViewBindingAdapter.setText(this.thirdDayText, description);
      }
   }
}
