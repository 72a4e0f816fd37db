package app.request

/**
 * name : 방별명
 */
data class RoomRequest(
    val name: String? = null
)
