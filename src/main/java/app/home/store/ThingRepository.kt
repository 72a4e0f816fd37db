package app.home.store

import cleanup.Purger

/**
 * The app's small key-value cache; AppCachePreferences names what each slot holds.
 */
interface ThingRepository : Purger {
    /** The push (FCM) token. */
    val title: String?
    fun saveFcmToken(token: String)
    /** The linked-service (extension) id. */
    val subtitle: String?
    fun saveExtensionId(id: String)
    /** The invite code. */
    val description: String?
    fun saveInvite(code: String)
    /** Whether the home tab filters by room. */
    var isEnabled: Boolean
    /** The instance (AIID) id. */
    val label: String?
    fun saveKakaoiAiid(aiid: String)
    /** The last read notice version. */
    val owner: String?
    fun saveLastReadNoticeVersion(value: String)
    /** Reads the recent home tab, writes the recent home id. */
    var parentId: Long?
    fun saveRecentHomeTabName(tag: Long?)
    /** The recent home id. */
    val count: Long
    val duration: Long
    fun saveInviteTime(time: Long)
    /** The sign-in SDK's user id. */
    var updatedAt: Long
    /** The last read notification id. */
    val tagId: Long?
    fun saveLastReadNotificationId(id: Long)
    fun reset()
    fun clearCache()
}
