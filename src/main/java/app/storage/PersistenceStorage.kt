/*
 * Stores longer-lived UI state in a second private SharedPreferences file behind GroupStore:
 * one-way flags for the help banner, voice guide and first launch, int markers, and a per-home
 * room order. Flags default to true and flip to false once their hide method or first read runs;
 * ints default to 0.
 */
package app.storage

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import app.home.store.GroupStore

class PersistenceStorage(
    application: Application
) : GroupStore {
    private val preferences =
        application.getSharedPreferences("com.kakao.i.home.persistence_storage", Context.MODE_PRIVATE)

    override val lastUpdateGuideVersion: Int
        get() = preferences.getInt(KEY_LAST_UPDATE_GUIDE_VERSION, 0)

    /**
     * Reads true until hideMainHelpBanner() writes false.
     */
    override val shouldShowMainHelpBanner: Boolean
        get() = preferences.getBoolean(KEY_SHOULD_SHOW_MAIN_HELP_BANNER, true)

    /**
     * Reads true until hideVoiceIndicatorGuide() writes false.
     */
    override val shouldShowVoiceIndicatorGuide: Boolean
        get() = preferences.getBoolean(KEY_SHOULD_SHOW_VOICE_INDICATOR_GUIDE, true)

    /**
     * Stored as one comma-joined string under a per-home key, e.g. ids [3, 1, 2] for home 7 become
     * "3,1,2" under "room_order:7"; an empty list stores an empty string.
     */
    override fun saveRoomOrder(homeId: Long, roomIds: List<Long>) {
        preferences.edit {
            putString(roomOrderKey(homeId), roomIds.joinToString(","))
        }
    }

    override fun getRoomOrder(homeId: Long): List<Long> {
        // A missing key yields "", whose split gives one empty piece that toLongOrNull drops, so
        // the result is an empty list; any other non-numeric piece is dropped the same way.
        return preferences.getString(roomOrderKey(homeId), "")
            ?.split(",")
            ?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()
    }

    override fun setLastSystemNotificationId(id: Int) {
        preferences.edit(commit = true) {
            putInt(KEY_LAST_SYSTEM_NOTIFICATION_ID, id)
        }
    }

    override fun hideVoiceIndicatorGuide() {
        preferences.edit {
            putBoolean(KEY_SHOULD_SHOW_VOICE_INDICATOR_GUIDE, false)
        }
    }

    // true only on the first read; the flag is cleared right after
    override val isFirstLaunch: Boolean
        get() {
            // apply returns the value that was read while the block writes false;
            // SharedPreferences updates its in-memory copy at once, so the next read already sees
            // false.
            return preferences.getBoolean(KEY_FIRST_LAUNCH, true).apply {
                if (this) {
                    preferences.edit {
                        putBoolean(KEY_FIRST_LAUNCH, false)
                    }
                }
            }
        }

    override fun hideMainHelpBanner() {
        preferences.edit {
            putBoolean(KEY_SHOULD_SHOW_MAIN_HELP_BANNER, false)
        }
    }

    // reads the last system notification id, writes the last update guide version
    override var page: Int
        get() = preferences.getInt(KEY_LAST_SYSTEM_NOTIFICATION_ID, 0)
        set(version) {
            // Commits synchronously, as setLastSystemNotificationId does.
            preferences.edit(commit = true) {
                putInt(KEY_LAST_UPDATE_GUIDE_VERSION, version)
            }
        }

    companion object {
        private const val KEY_FIRST_LAUNCH = "first_launch"
        private const val KEY_SHOULD_SHOW_VOICE_INDICATOR_GUIDE = "should_show_voice_indicator_guide"
        private const val KEY_LAST_SYSTEM_NOTIFICATION_ID = "last_system_notification_id"
        private const val KEY_LAST_UPDATE_GUIDE_VERSION = "last_update_guide_version"
        private const val KEY_SHOULD_SHOW_MAIN_HELP_BANNER = "should_show_main_help_banner"

        fun roomOrderKey(homeId: Long): String =
            "room_order:$homeId"
    }
}
