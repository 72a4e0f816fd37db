package app.home.store

import cleanup.Purger

/**
 * The app's small key-value cache; AppCachePreferences names what each slot holds.
 */
interface ThingRepository : Purger {
    /** The push (FCM) token. */
    val fcmToken: String?
    fun saveFcmToken(token: String)
    /** The linked-service (extension) id. */
    val extensionId: String?
    fun saveExtensionId(id: String)
    /** The invite code. */
    val inviteCode: String?
    fun saveInvite(code: String)
    /** Whether the home tab filters by room. */
    var isFilterByRoom: Boolean
    /** The instance (AIID) id. */
    val kakaoiAiid: String?
    fun saveKakaoiAiid(aiid: String)
    /** The last read notice version. */
    val lastReadNoticeVersion: String?
    fun saveLastReadNoticeVersion(value: String)
    /** Reads the recent home tab, writes the recent home id. */
    var parentId: Long?
    fun saveRecentHomeTabName(tag: Long?)
    /** The recent home id. */
    val recentHomeId: Long
    val inviteTime: Long
    fun saveInviteTime(time: Long)
    /** The sign-in SDK's user id. */
    var kakaoUserId: Long
    /** The last read notification id. */
    val lastReadNotificationId: Long?
    fun saveLastReadNotificationId(id: Long)
    fun reset()
    fun clearCache()
}
