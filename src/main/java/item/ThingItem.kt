package item

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.extension2.expandableExtension
import app.extension2.qualifiedName
import app.extension2.setGoneIf
import app.state.StateTextFormatter
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IClickable
import com.mikepenz.fastadapter.IExpandable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * Row for one Thing; desiredState holds the state to be applied and is shown as the caption.
 */
class ThingItem<Parent>(
    val thing: Thing,
    var desiredState: State? = null,
    var isLast: Boolean = false,
    @LayoutRes private val layoutId: Int = R.layout.item_clickable_text
) : AbstractExpandableItem<Parent, ThingItem.Companion.ThingViewHolder, ThingItem<Parent>>() where Parent : IItem<*, *>,
                                                                                  Parent : IClickable<*>,
                                                                                  Parent : IExpandable<*, *>,
                                                                                  Parent : ISubItem<*, *> {
    override fun bindView(
        holder: ThingViewHolder,
        payloads: List<Any>
    ) {
        super.bindView(holder, payloads)
        holder.bindThing(
            thing,
            desiredState,
            isSelected()
        )
    }

    override fun getViewHolder(v: View): ThingViewHolder = ThingViewHolder(
        v
    )

    override fun getType() = R.id.thing_id

    override fun getIdentifier() = thing.id

    override fun getLayoutRes(): Int = layoutId

    companion object {
        class ThingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val serviceLazy by lazy { getAppComponent().service() }
            private val nameView: TextView = view.findViewById(R.id.name)
            /**
             * Icon, caption, edit and checkbox may be missing from a layout, so every use goes
             * through a null-safe call.
             */
            private val iconView: ImageView? = view.findViewById(R.id.icon)
            private val captionView: TextView? = view.findViewById(R.id.caption)
            val editView: View? = view.findViewById(R.id.edit)
            val checkBox: CheckBox? = view.findViewById(R.id.checkBox)

            fun bindThing(thing: Thing, desiredState: State?, selected: Boolean) {
                // The icon is always resolved with enabled = false, whatever the thing's state.
                setIcon(
                    StateTextFormatter.resolveIconId(
                        thing.displayType,
                        defaultOn = false,
                        iconType = thing.iconType
                    )
                )
                setTitle(thing)
                updateCaption(desiredState, selected)
                updateSelection(selected)
            }

            // The caption shows the desired state only while the thing is selected
            fun updateCaption(state: State?, selected: Boolean) {
                captionView?.setGoneIf(state == null || !selected)
                // The text is reset even while hidden, and null formats to "", so a reused holder
                // never keeps an old caption.
                captionView?.text = state?.let { StateTextFormatter.buildStateText(it) } ?: ""
            }

            fun updateSelection(selected: Boolean) {
                editView?.setGoneIf(!selected)
                checkBox?.isChecked = selected
            }

            fun setTitle(thing: Thing) {
                val parentId = thing.parentId
                // Only things with a parentId get the qualified name.
                nameView.text = when (parentId) {
                    null -> thing.name
                    else -> thing.qualifiedName
                }
            }

            fun setIcon(@DrawableRes iconId: Int) {
                iconView?.setImageResource(iconId)
            }
        }

        class ThingStateClickHook(
            private val listener: (Thing, State, (State) -> Unit, (() -> Unit)?) -> Unit
        ) : ClickEventHook<ThingItem<*>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder?) = when (viewHolder) {
                is ThingViewHolder -> viewHolder.checkBox
                else -> null
            }

            override fun onClick(view: View?, position: Int, fastAdapter: FastAdapter<ThingItem<*>>, item: ThingItem<*>) {
                // Without the expandable extension the click is ignored.
                val selector = fastAdapter.expandableExtension ?: return

                // An unselected thing asks for a state first and is selected once one is chosen
                when {
                    // desiredState must be set before this click, or the !! throws.
                    !item.isSelected() -> listener(
                        item.thing,
                        item.desiredState!!,
                        {
                            // The new state is stored before the row is refreshed with
                            // notifyItemChanged(position), so the rebind shows the new caption.
                            item.desiredState = it
                            selector.select(position)
                            fastAdapter.notifyItemChanged(position)
                        },
                        { selector.deselect(position) }
                    )
                    else -> selector.deselect(position)
                }
            }
        }

        class ThingEditClickHook(
            private val listener: (Thing, State, (State) -> Unit, (() -> Unit)?) -> Unit
        ) : ClickEventHook<ThingItem<*>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder?) = when (viewHolder) {
                is ThingViewHolder -> viewHolder.editView
                else -> null
            }

            /**
             * fastAdapter may be null here; then the new state is stored but the row is not
             * rebound until its next bind.
             */
            override fun onClick(view: View?, position: Int, fastAdapter: FastAdapter<ThingItem<*>>?, item: ThingItem<*>) {
                listener(
                    item.thing,
                    item.desiredState!!,
                    {
                        item.desiredState = it
                        fastAdapter?.notifyItemChanged(position)
                    },
                    null
                )
            }
        }
    }
}
