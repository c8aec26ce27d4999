/*
 * Glide-backed image engine for the picture picker. createGlideEngine returns this same object,
 * and each image is center-cropped to its view.
 */
package com.evtevex.utils.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/** The picture picker's image loader, backed by Glide. */
object GlideEngine : ImageEngine {
    fun createGlideEngine(): GlideEngine = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
