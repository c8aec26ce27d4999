package com.galrilix.meet.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean

/** The group's avatar and name at the top of its detail page. */
class ImGroupTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatar = ImageView(context).also { addView(it, LayoutParams(240, 240)) }
    private val name = TextView(context).also { it.textSize = 18f; addView(it) }

    fun bindGroup(group: ImGroupBean?) {
        name.text = group?.gName.orEmpty()
        Glide.with(this).load(InitBean.imgAddPrefix(group?.gAvatar)).circleCrop().into(avatar)
    }
}

/** The group's notice below its detail page's header. */
class ImGroupBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val notice = TextView(context).also { addView(it) }

    fun bindGroup(group: ImGroupBean?) {
        notice.text = group?.gNotice.orEmpty()
    }
}
