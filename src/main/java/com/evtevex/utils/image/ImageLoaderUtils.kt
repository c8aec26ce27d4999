/*
 * Loads remote images into an ImageView through Glide, with one placeholder used for both loading
 * and error, and with a scaling step plus optional rounded corners built by shape. The square
 * loader waits for iv.post so that it can read the view's size. The border loader pads the view
 * and paints a rounded GradientDrawable behind it, so the image sits inside a coloured ring. The
 * Vip and avatar variants only delegate to displayImageBorder.
 */
package com.evtevex.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoaderUtils {

    /**
     * The scaling step comes before RoundedCorners, so the corners are cut on the already cropped
     * or fitted bitmap. A radius of 0 or less gives the scaling step alone.
     */
    private fun shape(radius: Int, fit: Boolean): Array<Transformation<Bitmap>> =
        if (radius > 0) arrayOf(if (fit) FitCenter() else CenterCrop(), RoundedCorners(radius))
        else arrayOf(if (fit) FitCenter() else CenterCrop())

    /**
     * Loads url once iv is laid out, at width x height, else at the view's size; with only one
     * side known the image is square.
     */
    fun displayImageBySquareCheckViewWhOnPost(
        url: String?, iv: ImageView, width: Int = 0, height: Int = 0,
        placeholder: Int = 0, radius: Int = 0, fit: Boolean = false
    ) {
        // Posting defers the size lookup until after the queued layout pass, when the view's width
        // and height are normally set.
        iv.post {
            var w = if (width > 0) width else iv.width
            var h = if (height > 0) height else iv.height
            // Example: width 120, height 0 and an unmeasured view give 120x120.
            if (w <= 0) w = h
            if (h <= 0) h = w
            var request = Glide.with(iv).load(url).placeholder(placeholder).error(placeholder)
            // After the two fallbacks, w is above 0 only when h is too. When both are 0, there is
            // no override and Glide picks the size.
            if (w > 0) request = request.override(w, h)
            request.transform(*shape(radius, fit)).into(iv)
        }
    }

    /** Loads url with rounded corners; a borderWidth > 0 draws a border of borderColor around it. */
    fun displayImageBorder(
        context: Context, url: String?, iv: ImageView, radius: Int, borderWidth: Int,
        placeholder: Int, fit: Boolean, borderColor: String?
    ) {
        if (borderWidth > 0 && !borderColor.isNullOrEmpty()) {
            iv.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            iv.background = GradientDrawable().apply {
                // The outer corners grow by the border width so the ring keeps an even thickness.
                // For example, radius 8 with border 2 gives 10.
                cornerRadius = (radius + borderWidth).toFloat()
                setColor(Color.parseColor(borderColor))
            }
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transform(*shape(radius, fit)).into(iv)
    }

    fun displayImageBorderWithVip(
        context: Context, url: String?, iv: ImageView, radius: Int, borderWidth: Int,
        placeholder: Int, fit: Boolean, borderColor: String?
    ) = displayImageBorder(context, url, iv, radius, borderWidth, placeholder, fit, borderColor)

    fun setImAvatarBorder(
        context: Context, url: String?, iv: ImageView, radius: Int, borderWidth: Int,
        placeholder: Int, fit: Boolean, borderColor: String?
    ) = displayImageBorder(context, url, iv, radius, borderWidth, placeholder, fit, borderColor)

    fun setNormalImage2(context: Context, url: String?, iv: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(iv)
    }
}
