/*
 * Edits the photos of the profile passed as the "uInfo" extra in a three-column grid, which is
 * added beside the screen's content text. Deleting a photo posts user/photoDel, and on code "1"
 * removes that photo from photos and from the grid. The adapter holds the same list that is
 * changed here.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom
import com.galrilix.meet.R
import com.galrilix.meet.common.PlainScreenActivity
import com.galrilix.meet.mvvm.view.main.adapter.PhotoListEditAdapter

@Route(path = "/YFFS/PersonalDetailEditActivity")
class PersonalDetailEditActivity : PlainScreenActivity("编辑资料") {
    private val photos = ArrayList<PhotoBean>()
    private val photoAdapter = PhotoListEditAdapter(photos)
    private val user by lazy { intent.getParcelableExtra<UserInfoBean>("uInfo") }

    override fun content() = user?.nickname ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photos.addAll(user?.users_photo.orEmpty())
        photoAdapter.onDeleteListener = { photo ->
            NetCommon.post("user/photoDel", mapOf("img" to photo.img)) {
                Commom.toast(it.msg)
                // The index is found when the answer arrives, since earlier deletions may have
                // shifted positions; a photo no longer in the list gives -1 and nothing is
                // removed.
                val index = photos.indexOf(photo)
                if (it.code == "1" && index >= 0) {
                    photos.removeAt(index)
                    photoAdapter.notifyItemRemoved(index)
                }
            }
        }
        (findViewById<View>(R.id.tv_meeta_content).parent as ViewGroup).addView(RecyclerView(this).apply {
            id = R.id.rv_list
            layoutManager = GridLayoutManager(context, 3)
            adapter = photoAdapter
        })
    }
}
