/*
 * Holds one chat template's id, word, voice, typer and is_pass, all as text.
 */
package com.evtevex.utils.bean

class TemplateBean {
    @JvmField var id: String = ""
    @JvmField var word: String = ""
    @JvmField var typer: String = ""
    @JvmField var voice: String = ""
    @JvmField var is_pass: String = ""
}
