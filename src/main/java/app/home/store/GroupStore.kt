package app.home.store

interface GroupStore {
    fun isEmpty(): Boolean
    fun getCount(): Int
    /**
     * Members are written by group id but read back by home id.
     */
    fun addMembers(groupId: Long, memberIds: List<Long>)
    fun getMemberIds(homeId: Long): List<Long>
    fun setLimit(limit: Int)
    fun isLoading(): Boolean
    fun getPage(): Int
    fun hasMore(): Boolean
    fun setPage(page: Int)
    fun refresh()
    fun clear()
}
