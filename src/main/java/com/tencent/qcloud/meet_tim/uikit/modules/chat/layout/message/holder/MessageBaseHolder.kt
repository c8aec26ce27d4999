/*
 * Gives chat-message row holders a shared root view and one abstract step that binds a message to
 * a list position.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo

abstract class MessageBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    protected val rootView: View = itemView

    abstract fun layoutViews(msg: MessageInfo, position: Int)
}
