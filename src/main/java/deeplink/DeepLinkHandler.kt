/*
 * Resolves deep links through LinkSdk. observeDeepLinks starts an SDK session with the intent's
 * data, and the SDK callback hands the JSON parameters to handleResult. handleResult parses them
 * into a DeepLink, saves it through the base class, emits it on the Single and passes it to the
 * optional callback. An SDK error or missing parameters emit Empty instead.
 */
package deeplink

import android.content.Intent
import app.home.store.ThingRepository
import linking.LinkError
import linking.LinkSdk
import logging.Logger
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.SingleEmitter

class DeepLinkHandler(localCacheStorage: ThingRepository) : BaseDeepLinkHandler(localCacheStorage) {

    /**
     * Optional listener set through setCallback; it is read on each SDK result, after the Single
     * has already emitted.
     */
    private var callback: ((DeepLink) -> Unit)? = null

    private fun parseAction(params: JSONObject): DeepLink {
        Logger.log(params.toString())
        if (params.has("action").not()) return DeepLink.Empty
        return when (params.optString("action")) {
            "invite" -> parseInvite(params)
            "extension" -> parseExtension(params)
            else -> DeepLink.Empty
        }
    }

    private fun parseExtension(params: JSONObject): DeepLink {
        // Takes the first key present in this order, so service_id wins over id; for example
        // {"service_id":"a","id":"b"} gives Extension("a"), and an object with neither key gives
        // Empty.
        return listOf("service_id", "id").firstNotNullOfOrNull {
            if (params.has(it)) {
                it
            } else {
                null
            }
        }?.let {
            DeepLink.Extension(params.getString(it))
        } ?: DeepLink.Empty
    }


    private fun parseInvite(params: JSONObject): DeepLink {
        val code = params.optString("code")
        // A code is accepted only if it is non-empty and has no '.' or '/'; for example "ab12"
        // gives Invite and "ab/12" gives Empty.
        val valid = (code.isNotEmpty() && Regex("[./]").containsMatchIn(code).not())
        return if (valid) DeepLink.Invite(code) else DeepLink.Empty
    }

    override fun observeDeepLinks(intent: Intent): Single<DeepLink> = Single.create { emitter ->
        subscribeToIntent(intent, this, emitter)
    }

    fun setCallback(callback: ((DeepLink) -> Unit)?) {
        this.callback = callback
    }

    companion object {
        private fun subscribeToIntent(intent: Intent, handler: DeepLinkHandler, emitter: SingleEmitter<DeepLink>) {
            LinkSdk.sessionBuilder(null)
                .withCallback { params, e -> handleResult(handler, emitter, params, e) }
                .withData(intent.data).init()
        }

        private fun handleResult(
            handler: DeepLinkHandler,
            emitter: SingleEmitter<DeepLink>,
            params: JSONObject?,
            e: LinkError?
        ) {
            // Empty is also emitted when no callback is set, since the chain then yields null
            params.takeIf { e == null }?.let { parameters ->
                handler.parseAction(parameters).let {
                    // Saving comes before emitting, so subscribers run after the invite or
                    // extension is already stored.
                    handler.saveDeepLink(it)
                    emitter.onSuccess(it)
                    handler.callback?.invoke(it)
                }
            } ?: emitEmpty(emitter)
        }

        private fun emitEmpty(emitter: SingleEmitter<DeepLink>) = emitter.onSuccess(DeepLink.Empty)
    }
}
