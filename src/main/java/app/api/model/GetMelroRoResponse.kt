/*
 * Carries usage strings plus hints, which default to an empty list when omitted.
 */
package app.api.model

data class GetMelroRoResponse(
        val usage: List<String>,
        val hints: List<String> = emptyList()
)
