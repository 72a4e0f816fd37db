package app.home.store

interface GroupStore {
    val shouldShowMainHelpBanner: Boolean
    val lastUpdateGuideVersion: Int
    /**
     * A home's room order is written and read back by the same home id.
     */
    fun saveRoomOrder(homeId: Long, roomIds: List<Long>)
    fun getRoomOrder(homeId: Long): List<Long>
    fun setLastSystemNotificationId(id: Int)
    val shouldShowVoiceIndicatorGuide: Boolean
    var page: Int
    val isFirstLaunch: Boolean
    fun hideVoiceIndicatorGuide()
    fun hideMainHelpBanner()
}
