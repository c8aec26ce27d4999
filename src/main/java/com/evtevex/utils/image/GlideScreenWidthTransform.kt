/*
 * Works as a Glide transformation. The target width comes from ScreenUtils, and the height is
 * scaled in proportion. Every instance is equal to every other and shares one cache key.
 */
package com.evtevex.utils.image

import android.graphics.Bitmap
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales the image to the screen's width, keeping its aspect ratio. */
class GlideScreenWidthTransform : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = ScreenUtils.getScreenWidth()
        // When the widths already match, the input bitmap is returned unchanged.
        if (toTransform.width == width) return toTransform
        // Long math keeps height times width from overflowing Int. For example, a 1000-wide,
        // 3000-tall image at screen width 1080 becomes 3240 tall.
        val height = (toTransform.height.toLong() * width / toTransform.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is GlideScreenWidthTransform

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.evtevex.utils.image.GlideScreenWidthTransform"
    }
}
