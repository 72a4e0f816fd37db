/*
 * Makes Glide fetch GlideUrl images through an OkHttp client that uses the app component's SSL
 * socket factory and trust manager, replacing Glide's default network loader.
 */
package com.kakao.i.home

import android.content.Context
import app.extension2.getAppComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import javax.net.ssl.X509TrustManager

class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient = createHttpClient()
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .sslSocketFactory(getAppComponent().sslSocketFactory, getAppComponent().trustManagers[0] as X509TrustManager)
            .build()
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }
}
