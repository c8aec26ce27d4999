package com.evtevex.utils.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.manager.UserManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object H5PosterUtil {
    private const val QR_SIZE = 300
    /**
     * One-entry cache: the last url and its bitmap, guarded by the synchronized method.
     */
    private var qrUrl: String? = null
    private var qrCode: Bitmap? = null

    /** The invitation page address carrying the current user's id. */
    fun requestShareUrl(posterUrl: String?): String {
        val url = posterUrl ?: ""
        // Appends with & when a query exists: a.html?x=1 gives a.html?x=1&uid=7; a null url gives
        // ?uid=7.
        return url + (if (url.contains('?')) "&" else "?") + "uid=" + UserManager.getUserId()
    }

    /** QR code of the share url, kept for the next poster. */
    @Synchronized
    fun createH5PosterQrCode(posterUrl: String?): Bitmap {
        val url = requestShareUrl(posterUrl)
        qrCode?.takeIf { qrUrl == url }?.let { return it }
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.MARGIN to 1))
        // Row-major order: index i is x = i % 300, y = i / 300.
        val pixels = IntArray(QR_SIZE * QR_SIZE) { if (matrix.get(it % QR_SIZE, it / QR_SIZE)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888).also { qrUrl = url; qrCode = it }
    }

    /** The poster image with the QR code drawn at its lower right. */
    fun createH5PosterImage(bgUrl: String, posterUrl: String?): Bitmap {
        // Glide's blocking get must not run on the main thread.
        val bg = ThreadUtils.getCachedPool().submit<Bitmap> {
            Glide.with(Utils.getApp()).asBitmap().load(InitBean.imgAddPrefix(bgUrl)).submit().get()
        }.get()
        // copy gives a mutable bitmap for Canvas to draw on.
        val poster = bg.copy(Bitmap.Config.ARGB_8888, true)
        // QR side is a quarter of the width, margin a twentieth: 1080 wide gives 270 and 54.
        val size = poster.width / 4
        val margin = poster.width / 20
        // No filtering when scaling, so module edges stay sharp.
        val qr = Bitmap.createScaledBitmap(createH5PosterQrCode(posterUrl), size, size, false)
        Canvas(poster).drawBitmap(qr, (poster.width - size - margin).toFloat(), (poster.height - size - margin).toFloat(), null)
        return poster
    }
}
