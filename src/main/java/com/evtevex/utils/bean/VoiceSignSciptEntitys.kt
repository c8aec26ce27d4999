/*
 * Holds one voice-sign script title, listed in CommonResourceBean.
 */
package com.evtevex.utils.bean

class VoiceSignSciptEntitys {
    @JvmField var title: String = ""
}
