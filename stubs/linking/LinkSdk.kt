// Stand-in for the deep-link SDK (a session-builder SDK, not served on Maven Central) that
// deeplink/DeepLinkHandler.kt starts: a session hands back the query parameters of the link's data
// URI as JSON params (action, code, service_id or id), or an error for a URI that is not
// hierarchical. A null data URI gives empty params, as for a start with no link.
package linking

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

object LinkSdk {
    @JvmStatic
    fun sessionBuilder(activity: Activity?): SessionBuilder = SessionBuilder()

    fun interface LinkCallback {
        fun onInitFinished(params: JSONObject?, error: LinkError?)
    }

    class SessionBuilder internal constructor() {
        private var callback: LinkCallback? = null
        private var data: Uri? = null

        fun withCallback(callback: LinkCallback): SessionBuilder = apply { this.callback = callback }

        fun withData(data: Uri?): SessionBuilder = apply { this.data = data }

        /** Reads the link and calls the callback once, before returning. */
        fun init() {
            val uri = data
            val callback = callback ?: return
            if (uri != null && !uri.isHierarchical) {
                callback.onInitFinished(null, LinkError("Not a link: $uri", LinkError.ERR_INVALID_LINK))
                return
            }
            val params = JSONObject()
            uri?.queryParameterNames?.forEach { params.put(it, uri.getQueryParameter(it)) }
            callback.onInitFinished(params, null)
        }
    }
}
