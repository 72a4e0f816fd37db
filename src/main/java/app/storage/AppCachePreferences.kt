/*
 * Keeps small app-wide values, such as tokens, ids, invite data and read markers, in one private
 * SharedPreferences file behind the ThingRepository interface. Getters read straight from the file
 * with fixed defaults: null for strings, 0 for longs and true for the room filter. Ordinary writes
 * go through edit {}, which applies asynchronously, while reset and purge commit synchronously.
 */
package app.storage

import timber.log.Timber
import android.app.Application
import android.content.Context
import androidx.core.content.edit
import app.home.store.ThingRepository
import io.reactivex.Completable

class AppCachePreferences(
    application: Application
) : ThingRepository {
    private val preferences =
        application.getSharedPreferences("com.kakao.i.home.appcache", Context.MODE_PRIVATE)

    override val fcmToken: String?
        get() = preferences.getString(KEY_FCM_TOKEN, null)

    override fun saveFcmToken(token: String) {
        preferences.edit {
            putString(KEY_FCM_TOKEN, token)
        }
    }

    override val extensionId: String?
        get() = preferences.getString(KEY_EXTENSION_ID, null)

    override fun saveExtensionId(id: String) {
        preferences.edit {
            putString(KEY_EXTENSION_ID, id)
        }
    }

    override val inviteCode: String?
        get() = preferences.getString(KEY_INVITE, null)

    override fun saveInvite(code: String) {
        preferences.edit {
            putString(KEY_INVITE, code)
        }
    }

    override var isFilterByRoom: Boolean
        get() = preferences.getBoolean(KEY_IS_FILTER_BY_ROOM, true)
        set(isFilterByRoom) {
            preferences.edit {
                putBoolean(KEY_IS_FILTER_BY_ROOM, isFilterByRoom)
            }
        }

    override val kakaoiAiid: String?
        get() = preferences.getString(KEY_KAKAOI_AIID, null)

    override fun saveKakaoiAiid(aiid: String) {
        preferences.edit {
            putString(KEY_KAKAOI_AIID, aiid)
        }
    }

    override val lastReadNoticeVersion: String?
        get() = preferences.getString(KEY_LAST_READ_NOTICE_VERSION, null)

    // reads the recent home tab, writes the recent home id
    override var parentId: Long?
        get() = if (preferences.contains(KEY_RECENT_HOME_TAG)) preferences.getLong(KEY_RECENT_HOME_TAG, 0) else null
        set(homeId) {
            // Null removes the stored home id, after which recentHomeId reads 0 again; the getter
            // above is unaffected because it reads the tab key.
            if (homeId == null) {
                preferences.edit {
                    remove(KEY_RECENT_HOME_ID)
                }
            } else {
                preferences.edit {
                    putLong(KEY_RECENT_HOME_ID, homeId)
                }
            }
        }

    /**
     * An unset id and a stored id of 0 both read as 0.
     */
    override val recentHomeId: Long
        get() = preferences.getLong(KEY_RECENT_HOME_ID, 0)

    override val inviteTime: Long
        get() = preferences.getLong(KEY_INVITE_TIME, 0)

    override var kakaoUserId: Long
        get() = preferences.getLong(KEY_KAKAO_USER_ID, 0)
        set(kakaoUserId) {
            preferences.edit {
                putLong(KEY_KAKAO_USER_ID, kakaoUserId)
            }
        }

    /**
     * Zero doubles as unset: saving id 0 reads back as null, as does a never-written key.
     */
    override val lastReadNotificationId: Long?
        get() = preferences.getLong(KEY_LAST_READ_NOTIFICATION_ID, 0).takeUnless { it == 0L }

    override fun saveLastReadNotificationId(id: Long) {
        preferences.edit {
            putLong(KEY_LAST_READ_NOTIFICATION_ID, id)
        }
    }

    /**
     * Null removes the tab key, which makes the parentId getter return null through its contains
     * check rather than 0.
     */
    override fun saveRecentHomeTabName(tag: Long?) {
        Timber.d("recentHomeTabTag $tag cached")
        preferences.edit {
            if (tag == null) {
                remove(KEY_RECENT_HOME_TAG)
            } else {
                putLong(KEY_RECENT_HOME_TAG, tag)
            }
        }
    }

    override fun saveLastReadNoticeVersion(value: String) {
        preferences.edit {
            putString(KEY_LAST_READ_NOTICE_VERSION, value)
        }
    }

    override fun saveInviteTime(time: Long) {
        preferences.edit {
            putLong(KEY_INVITE_TIME, time)
        }
    }

    override fun reset() {
        // Commits synchronously and clears only the invite code and its time, leaving every other
        // key in place.
        preferences.edit(commit = true) {
            remove(KEY_INVITE)
            remove(KEY_INVITE_TIME)
        }
    }

    /**
     * Removes just the extension id, asynchronously, unlike reset.
     */
    override fun clearCache() {
        preferences.edit {
            remove(KEY_EXTENSION_ID)
        }
    }

    override fun purge(): Completable {
        // Nothing is cleared until the Completable is subscribed; then every key in this file is
        // wiped with a blocking commit before completion is signalled, and each further
        // subscription clears again.
        return Completable.create { emitter ->
            preferences.edit(commit = true) {
                this.clear()
            }
            Timber.d("purged")
            emitter.onComplete()
        }
    }

    companion object {
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_EXTENSION_ID = "extension_id"
        private const val KEY_INVITE = "invite"
        private const val KEY_IS_FILTER_BY_ROOM = "is_filter_by_room"
        private const val KEY_KAKAOI_AIID = "kakaoi_aiid"
        private const val KEY_RECENT_HOME_ID = "recent_home_id"
        private const val KEY_RECENT_HOME_TAG = "recent_home_tab_name"
        private const val KEY_INVITE_TIME = "invite_time"
        private const val KEY_KAKAO_USER_ID = "kakao_user_id"

        /**
         * These two keys are public, so code outside this class can use the same names.
         */
        const val KEY_LAST_READ_NOTICE_VERSION = "last_read_notice_version"
        const val KEY_LAST_READ_NOTIFICATION_ID = "last_read_notification_id"
    }
}
