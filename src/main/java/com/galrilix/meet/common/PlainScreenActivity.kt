package com.galrilix.meet.common

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrilix.meet.R

/** A screen that shows only its title (and an optional line of content). */
open class PlainScreenActivity(private val title: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeta_plain_screen)
        findViewById<TextView>(R.id.tv_meeta_title).text = title
        findViewById<TextView>(R.id.tv_meeta_content).text = content()
    }

    /**
     * Called once from onCreate, after the layout is set. Override it to fill the second line; the
     * default empty string leaves that line blank.
     */
    open fun content(): String = ""
}
