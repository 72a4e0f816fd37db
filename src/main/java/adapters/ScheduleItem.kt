/*
 * Base row for schedule lists, shared by headers, repeating schedules and timers. The row kind is
 * fixed at construction from the header flag or the schedule's type, and its ordinal is used as
 * the view type while subclasses inflate the matching binding. On bind, a header gets a simple
 * name view model, and any other row gets a factory-built model loaded with busy, enabled and
 * loading flags.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mode2.BaseScheduleViewModel
import app.mode2.ScheduleItemViewModel
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.ScheduleType
import home.viewmodel.ScheduleItemViewModelFactory
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.SelectExtension
import logging.Logger

abstract class ScheduleItem(
    private val host: Fragment,
    val item: Schedule,
    val isHeader: Boolean
) :
    BaseBindingAdapter<ScheduleItem, ScheduleItem.ScheduleItemViewHolders.ViewHolder>() {

    /**
     * The header flag wins over the schedule type, so a header row is always Header, whatever the
     * schedule holds.
     */
    val type: ScheduleItemType = if (isHeader) ScheduleItemType.Header
                                  else
                                  ScheduleItemType.fromType(item.type)

    /**
     * This defaults to true and becomes the view model's loading flag on bind.
     */
    open var selected = true

    override fun getViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(createBinding(parent))
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Busy is the inverse of selectable, so rows built non-selectable by the adapter bind as
        // busy until selectAll().
        holder.bind(host, item, !isSelectable(), isSelected(), isHeader, selected)
    }

    override fun getType(): Int {
        // The ordinals (Header 0, Schedule 1, Timer 2) become view types, so reordering the enum
        // changes them.
        return type.ordinal
    }

    override fun getIdentifier(): Long {
        return item.id
    }

    abstract fun createBinding(parent: ViewGroup): ViewDataBinding

    enum class ScheduleItemType {
        Header, Schedule, Timer;

        companion object {
            fun fromType(value: ScheduleType): ScheduleItemType {
                return try {
                    // Values are matched by name: a ScheduleType named Timer maps to Timer, and
                    // any name outside the three constants falls back to Header.
                    valueOf(value.name)
                } catch (e: IllegalArgumentException) {
                    Header
                }
            }
        }
    }

    companion object ScheduleItemViewHolders {
        class ViewHolder(private val viewDataBinding: ViewDataBinding) : BindingViewHolder(viewDataBinding) {
            fun bind(
                host: Fragment,
                schedule: Schedule,
                busy: Boolean,
                enabled: Boolean,
                isHeader: Boolean,
                selected: Boolean
            ) {

                // 37: lifecycle owner variable, 38: view model variable
                if(isHeader) {
                    // Headers bind only a view model built from the schedule's id and name, with
                    // no lifecycle owner.
                    viewDataBinding.setVariable(38, ScheduleItemViewModel(schedule.id, schedule.name))
                }
                else {
                    // The cast throws if the factory returns a model that is not a
                    // BaseScheduleViewModel.
                    val viewModel = ScheduleItemViewModelFactory.createViewModel(host, schedule) as BaseScheduleViewModel
                    viewDataBinding.setVariable(37, host)
                    viewDataBinding.setVariable(38, viewModel)
                    viewModel.busy.set(busy)
                    viewModel.enabled.set(enabled)
                    viewModel.loading.set(selected)
                }
                viewDataBinding.executePendingBindings()
            }
        }

        class ScheduleSelectListener : ClickEventHook<ScheduleItem>() {
            override fun onClick(v: View?, position: Int, fastAdapter: FastAdapter<ScheduleItem>, item: ScheduleItem) {
                Logger.debug("item selected " + item.item.id)
                val selectExtension = fastAdapter.getExtension(
                    SelectExtension::class.java
                )
                selectExtension?.toggleSelection(position)
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder?): View? {
                return viewHolder?.itemView?.findViewById(R.id.checkbox)
            }
        }
    }

}
