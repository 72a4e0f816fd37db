/*
 * A FastAdapter item that shows one Member in the item_member layout. The adapter creates the
 * holder from the layout and calls bindView, which sets the picture through ProfileImageLoader and
 * the name. It also mirrors the item's selectable and selected flags into the check box.
 */
package com.kakao.i.home.ui.member.fastadapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Member
import com.mikepenz.fastadapter.items.AbstractItem
import image.ProfileImageLoader

/**
 * One member row: profile image and name; the check box shows while members can be selected.
 */
class MemberItem(val member: Member) : AbstractItem<MemberItem, MemberItem.ViewHolder>() {

    /**
     * The view id serves as the item type, so rows of this item share recycled holders of one
     * type.
     */
    override fun getType() = R.id.member_item

    override fun getLayoutRes() = R.layout.item_member

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        ProfileImageLoader.loadProfileImage(holder.image, member.imageUrl)
        holder.name.text = member.name
        holder.checkbox.isVisible = isSelectable()
        holder.checkbox.isChecked = isSelected()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val name: TextView = itemView.findViewById(R.id.name)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
    }
}
