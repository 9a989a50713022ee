/*
 * Configures the app-wide Glide instance: bounded memory and disk caches, full-colour decoding for
 * bitmaps and GIF frames, and network loads routed through an OkHttp client with 15-second connect
 * and read timeouts. Glide calls applyOptions and registerComponents itself while building its
 * singleton.
 */
package com.torletia.core.module.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The memory cache holds up to 20,971,520 bytes and the disk cache up to 104,857,600
        // bytes. The disk cache lives in the app's internal cache directory.
        val memoryCacheSizeBytes = 1024 * 1024 * 20L  // 20mb
        val diskCacheSizeBytes = 1024 * 1024 * 100L  // 100mb

        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes))
            .setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes))
            .setDefaultRequestOptions(
                RequestOptions()
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(15L, unit)
        clientBuilder.readTimeout(15L, unit)
        val okHttpClient = clientBuilder.build()
        // This uses replace, not append, so every GlideUrl load goes through this client instead
        // of the default HTTP loader.
        registry.replace(GlideUrl::class.java, java.io.InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
