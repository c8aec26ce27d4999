package com.tencent.qcloud.meet_tim.uikit.common

/** Payload of the profile card at the top of a one-to-one chat. */
class ChatTopInfoMessage {
    @JvmField var uid: String? = null
    @JvmField var name: String? = null
}
