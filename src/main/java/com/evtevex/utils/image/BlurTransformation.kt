/*
 * Works as a Glide BitmapTransformation. transform copies the scaled pixels into one IntArray,
 * which boxBlur rewrites in place using a running per-channel sum, and add moves a single packed
 * ARGB pixel into or out of that sum. equals, hashCode and the disk cache key all depend on radius
 * and sampling, so Glide keeps results for different settings apart.
 */
package com.evtevex.utils.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs the image: shrinks it by sampling, then runs a box blur of radius three times. */
class BlurTransformation(context: Context, private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, 1000×600 with sampling 4 gives 250×150. Each side is kept at least 1 pixel.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        // The copy is a mutable ARGB_8888 bitmap, so setPixels can write back into it and each
        // channel is 8 bits.
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val px = IntArray(w * h)
        small.getPixels(px, 0, w, 0, 0, w, h)
        repeat(3) {
            // The first call blurs rows: len is w, step is 1, and lines are w apart. The second
            // blurs columns: len is h, step is w, and lines are 1 apart.
            boxBlur(px, w, h, 1, w)
            boxBlur(px, h, w, w, 1)
        }
        small.setPixels(px, 0, w, 0, 0, w, h)
        return small
    }

    /** One pass along lines of length len (step apart), lines being lineStep apart. */
    private fun boxBlur(px: IntArray, len: Int, lines: Int, step: Int, lineStep: Int) {
        val r = radius.coerceAtMost(len - 1)
        if (r <= 0) return
        val line = IntArray(len)
        for (l in 0 until lines) {
            val base = l * lineStep
            // Copying the line first keeps freshly written averages from feeding into later sums.
            for (i in 0 until len) line[i] = px[base + i * step]
            val sum = IntArray(4)
            // Edges repeat the end pixel. With r of 2, the sum for position 0 is line[0] three
            // times plus line[1] and line[2].
            for (i in -r..r) add(sum, line[i.coerceIn(0, len - 1)], 1)
            val n = 2 * r + 1
            for (i in 0 until len) {
                px[base + i * step] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
                add(sum, line[(i + r + 1).coerceAtMost(len - 1)], 1)
                add(sum, line[(i - r).coerceAtLeast(0)], -1)
            }
        }
    }

    private fun add(sum: IntArray, c: Int, sign: Int) {
        sum[0] += sign * (c ushr 24)
        sum[1] += sign * (c shr 16 and 0xff)
        sum[2] += sign * (c shr 8 and 0xff)
        sum[3] += sign * (c and 0xff)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius/$sampling".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = "$ID$radius/$sampling".hashCode()

    private companion object {
        const val ID = "com.evtevex.utils.image.BlurTransformation"
    }
}
