/*
 * Plays a video full-screen from a URL: playVideo packs the URL and a cover image URL into intent
 * extras and starts VideoPlayActivity, which builds its view tree in code, loads the cover with
 * Glide, points a VideoView at the URL and finishes itself when playback completes.
 */
package player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide

object VideoPlayer {
    fun playVideo(context: Context, url: String?, coverUrl: String?) {
        val intent = Intent(context, VideoPlayActivity::class.java)
            .putExtra("url", url)
            .putExtra("cover", coverUrl)
        // Starting an activity from a non-Activity context needs a new task; from an Activity the
        // player joins the caller's task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Full-screen playback; the cover stays over the video until it is ready, a tap pauses or resumes. */
class VideoPlayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val video = VideoView(this)
        val cover = ImageView(this)
        cover.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Added second, so the cover is drawn above the centred, letterboxed video until the
        // prepared listener hides it.
        root.addView(cover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)

        Glide.with(this).load(intent.getStringExtra("cover")).into(cover)
        // A missing url extra becomes an empty Uri instead of a null argument.
        video.setVideoURI(Uri.parse(intent.getStringExtra("url") ?: ""))
        video.setOnPreparedListener {
            cover.visibility = View.GONE
            video.start()
        }
        video.setOnCompletionListener { finish() }
        root.setOnClickListener { if (video.isPlaying) video.pause() else video.start() }
    }
}
