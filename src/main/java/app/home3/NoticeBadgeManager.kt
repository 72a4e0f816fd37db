/*
 * Computes badge state for app updates, notices and notifications and exposes it as Rx streams.
 * refresh starts three subscriptions whose results land in three BehaviorRelays, and observeBadge
 * merges them, reporting true while any relay's latest flag is true. The notice and notification
 * flags compare a fetched value with the last-read value in localCacheStorage. markNoticeRead
 * stores the current notice version as read.
 */
package app.home3

import android.annotation.SuppressLint
import com.kakao.i.home.data.valueobject.VersionInfo
import io.reactivex.Observable
import app.notice.LastNotificationIdUseCase
import app.notice.NoticeVersionUseCase
import app.notice.VersionUseCase
import app.home.store.ThingRepository
import com.jakewharton.rxrelay2.BehaviorRelay

class NoticeBadgeManager(
    private val localCacheStorage: ThingRepository,
    private val getVersionUseCase: VersionUseCase,
    private val getNoticeVersionUseCase: NoticeVersionUseCase,
    private val getLastNotificationIdUseCase: LastNotificationIdUseCase
) {
    private val badgeRelay = BehaviorRelay.create<Boolean>()
    private val noticeRelay = BehaviorRelay.create<Pair<String, Boolean>>()
    private val notificationRelay = BehaviorRelay.create<Pair<Long, Boolean>>()

    private fun hasNewVersion(info: VersionInfo): Boolean = info.hasUpdate(73)

    /**
     * A notice counts as new only when a read version is stored and differs from the fetched one.
     * With nothing stored, the fetched key is reported as not new, and saveNoticeKey then stores
     * it.
     */
    private fun mapNoticeKey(value: String): Pair<String, Boolean> {
        val savedNoticeKey = localCacheStorage.lastReadNoticeVersion
        return value to (savedNoticeKey != null && value != savedNoticeKey)
    }

    /**
     * On the first call lastId is stored and reported as not new. Later calls leave
     * lastReadNotificationId unchanged. With prev 10: last 12 gives (12, true), last 8 gives
     * (10, false).
     */
    private fun compareNotificationId(lastId: Long): Pair<Long, Boolean> {
        val prevId = localCacheStorage.lastReadNotificationId
        if (prevId == null) {
            localCacheStorage.saveLastReadNotificationId(lastId)
            return lastId to false
        }
        val hasNew = lastId > prevId
        return (if (hasNew) lastId else prevId) to hasNew
    }

    private fun saveBadgeFlag(value: Boolean) {
        badgeRelay.accept(value)
    }

    private fun saveNoticeKey(pair: Pair<String, Boolean>) {
        if (localCacheStorage.lastReadNoticeVersion == null) {
            localCacheStorage.saveLastReadNoticeVersion(pair.first)
        }
        noticeRelay.accept(pair)
    }

    private fun saveNotificationFlag(pair: Pair<Long, Boolean>) {
        notificationRelay.accept(pair)
    }

    private fun noticeFlag(it: Pair<String, Boolean>) = it.second
    private fun noticeFlagMerged(it: Pair<String, Boolean>) = it.second
    private fun notificationFlag(it: Pair<Long, Boolean>) = it.second
    private fun notificationFlagMerged(it: Pair<Long, Boolean>) = it.second
    /**
     * A true input returns true at once. Otherwise the latest values of all three relays are
     * checked, so a false from one source still yields true while another relay holds true. Null
     * relay values, from sources that have not emitted yet, count as not set.
     */
    private fun computeBadgeFlag(v: Boolean): Boolean = when {
        v -> true
        listOf(
            badgeRelay.value,
            noticeRelay.value?.second,
            notificationRelay.value?.second
        ).contains(true) -> true
        else -> false
    }

    private fun ignoreError(e: Throwable) = Unit
    private fun logError(e: Throwable) { e.printStackTrace() }

    private fun handleNotificationError(onError: ((Throwable) -> Unit)?, e: Throwable) {
        e.printStackTrace()
        onError?.invoke(e)
    }

    val noticeFlagStream: Observable<Boolean> get() = noticeRelay.map { noticeFlag(it) }

    val notificationFlagStream: Observable<Boolean> get() = notificationRelay.map { notificationFlag(it) }

    val badgeRelay_: Observable<Boolean> get() = badgeRelay

    /**
     * Does nothing until refresh has delivered a notice key. Otherwise the key becomes the stored
     * read version, and the relay emits it with the flag cleared.
     */
    fun markNoticeRead() {
        val current = noticeRelay.value ?: return
        val (noticeKey) = current
        localCacheStorage.saveLastReadNoticeVersion(noticeKey)
        noticeRelay.accept(noticeKey to false)
    }

    /**
     * Only the relay flag is reset, and lastReadNotificationId is left as stored.
     */
    fun markNotificationRead() {
        val current = notificationRelay.value ?: return
        val (notificationId) = current
        notificationRelay.accept(notificationId to false)
    }

    fun observeBadge(): Observable<Boolean> = Observable.merge(
        badgeRelay,
        noticeRelay.map { noticeFlagMerged(it) },
        notificationRelay.map { notificationFlagMerged(it) }
    ).map { computeBadgeFlag(it) }

    /**
     * Each source is subscribed independently, so one failing does not stop the others. Version
     * errors are dropped, and notice errors are only printed.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        getVersionUseCase.getVersionInfo(Unit)
            .map { hasNewVersion(it) }
            .subscribe({ saveBadgeFlag(it) }, { ignoreError(it) })
        getNoticeVersionUseCase.getNoticeVersion(Unit)
            .map { mapNoticeKey(it) }
            .subscribe({ saveNoticeKey(it) }, { logError(it) })
        checkNotification(false, null)
    }

    @SuppressLint("CheckResult")
    fun checkNotification(force: Boolean = false, onError: ((Throwable) -> Unit)? = null) {
        val homeId = localCacheStorage.recentHomeId
        // Nothing is checked while recentHomeId is 0.
        if (homeId != 0L) {
            // With force the id comes from fetchAndPublish, turned into an Observable; otherwise
            // getLastNotificationId is observed. Errors are printed and passed to onError when one
            // is given.
            val lastIdObservable = if (force) {
                getLastNotificationIdUseCase.fetchAndPublish(homeId).toObservable()
            } else {
                getLastNotificationIdUseCase.getLastNotificationId(homeId)
            }
            lastIdObservable
                .map { compareNotificationId(it) }
                .subscribe({ saveNotificationFlag(it) }, { handleNotificationError(onError, it) })
        }
    }
}
