package com.tencent.qcloud.meet_tim.chat_top

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo

/** The peer's profile card shown first in a one-to-one chat; its custom data is a ChatTopInfoMessage. */
class ChatTopMessageInfo(timMessage: V2TIMMessage) : MessageInfo(timMessage)
