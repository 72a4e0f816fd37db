/*
 * Describes what a caller must supply to identify the app and device and to manage its access
 * token, and builds a user-agent string from part of it.
 */
package app.kvs

import android.os.Build
import auth.AppServer

interface UserAgentSource {
    val deviceInfo: AppServer
    val agent: String
    val adid: String?
    val accessToken: String?
    val userId: String?
    fun getBundleId(): String
    fun getClientId(): String
    fun getAiid(): String?
    fun getRegion(): String
    fun getLocale(): String
    fun getAppVersion(): String
    fun getDeviceModel(): String
    fun getAppName(): String
    fun clearCache()
    fun refreshAccessToken()
    fun clearAccessToken()

    object UserAgentFactory {
        fun buildUserAgent(source: UserAgentSource): String {
            // Only the aiid, app name, version and bundle id come from the source; a null aiid is
            // written as "-".
            return "KVS/1.0 " +
                "(Linux; Android ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}; ${Build.MODEL}/${Build.ID}; AIID ${source.getAiid() ?: "-"}) " +
                source.getAppName() + "/" + source.getAppVersion() + "/" + source.getBundleId() + " " +
                "SDK/0"
        }
    }
}
