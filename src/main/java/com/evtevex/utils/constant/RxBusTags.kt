package com.evtevex.utils.constant

import com.evtevex.utils.bean.OneKeySayBean
import com.evtevex.utils.bean.TemplateBean
import com.hwangjr.rxbus.RxBus

object RxBusTags {
    fun msgCoinClose(bean: OneKeySayBean?) {
        // A null bean posts nothing at all.
        if (bean != null) RxBus.get().post("msg_coin_close", bean)
    }

    /** The user's items leave every list; MainActivity handles it like a blacklisting. */
    fun delItemByUid(uid: String?) = RxBus.get().post("tag_user_black", uid ?: "")

    fun imNewServiceMsgClear() = RxBus.get().post("tag_page_unread_service_me", false)

    fun chatTemplateChange(bean: TemplateBean) = RxBus.get().post("tag_chat_template_change", bean)
}
