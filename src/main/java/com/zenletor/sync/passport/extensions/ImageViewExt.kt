/*
 * Loads images into ImageViews through the shared Picasso instance. Sources are URLs (optionally
 * with an error drawable or a circular crop), local files, and QR codes built from a chart URL. A
 * blank or null URL is passed on as null. With forceReload, the URL is first evicted from
 * Picasso's cache, and then forceNetwork skips both the memory and network caches for that
 * request.
 */
package com.zenletor.sync.passport.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.File

import jp.wasabeef.picasso.transformations.CropCircleTransformation

fun ImageView.loadImage(
    url: String? = null,
    forceReload: Boolean = false
) {
    if (forceReload) Picasso.get().invalidate(url)
    Picasso.get()
        .load(
            if (url.isNullOrBlank()) null
            else url
        )
        .forceNetwork(forceReload)
        .into(this)
}

fun ImageView.loadImage(url: String?, error: Drawable, forceReload: Boolean = false) {
    if (forceReload) Picasso.get().invalidate(url)
    Picasso.get()
        .load(
            if (url.isNullOrBlank()) null
            else url
        )
        .forceNetwork(forceReload)
        .error(error)
        .into(this)
}

fun ImageView.loadCircularImage(url: String? = null, forceReload: Boolean = false) {
    if (forceReload) Picasso.get().invalidate(url)
    Picasso.get()
        .load(
            if (url.isNullOrBlank()) null
            else url
        )
        .forceNetwork(forceReload)
        .transform(CropCircleTransformation())
        .into(this)
}

/**
 * Skips the memory cache, so a file rewritten at the same path shows its new contents.
 */
fun ImageView.loadCircularImage(file: File) {
    Picasso.get()
        .load(file)
        .memoryPolicy(MemoryPolicy.NO_CACHE)
        .transform(CropCircleTransformation())
        .into(this)
}

private fun RequestCreator.forceNetwork(forceReload: Boolean): RequestCreator =
    if (!forceReload) this else this
        .networkPolicy(NetworkPolicy.NO_CACHE)
        .memoryPolicy(MemoryPolicy.NO_CACHE)


fun ImageView.loadQrCode(code: String? = null, size: Int = 250) =
    Picasso.get().load(qrCodeImageUrl(code, size)).into(this)

/**
 * The base URL comes from the chart.url system property when it is set. size sets both dimensions,
 * so 250 gives 250x250.
 */
fun qrCodeImageUrl(code: String? = null, size: Int = 250): String =
    "${System.getProperty("chart.url", "https://chart.googleapis.com/chart")}?cht=qr&chs=${size}x$size&choe=UTF-8&chl=$code&chld=|0&chf=bg,s,ffffff00"
