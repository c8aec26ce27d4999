/*
 * Drives the profile-edit photo list from sign-in through a preview to a delete, checking it
 * against photos stored on the server for user 10001. The order matters: sign in, open main, clear
 * started activities, then post on event_update_user_info_activity so the edit screen's intent is
 * the one caught. That intent is replayed into Robolectric.buildActivity so the real edit screen
 * is built, and run() between steps lets requests and posted work finish.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.PersonalDetailEditActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoListEditAdapterTest {
    @Test
    fun editRouteListsPhotosPreviewsAndDeletes() {
        val server = SignIn.startServer()
        // The first photo has examine "1" and the second "0"; only the second is expected to carry
        // a status label.
        server.user("10001")!!["users_photo"] = JSON.parse("""[{"img":"img/a.jpg","examine":"1"},{"img":"img/b.jpg","examine":"0"}]""")
        SignIn.signIn(server)
        SignIn.main()
        run()
        clearStarted()
        LiveEventBus.get<Any>("event_update_user_info_activity").post(1)
        run()
        val edit = Robolectric.buildActivity(PersonalDetailEditActivity::class.java, started()).setup().get()
        val rv = edit.findViewById<RecyclerView>(R.id.rv_list)
        run()
        assertEquals(listOf(false, true), (0..1).map { rv.row(it).shown(R.id.tv_status) })
        assertEquals("审核中", rv.row(1).text(R.id.tv_status))
        rv.row(1).performClick()
        val preview = started()!!
        // The preview gets every photo as baseUrl plus its img path, in list order, along with the
        // tapped position.
        assertEquals(listOf("a", "b").map { server.baseUrl + "img/$it.jpg" }, preview.getStringArrayListExtra("imagePaths"))
        assertEquals(1, preview.getIntExtra("position", -1))
        run()
        rv.row(0).tap(R.id.img_delete)
        run()
        // Deleting row 0 removes that photo from the server record, so the remaining photo moves
        // to position 0 and keeps its label.
        assertEquals(listOf("img/b.jpg"), (server.user("10001")!!["users_photo"] as JSONArray).map { (it as JSONObject)["img"] })
        assertEquals("审核中", rv.row(0).text(R.id.tv_status))
        assertEquals(1, rv.adapter!!.itemCount)
    }
}
