/*
 * Maps a room name to a space icon resource, returning the generic customize icon for any name not
 * in the table.
 */
package ui.room

import com.kakao.i.home.R
import com.kakao.i.home.data.util.removeAllWhiteSpace

object SpaceIconMapper {
    private val iconMap by lazy {
        linkedMapOf<String, Int>(
            "안방"    to R.drawable.app_icon_space_bedroom,
            "서재"    to R.drawable.app_icon_space_studyroom,
            "작은방"   to R.drawable.app_icon_space_smallroom,
            "주방"    to R.drawable.app_icon_space_kitchen,
            "딸방"    to R.drawable.app_icon_space_daughterroom,
            "아들방"   to R.drawable.app_icon_space_sonsroom,
            "아이방"   to R.drawable.app_icon_space_kidsroom,
            "거실"    to R.drawable.app_icon_space_livingroom
        )
    }

    @JvmStatic
    fun getSpaceIcon(name: String?) = iconMap[name?.removeAllWhiteSpace()] ?: R.drawable.app_icon_space_customize
}
