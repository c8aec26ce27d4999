/*
 * Holds one voice-sign background image path, listed in CommonResourceBean.
 */
package com.evtevex.utils.bean

class VoiceSignBgEntitys {
    @JvmField var imgage: String = ""
}
