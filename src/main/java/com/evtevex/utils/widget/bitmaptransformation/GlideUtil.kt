/*
 * Holds a Glide load that centre-crops and can round the corners, and a helper that enlarges a
 * child's tap area.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.app.Activity
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object GlideUtil {
    fun loadCornersIms(activity: Activity, url: String?, iv: ImageView, radius: Int) {
        val request = Glide.with(activity).load(url)
        // Cropping first makes the rounding land on the visible cropped corners.
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(iv)
        else request.centerCrop().into(iv)
    }

    /** Widens view's touch area by expand px on each side, through its parent. */
    fun setTouchDelegate(view: View?, expand: Int) {
        val parent = view?.parent as? View ?: return
        // Posting waits for layout so getHitRect reads the final bounds; for example, hit rect
        // (10,10,50,50) with expand 8 becomes (2,2,58,58).
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.inset(-expand, -expand)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
