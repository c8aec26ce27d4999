/*
 * Takes a progress value, a playing flag and an optional VTextureView, and offers setters for the
 * playing state and the progress.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.galrilix.meet.widget.VTextureView

class PlayStatus(
    progress: Int,
    playing: Boolean,
    playerView: VTextureView?,

    ) {

    fun setPlaying(playing: Boolean) {}

    fun setProgress(progress: Int) {}
}
