/*
 * Turns errors into short toasts shown on the main thread. showError picks the text by exception
 * type. HTTP errors map to a string resource through ErrorParser, an unknown host gives the
 * network message, and a RoomError shows its CommonError. Anything else shows the generic failure
 * message. showErrorWithDefault instead uses the parsed server message or the caller's default.
 * Every path ends in showMessage, which posts the toast to the main looper.
 */
package app.common.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.extension2.orElse
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.CommonError
import java.net.UnknownHostException
import retrofit2.HttpException
import exception.RoomError
import timber.log.Timber

object ErrorToaster {
    // When enabled, the raw error text is shown instead of the generic message.
    private val debugMode = false

    val instance get() = this

    fun showCommonError(commonError: CommonError?) {
        commonError?.run {
            // The title is preferred over the message when both are present.
            showMessage(title ?: message ?: "")
        }.orElse {
            showUnknownError()
        }
    }

    fun showStringResource(
        @StringRes stringId: Int?,
    ) {
        // A null resource ID, for example when ErrorParser finds no match, shows the generic
        // failure message.
        if (stringId == null) {
            showUnknownError()
            return
        }

        showMessage(HomeApplication.instance.getString(stringId))
    }

    fun showError(e: Throwable) {
        Timber.e(e)
        when (e) {
            is HttpException -> showStringResource(ErrorParser.messageResId(e))
            is UnknownHostException -> showNetworkError()
            is RoomError -> showCommonError(e.error)
            else -> showUnknownError(e)
        }
    }

    fun showErrorWithDefault(
        e: Throwable,
        default: String,
    ) {
        Timber.e(e)
        when (e) {
            is HttpException -> showMessage(ErrorParser.errorMessage(e) ?: default)
            is UnknownHostException -> showNetworkError()
            else -> showMessage(default)
        }
    }

    fun show(e: Throwable) = showError(e)

    fun show(@StringRes stringId: Int) = showStringResource(stringId)

    fun showUnknownError(throwable: Throwable? = null) {
        // Because debugMode is false, the generic message is shown even when a throwable is
        // passed.
        if (!debugMode || throwable == null) {
            showStringResource(R.string.toast_error_unknown_api_request_failed)
        } else {
            showMessage(throwable.toString())
        }
    }

    private fun showNetworkError() {
        showStringResource(R.string.toast_error_network)
    }

    private fun showToast(message: String) {
        Toast.makeText(HomeApplication.instance, message, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("CheckResult")
    fun showMessage(message: String = HomeApplication.instance.getString(R.string.toast_error_unknown_api_request_failed)) {
        // Posting to the main looper lets any thread call this. The message string, including the
        // default argument, is computed on the calling thread before posting.
        Handler(Looper.getMainLooper())
            .post {
                showToast(message)
            }
    }
}
