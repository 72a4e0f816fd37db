// Stand-in for the sign-in SDK's header utility (com.kakao.sdk, not served on Maven Central): the KA
// header describing the SDK, OS, language, device and app that the app's clients send.
package com.kakao.sdk.common.util

import android.content.Context
import android.os.Build
import com.kakao.sdk.common.KakaoSdk
import java.util.Locale

object Utility {
    @JvmStatic
    fun getKAHeader(context: Context, sdkType: KakaoSdk.Type): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        val locale = Locale.getDefault()
        return listOf(
            "sdk/standin-${sdkType.name.lowercase(Locale.US)}",
            "os/android-${Build.VERSION.SDK_INT}",
            "lang/${locale.language}-${locale.country}",
            "device/${Build.MODEL.replace(' ', '_')}",
            "origin/${context.packageName}",
            "app_ver/${versionName ?: "-"}"
        ).joinToString(" ")
    }
}
