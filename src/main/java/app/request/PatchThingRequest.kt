package app.request

/**
 * name : 사물별명
 */
data class PatchThingRequest (
    val name: String? = null
)
