/*
 * Holds the voice_signature text of a voice-sign result.
 */
package com.evtevex.utils.bean

class VoiceSignCommitResultEntitys {
    @JvmField var voice_signature: String = ""
}
