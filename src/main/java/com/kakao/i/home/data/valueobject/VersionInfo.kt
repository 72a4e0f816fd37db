/*
 * Splits "code/name" version strings into an integer code and a name, then compares a given code
 * against the latest and minimum codes.
 */
package com.kakao.i.home.data.valueobject

data class VersionInfo(
    val latest: String?,
    val deprecated: String?,
    val min: String?
) {
    val latestName = versionName(latest)

    val latestCode = versionCode(latest)
    val deprecatedCode = versionCode(deprecated)
    val minCode = versionCode(min)

    private fun versionCode(value: String?): Int {
        // "12/1.2.0" gives 12. Null or non-numeric text gives 0, which makes shouldUpdate false
        // for any non-negative code.
        return value?.split("/")?.firstOrNull()?.toIntOrNull() ?: 0
    }

    private fun versionName(value: String?): String {
        return value?.split("/")?.drop(1)?.joinToString("/") ?: ""
    }

    fun hasUpdate(versionCode: Int): Boolean {
        return versionCode < latestCode
    }

    fun shouldUpdate(versionCode: Int): Boolean {
        return versionCode < minCode
    }
}
