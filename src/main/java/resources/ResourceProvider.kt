/*
 * Gives callers the Application's resources and bundled assets without needing a Context. String
 * lookups accept a nullable id and fall back to an empty string, and drawable lookups fall back to
 * null. The other getters pass ids straight to the Android resource APIs, which throw for unknown
 * ids.
 */
package resources

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.extension2.getSelectableBackground
import com.kakao.i.home.R
import org.threeten.bp.format.DateTimeFormatter as DateTimeFormat
import java.io.InputStream

class ResourceProvider(private val application: Application) {

    fun getAppKey() = application.getString(R.string.kakao_app_key)

    fun getCustomScheme() = application.getString(R.string.kakao_custom_scheme)

    fun getFormattedString(@StringRes res: Int?, vararg formatArgs: Any?) =
        res?.let { application.getString(res, *formatArgs) } ?: ""

    fun getString(@StringRes res: Int?) = res?.let { application.getString(res) } ?: ""

    fun getText(@StringRes res: Int?) = res?.let { application.getText(res) } ?: ""

    fun getDrawable(@DrawableRes res: Int?) =
        res?.let { ContextCompat.getDrawable(application, res) }

    fun getPlaceholderDrawable() = application.getSelectableBackground()

    fun getColor(@ColorRes res: Int) = ContextCompat.getColor(application, res)

    /**
     * The non-null assertion throws NullPointerException if ContextCompat returns null for this
     * id.
     */
    fun getColorStateList(@ColorRes res: Int) = ContextCompat.getColorStateList(application, res)!!

    fun getDimension(@DimenRes res: Int) = application.resources.getDimension(res)

    fun getDimensionPixelSize(@DimenRes res: Int) =
        application.resources.getDimensionPixelSize(res)

    fun getInteger(@IntegerRes res: Int) = application.resources.getInteger(res)

    fun getStringArray(@ArrayRes res: Int): Array<String> =
        application.resources.getStringArray(res)

    /**
     * The pattern text comes from a string resource, and ofPattern throws IllegalArgumentException
     * if that text is not a valid pattern.
     */
    fun getPattern(@StringRes res: Int) = DateTimeFormat.ofPattern(getString(res))

    /**
     * A null id gives null, and any failure, such as an unknown id, is also turned into null.
     */
    fun getResourceEntryName(@DrawableRes res: Int?) = try {
        res?.toInt()?.let(application.resources::getResourceEntryName)
    } catch (e: Throwable) {
        null
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and takeIf turns that 0 into null; a
     * null name also yields null.
     */
    fun findDrawableId(name: String?) = name?.let {
        application.resources.getIdentifier(it, "drawable", application.packageName)
            .takeIf { id -> id > 0 }
    }

    /**
     * Each certificate opener returns a new InputStream from the assets. The caller must close it,
     * and a missing file throws IOException.
     */
    fun openAaaCertificateStream() = application.assets.open("AAA_Certificate_Services.pem")

    fun openDigiCertGlobalRootCaStream() = application.assets.open("DigiCertGlobalRootCA.pem")

    fun openUserTrustCertificateStream() =
        application.assets.open("USERTrust_Certification_Authority.pem")

    fun openVerisignG5CertificateStream() = application.assets.open("verisign_G5.cer")

    fun openDigiCertG2Certificate() = application.assets.open("digicert_G2.cer")
}
