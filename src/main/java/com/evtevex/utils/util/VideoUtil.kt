package com.evtevex.utils.util

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/** Records the microphone to an AAC file. */
object VideoUtil {
    /**
     * Non-null only while a recording runs. It is set only after prepare and start succeed.
     */
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun start(context: Context) {
        // Ends any earlier recording first. Its file is dropped here, not returned.
        stop()
        val out = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        // If prepare or start throws, recorder and file both stay null.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(out.absolutePath)
            prepare()
            start()
        }
        file = out
    }

    /** Stops recording and returns the file; null when nothing was recording. */
    fun stop(): File? {
        val r = recorder ?: return null
        // Cleared before stop(), so a throwing stop cannot leave a stale recorder behind.
        recorder = null
        try {
            r.stop()
        } catch (e: RuntimeException) {
            // stop() throws when no data was captured; the file is then unusable
            file?.delete()
            file = null
        }
        r.release()
        return file.also { file = null }
    }
}
