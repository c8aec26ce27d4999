/*
 * Runs MainActivity under Robolectric for a user signed in against BackendServer. It then prints
 * the visible view tree, one view per line, for reading rather than for assertions.
 */
package com.galrilix.meet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrilix.meet.mvvm.view.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start in its host: signs a user in, launches MainActivity and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val server = SignIn.startServer()
        SignIn.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignIn.settle(1500)
        println("== ${activity.javaClass.simpleName}")
        dump(activity.window.decorView, "")
        server.stop()
    }

    /**
     * Stops at a hidden view together with its subtree. Each line gives the class name, the
     * resource entry name and any non-empty text in quotes, and children are indented two more
     * spaces.
     */
    private fun dump(view: View, indent: String) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // id > 0 skips View.NO_ID; when the entry-name lookup throws, runCatching turns the id
        // part into an empty string.
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
