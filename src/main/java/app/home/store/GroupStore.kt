package app.home.store

interface GroupStore {
    val isEmpty: Boolean
    val count: Int
    /**
     * Members are written by group id but read back by home id.
     */
    fun addMembers(groupId: Long, memberIds: List<Long>)
    fun getMemberIds(homeId: Long): List<Long>
    fun setLimit(limit: Int)
    val isLoading: Boolean
    var page: Int
    val hasMore: Boolean
    fun refresh()
    fun clear()
}
