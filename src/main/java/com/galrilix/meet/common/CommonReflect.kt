/*
 * Builds an ACTION_SEND intent aimed at one of two fixed WeChat screens, the chat share screen or
 * the moments screen, and starts it from the application context. URL shares send text. Image
 * shares first render a poster, save it to the album and send its file Uri.
 */
package com.galrilix.meet.common

import android.content.Intent
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.util.H5PosterUtil

/** WeChat sharing, which DialogUtils reaches by reflection; it hands the content to WeChat's own share screens. */
object CommonReflect {
    private const val FRIEND = "com.tencent.mm.ui.tools.ShareImgUI"
    private const val MOMENT = "com.tencent.mm.ui.tools.ShareToTimeLineUI"

    @JvmStatic
    fun shareUrlByWechat(url: String, title: String, des: String) = shareText(FRIEND, url, title, des)

    @JvmStatic
    fun shareUrlByWechatMoment(url: String, title: String, des: String) = shareText(MOMENT, url, title, des)

    @JvmStatic
    fun shareImageByWechat(imageUrl: String, posterUrl: String) = shareImage(FRIEND, imageUrl, posterUrl)

    @JvmStatic
    fun shareImageByWechatMoment(imageUrl: String, posterUrl: String) = shareImage(MOMENT, imageUrl, posterUrl)

    private fun shareText(ui: String, url: String, title: String, des: String) = send(ui) {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        // For example, title "A", des "B" and url "u" give the text "A\nB\nu".
        putExtra(Intent.EXTRA_TEXT, "$title\n$des\n$url")
    }

    // The poster is drawn from the background image and the poster url, saved, then shared as a file.
    private fun shareImage(ui: String, imageUrl: String, posterUrl: String) {
        // When saving fails, nothing is shared and the caller is not told.
        val file = ImageUtils.save2Album(H5PosterUtil.createH5PosterImage(imageUrl, posterUrl), Bitmap.CompressFormat.JPEG)
            ?: return
        send(ui) {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        }
    }

    private fun send(ui: String, fill: Intent.() -> Unit) {
        val intent = Intent(Intent.ACTION_SEND).setClassName("com.tencent.mm", ui)
        intent.fill()
        // NEW_TASK is needed to start an activity from the application context; the read grant
        // lets WeChat open the content Uri of a shared image.
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
