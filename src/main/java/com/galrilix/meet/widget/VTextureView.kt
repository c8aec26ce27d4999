package com.galrilix.meet.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/** Video surface of a moment row: plays its url once autoplay is allowed and the surface exists. */
class VTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {

    interface VideoStatusListener {
        fun ready()
        fun start()
        fun stop()
    }

    private var url: String? = null
    private var canAutoplay = 0
    private var statusListener: VideoStatusListener? = null
    private var player: MediaPlayer? = null

    init {
        surfaceTextureListener = this
    }

    fun setUrl(url: String?) {
        // A recycled row gets another item's url: the old video stops first.
        if (this.url != url) release()
        this.url = url
    }

    fun setIsCanAutoplay(can: Int) {
        canAutoplay = can
        play()
    }

    fun setVideoStatus(listener: VideoStatusListener) {
        statusListener = listener
    }

    private fun play() {
        val texture = surfaceTexture ?: return
        if (canAutoplay != 1 || url.isNullOrEmpty() || player != null) return
        val mp = MediaPlayer()
        player = mp
        mp.setSurface(Surface(texture))
        mp.setOnPreparedListener {
            statusListener?.ready()
            it.start()
            statusListener?.start()
        }
        mp.setOnCompletionListener { release() }
        mp.setOnErrorListener { _, _, _ -> release(); true }
        try {
            mp.setDataSource(url)
            mp.prepareAsync()
        } catch (e: Exception) {
            release()
        }
    }

    private fun release() {
        val p = player ?: return
        player = null
        p.release()
        statusListener?.stop()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = play()

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
