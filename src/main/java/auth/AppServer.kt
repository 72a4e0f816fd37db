/*
 * Maps each phase name to its app server base URL. find needs an exact, case-sensitive phase match
 * and falls back to sandbox otherwise, so find("prod") gives sandbox.
 */
package auth

enum class AppServer(val phase: String, private val appServerUrl: String) {
    KAKAOI_APP_SERVER_SANDBOX("sandbox", "https://sandbox-app.service.example/api/"),
    KAKAOI_APP_SERVER_BETA("beta", "https://beta-app.service.example/api/"),
    KAKAOI_APP_SERVER_STAGE("stage", "https://stage-app.service.example/api/"),
    KAKAOI_APP_SERVER_REAL("real", "https://app.service.example/api/");

    fun getUrl() = appServerUrl

    companion object {
        fun find(value: String) = values().firstOrNull { it.phase == value } ?: KAKAOI_APP_SERVER_SANDBOX
    }
}
