package app.common.ui

import android.content.Context
import app.api.model.ApiErrors
import app.extension2.getAppComponent
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.CommonError
import java.net.HttpURLConnection
import resources.ResourceProvider
import retrofit2.HttpException

object ErrorParser {
    private val codeMessages: Map<Int, Int> = mapOf(
        HttpURLConnection.HTTP_FORBIDDEN to R.string.toast_error_thing_duplicated_in_room,
    )

    /**
     * Only an HttpException is parsed; any other throwable, or a null anywhere in the chain, gives null.
     * Otherwise the result is the head of the deserialized ApiErrors.
     */
    fun parse(e: Throwable): CommonError? = if (e is HttpException)
        e.response()?.errorBody()?.string()
            ?.let { getAppComponent().gson.deserialize(it, ApiErrors::class.java) }?.head
    else null

    /**
     * Shows the dialog only for code 1104. Returns 1104 when shown and null otherwise, so callers
     * can tell whether the error was handled.
     */
    fun handleError(context: Context, resourceProvider: ResourceProvider?, e: Throwable): Int? =
        (resourceProvider ?: getAppComponent().resourceProvider)
            .let { r ->
                // 1104: the maximum number of modes has been reached
                parse(e)?.code?.takeIf { it == 1104 }?.also {
                    ProfileDialogs.textDialog(
                        context,
                        r.getString(R.string.title_dialog_error_max_mode),
                        r.getFormattedString(R.string.content_dialog_error_max_mode, r.getInteger(R.integer.mode_max_size))
                    ).show()
                }
            }

    /**
     * Null when the code has no entry in codeMessages; only HTTP 403 has one.
     */
    fun messageResId(e: Throwable): Int? = parse(e)?.code?.let { codeMessages[it] }
    fun errorMessage(e: Throwable): String? = parse(e)?.message
}
