/*
 * Glide-backed loader for the zoom preview library, fitting each image inside its view.
 */
package com.evtevex.utils.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.previewlibrary.loader.IZoomMediaLoader

/** The image preview's loader, backed by Glide. */
class TestImageLoader : IZoomMediaLoader {
    override fun displayImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(path).fitCenter().into(imageView)
    }
}
