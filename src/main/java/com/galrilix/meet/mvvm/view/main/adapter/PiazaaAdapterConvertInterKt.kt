/*
 * Provides a RecycledViewPool that is created on first access and then reused, plus an
 * image-viewer launcher. Before opening the viewer at the given index, the launcher records each
 * UserViewInfo's on-screen bounds.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.previewlibrary.enitity.IThumbViewInfo
import com.galrilix.meet.utils.ImageUtilJava
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.util.ViewUtil

private val poolLazy = lazy {
   return@lazy RecyclerView.RecycledViewPool()
}

val pool: RecyclerView.RecycledViewPool get() = poolLazy.value

fun openImageViewer(rv:RecyclerView,userViewInfoList:MutableList<UserViewInfo>,index:Int,holder:PVieHolder?=null){
    doShowImg(rv,userViewInfoList,index,holder)
}

private fun doShowImg(
    rv:RecyclerView,
    userViewInfoList:MutableList<UserViewInfo>,
    index:Int,
    holder:PVieHolder?=null){

    // Nothing opens for an empty list or for an index at or past the end; for example, size 3 with
    // index 3 gives 4 > 3.
    if(userViewInfoList.size<1){
        return
    }

    // 下标越界检查
    if (index + 1 > userViewInfoList.size) {
        return
    }

    // 单张取大图位置，多张取列表子项位置
    if (userViewInfoList.size == 1) {
        // A single image takes its bounds from holder.singleImage. Multiple images take the bounds
        // of the i-th child of rv, so the order of the children must match the order of the list.
        val userViewInfo = userViewInfoList[0]
        userViewInfo.setBounds(ViewUtil.getViewRectOnScreen(holder?.singleImage))
    } else {
        for (i in userViewInfoList.indices) {
            val userViewInfo = userViewInfoList[i]
            val view = rv.getChildAt(i)
            userViewInfo.setBounds(ViewUtil.getViewRectOnScreen(view))
        }
    }

    ImageUtilJava.showImageView(ArrayList<IThumbViewInfo>(userViewInfoList), index)
}
