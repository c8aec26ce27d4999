/*
 * Rebuilds the shared resources from the stored JSON on every call, with no cache. The two
 * voice-sign getters each parse anew and return the list from that parse.
 */
package com.evtevex.utils.bean

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils

/** The backend's shared resources, kept as JSON under SPUtils key "common_resource". */
class CommonResourceBean {
    @JvmField var invitation_poster_url_list: ArrayList<String> = ArrayList()
    @JvmField var invitecon: String = ""
    @JvmField var voice_sign_bg: ArrayList<VoiceSignBgEntitys> = ArrayList()
    @JvmField var voice_sign_script: ArrayList<VoiceSignSciptEntitys> = ArrayList()

    companion object {
        @JvmStatic
        fun getCommonResource(): CommonResourceBean {
            val json = SPUtils.getInstance().getString("common_resource")
            // If the key is absent, SPUtils returns an empty string. That case, or a parse that
            // yields null, falls back to a new bean with empty lists, so callers never get null.
            return (if (json.isEmpty()) null else JSON.parseObject(json, CommonResourceBean::class.java)) ?: CommonResourceBean()
        }

        @JvmStatic
        fun getVoiceSignMusicAndBg(): List<VoiceSignBgEntitys> = getCommonResource().voice_sign_bg

        @JvmStatic
        fun getVoiceSignScript(): List<VoiceSignSciptEntitys> = getCommonResource().voice_sign_script
    }
}
