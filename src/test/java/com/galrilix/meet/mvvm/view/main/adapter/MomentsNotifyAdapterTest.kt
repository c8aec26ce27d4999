/*
 * Binds notification rows and picture-add rows in a bare RecyclerView made by plainList, then
 * reads the bound views back through the row, text and shown helpers. The first test checks the
 * text each kind of notification gets, the coloured mention span, the title line, a rebind after a
 * field changes, and which activity a row tap starts. The second test checks which picture tiles
 * carry the video badge and which carry a delete button.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.MomentsNotifyBean
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.meet.mvvm.view.main.piazza.PiazzaDynamicDetailActivity
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MomentsNotifyAdapterTest {
    /**
     * Builds one notification bean: comment_id and is_fabulous decide the row kind, touid adds a
     * mention prefix, and title is "t" plus the id so rows can be told apart.
     */
    private fun note(id: String, comment: String, fab: String = "0", to: String = "", image: String = "") = MomentsNotifyBean().apply {
        dynamic_id = id; comment_id = comment; is_fabulous = fab; touid = to; centers = "hi"; title = "t$id"; this.image = image
    }

    @Test
    fun notificationTextsByTypeAndTapOpensTheMoment() {
        val server = SignIn.startServer()
        // Row 0 is a like (comment id 0, is_fabulous 1); rows 1 and 2 are comments, and row 2 also
        // has a touid and an image.
        val rv = plainList(MomentsNotifyAdapter(mutableListOf(note("1", "0", fab = "1"), note("2", "5"), note("3", "6", to = "小雨", image = "a.jpg"))))
        // A like row shows a fixed text in place of centers; a comment row shows centers, with
        // "@", touid and a space in front when touid is set.
        assertEquals(listOf("赞了你的动态", "hi", "@小雨 hi"), (0..2).map { rv.row(it).text(R.id.tv_content) })
        val text = rv.row(2).findViewById<TextView>(R.id.tv_content).text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // Exactly one colour span exists, and it covers the "@", touid and trailing space but none
        // of centers.
        assertEquals(0xFFDB8CFD.toInt() to "@小雨 ", span.foregroundColor to text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        assertEquals(listOf(true, false), listOf(0, 2).map { rv.row(it).shown(R.id.tv_moments) })
        assertEquals("t1", rv.row(0).text(R.id.tv_moments))
        // a row that is neither a comment nor a like, bound where the like was, shows no text
        (rv.adapter as MomentsNotifyAdapter).apply { data[0].is_fabulous = "0"; onBindViewHolder(rv.findViewHolderForAdapterPosition(0) as BaseViewHolder, 0) }
        // The same holder is bound again, so any like text left over from the first bind would
        // fail this check.
        assertEquals("", rv.row(0).text(R.id.tv_content))
        // Clearing first makes started() return the intent from this click, not one queued
        // earlier.
        clearStarted()
        rv.row(2).performClick()
        val detail = started()!!
        // The detail screen gets the tapped row's dynamic_id under the extra "id".
        assertEquals(PiazzaDynamicDetailActivity::class.java.name to "3", detail.component!!.className to detail.getStringExtra("id"))
        server.stop()
    }

    @Test
    fun addTileAndVideoBadge() {
        // One tile has only resId, one a .mp4 file, one a .jpg media and one a media with an
        // upper-case .MOV extension.
        val items = listOf(UploadPictureEntity().apply { resId = R.drawable.bg_btn }, UploadPictureEntity().apply { file = File("v.mp4") },
            UploadPictureEntity().apply { imageItem = LocalMedia("p.jpg") }, UploadPictureEntity().apply { imageItem = LocalMedia("v.MOV") })
        val rv = plainList(PiazzaPictureAddAdapter().apply { setList(items) })
        // The badge shows on the file video and on the .MOV media despite the upper case, and not
        // on the resId tile or the image.
        assertEquals(listOf(false, true, false, true), (0..3).map { rv.row(it).shown(R.id.iv_isVideo) })
        // Only the resId tile lacks a delete button.
        assertEquals(listOf(false, true, true, true), (0..3).map { rv.row(it).shown(R.id.delete_img) })
    }
}
