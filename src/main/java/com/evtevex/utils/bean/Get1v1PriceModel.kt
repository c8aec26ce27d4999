/*
 * Holds three header title texts and a header text, plus a footer text and an input text for each
 * of chat, voice and video.
 */
package com.evtevex.utils.bean

class Get1v1PriceModel {
    @JvmField var header_text: String = ""
    @JvmField var header_title_text1: String = ""
    @JvmField var header_title_text2: String = ""
    @JvmField var header_title_text3: String = ""
    @JvmField var chat_footer_text: String = ""
    @JvmField var chat_input_text: String = ""
    @JvmField var vioce_footer_text: String = ""
    @JvmField var vioce_input_text: String = ""
    @JvmField var video_footer_text: String = ""
    @JvmField var video_input_text: String = ""
}
