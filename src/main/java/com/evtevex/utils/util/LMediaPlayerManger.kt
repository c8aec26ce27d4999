package com.evtevex.utils.util

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

/** One shared MediaPlayer for voice clips and short sounds. */
class LMediaPlayerManger private constructor() {
    private var player: MediaPlayer? = null
    private var playingPosition = -1

    /**
     * Plays url (address or file path) for the list item at position; tapping the item that is
     * playing stops it. listener gets position when playback ends.
     */
    fun playMusic(position: Int, url: String?, isLooping: Boolean, listener: ((Int) -> Unit)?) {
        // Read before stopMediaPlayer resets playingPosition, so a second tap on the playing item
        // only stops it.
        val again = player != null && playingPosition == position
        stopMediaPlayer()
        // A null or empty url just stops whatever was playing.
        if (again || url.isNullOrEmpty()) return
        playingPosition = position
        player = MediaPlayer().apply {
            setDataSource(url)
            this.isLooping = isLooping
            // Starts only once the async prepare finishes, so network sources do not block the
            // caller.
            setOnPreparedListener { it.start() }
            // The listener fires only on normal completion, never after an error or a stop.
            setOnCompletionListener {
                stopMediaPlayer()
                listener?.invoke(position)
            }
            setOnErrorListener { _, _, _ ->
                stopMediaPlayer()
                true
            }
            prepareAsync()
        }
    }

    fun playLocalSource(afd: AssetFileDescriptor) {
        stopMediaPlayer()
        player = MediaPlayer().apply {
            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // MediaPlayer allows closing the descriptor as soon as setDataSource returns.
            afd.close()
            setOnCompletionListener { stopMediaPlayer() }
            // Synchronous prepare blocks the caller until the asset is ready.
            prepare()
            start()
        }
    }

    fun stopMediaPlayer() {
        player?.release()
        player = null
        playingPosition = -1
    }

    companion object {
        private val shared by lazy { LMediaPlayerManger() }

        @JvmStatic
        fun getInstance(): LMediaPlayerManger = shared
    }
}
