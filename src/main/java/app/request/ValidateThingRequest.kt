package app.request

/**
 * name : 사물별명
 */
data class ValidateThingRequest(
    val name: String,
    val homeId: Long,
    val roomId: Long,
    val thingId: Long?
)
