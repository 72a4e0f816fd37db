/*
 * Opens targets outside this screen: another app by package name or URI scheme, the store page for
 * a package, a web page in a custom tab, a text share chooser, and an in-app web view. Before
 * starting an intent, most paths ask the package manager whether anything can handle it and fall
 * back if not. A scheme falls back to launching the app, a missing app falls back to its store
 * page, and the store's market URI falls back to a web URL. A scheme with a fallback URL falls
 * back to a custom tab, and a custom tab with no handler falls back to a plain view intent.
 */
package app.common.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.kakao.i.home.R
import com.kakao.i.home.ui.base.SimpleWebViewActivity

object AppLauncher {
    /**
     * Returns the intent with its start-animation options. When no activity resolves the custom
     * tab intent, it returns a plain ACTION_VIEW intent with null options.
     */
    private fun buildCustomTabIntent(
        context: Context,
        url: String,
    ): Pair<Intent, Bundle?> {
        val build =
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .build()
                .apply {
                    // The URL is set on the built intent so the resolution check below queries for
                    // this exact URL.
                    intent.data = url.toUri()
                }

        return if (context.packageManager.queryIntentActivities(build.intent, 0).isEmpty()) {
            Intent(Intent.ACTION_VIEW, url.toUri()) to null
        } else {
            build.intent to build.startAnimationBundle
        }
    }

    private fun openStore(
        context: Context,
        packageId: String,
    ) {
        try {
            // The market URI is tried first, and ActivityNotFoundException moves on to the web
            // store URL. NEW_TASK is added because the context may not be an Activity. The second
            // start is not caught, so if neither can be handled the exception reaches the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageId".toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageId".toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun extractPackageId(packageId: String): String =
        when (packageId.toUri().scheme) {
            "market",
            "http",
            "https",
            -> packageId.toUri().getQueryParameter("id") ?: packageId
            else -> packageId
        }

    fun launchApp(
        context: Context,
        packageId: String,
    ) {
        val packageName = extractPackageId(packageId)
        // This is null when the package is not installed or has no launch activity; that case goes
        // to the store page.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) openStore(context, packageName) else context.startActivity(intent)
    }

    fun openSchemeOrApp(
        context: Context,
        packageId: String,
        scheme: String,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, scheme.toUri())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // When nothing handles the scheme, launchApp is used, which may in turn open the store
        // page.
        if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            launchApp(context, packageId)
        } else {
            context.startActivity(intent)
        }
    }

    fun openSchemeOrFallback(
        fragment: Fragment,
        scheme: String,
        fallBackUrl: String,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, scheme.toUri())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Resolution uses the fragment's context, and a match is started from the fragment itself.
        val resolvedActivity = fragment.requireContext().packageManager.queryIntentActivities(intent, 0)
        if (resolvedActivity.isNotEmpty()) {
            fragment.startActivity(intent)
        } else {
            openCustomTab(fragment, fallBackUrl)
        }
    }

    fun openCustomTab(
        fragment: Fragment,
        url: String,
    ) {
        // The options are null when buildCustomTabIntent fell back to a plain view intent.
        buildCustomTabIntent(fragment.requireContext(), url).let { (intent: Intent, options: Bundle?) ->
            fragment.startActivity(intent, options)
        }
    }

    fun shareText(
        activity: Activity,
        title: String,
        text: String,
    ) {
        ShareCompat.IntentBuilder
            .from(activity)
            .setType("text/plain")
            .setText(text)
            .setChooserTitle(title)
            .startChooser()
    }

    /**
     * Tries the app's URI scheme first, then the app's launch intent, then its store page.
     */
    fun openConnectApp(context: Context) = openSchemeOrApp(context, "com.kakao.i.connect", "heykakao://open")

    fun openOpenSourceLicenses(fragment: Fragment) {
        fragment.startActivity(
            SimpleWebViewActivity.createIntent(
                fragment.requireContext(),
                fragment.getString(R.string.label_open_source_license),
                "http://cdn.example/notice/1632.html",
            ),
        )
    }

    fun openHomeStore(context: Context) = openStore(context, "com.kakao.i.home")
}
