/*
 * Maps each Reachable value to what the UI shows when a device cannot be reached: an optional
 * icon, an optional title and a help page address. NORMAL has no icon or title, so both return
 * null for it. helpUrl throws for NORMAL, so callers must rule that case out first.
 */
package app.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.Reachable
import java.lang.IllegalAccessException

@DrawableRes
fun Reachable.iconRes(): Int? {
    return when (this) {
        Reachable.NORMAL -> null
        Reachable.ERROR_NETWORK -> R.drawable.ic_info_error
        // Token expiry, unavailable state and unknown errors share one generic info icon. Network
        // and remote-control errors each get their own icon.
        Reachable.ERROR_TOKEN_EXPIRED,
        Reachable.ERROR_UNAVAILABLE_STATE,
        Reachable.ERROR_UNKNOWN -> R.drawable.ic_info
        Reachable.ERROR_REMOTE_CONTROL -> R.drawable.ic_control
    }
}

@StringRes
fun Reachable.titleRes(): Int? {
    return when (this) {
        Reachable.NORMAL -> null
        Reachable.ERROR_NETWORK -> R.string.title_reachable_error_network
        Reachable.ERROR_TOKEN_EXPIRED -> R.string.title_reachable_error_multi_token
        Reachable.ERROR_UNAVAILABLE_STATE -> R.string.title_reachable_error_state
        Reachable.ERROR_UNKNOWN -> R.string.title_reachable_error_unknown
        Reachable.ERROR_REMOTE_CONTROL -> R.string.title_reachable_error_remote_connect
    }
}

fun Reachable.helpUrl(): String {
    return when (this) {
        // Kotlin does not force callers to catch this, so a NORMAL value reaching here fails at
        // runtime.
        Reachable.NORMAL -> throw IllegalAccessException("Normal url is not exist")
        Reachable.ERROR_NETWORK, Reachable.ERROR_UNAVAILABLE_STATE, Reachable.ERROR_REMOTE_CONTROL -> {
            "https://help.example/helps?articleId=1073192254&category=417&locale=ko&service=133"
        }
        Reachable.ERROR_TOKEN_EXPIRED -> {
            "https://help.example/helps?articleId=1073194077&category=417&locale=ko&service=133"
        }
        // Unknown errors link to the category page without an articleId parameter.
        Reachable.ERROR_UNKNOWN -> "https://help.example/helps?category=417&locale=ko&service=133"
    }
}
