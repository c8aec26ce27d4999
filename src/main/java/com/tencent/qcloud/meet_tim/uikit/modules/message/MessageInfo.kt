/*
 * Wraps one IM SDK V2TIMMessage so list holders can bind it.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.message

import com.tencent.imsdk.v2.V2TIMMessage

open class MessageInfo(val timMessage: V2TIMMessage)
