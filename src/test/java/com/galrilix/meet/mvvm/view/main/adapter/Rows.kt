package com.galrilix.meet.mvvm.view.main.adapter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper, its clock included, while requests come back. */
fun run(millis: Long = 600) {
    // Waits on the wall clock because responses arrive on real threads, which the looper's fake
    // clock cannot wait for.
    val end = System.currentTimeMillis() + millis
    do {
        // idleFor also advances the looper clock, so delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}

/** The bound row at position i. */
fun RecyclerView.row(i: Int): View {
    // Scroll first: findViewHolderForAdapterPosition returns null for a row that is not laid out.
    scrollToPosition(i)
    // Even run(0) loops once, since the do-while checks its condition after the body.
    run(0)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun View.tap(id: Int) = findViewById<View>(id).performClick()

fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

fun clearStarted() = shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

/** The next started activity, waiting up to about 2 s for ARouter's async hop. */
fun started(): Intent? {
    // Each round idles the looper once; after 30 rounds with nothing started it returns null.
    repeat(30) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        run(0)
    }
    return null
}

/** A plain list showing adapter in a plain activity. */
fun plainList(adapter: RecyclerView.Adapter<*>): RecyclerView {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    return RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        // The list must be the activity's content view to be measured and laid out.
        activity.setContentView(it)
        run(0)
    }
}
