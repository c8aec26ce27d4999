/*
 * Puts whatever view is passed to setContentView(View) in a vertical column under the action bar
 * layout, and keeps that bar's back button and title. setLeftBack and setTitle reach the bar
 * through those saved views. Until setContentView(View) has run, the views are null and both calls
 * leave the bar untouched. Only this overload is wrapped; the layout-id overload inherited from
 * the framework is not overridden here.
 */
package com.evtevex.utils.base

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evtevex.utils.R

/** A screen whose content sits under the app's title bar (back button and title). */
open class CoreActionBarActivity : BaseActivityLog() {
    lateinit var comActivityActionBar: ViewBinding
    private var backView: View? = null
    private var titleView: TextView? = null

    override fun setContentView(view: View?) {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val bar = layoutInflater.inflate(R.layout.layout_core_action_bar, root, false)
        // ViewBinding has one method, so the lambda makes a binding whose root is the inflated
        // bar.
        comActivityActionBar = ViewBinding { bar }
        backView = bar.findViewById(R.id.iv_core_back)
        titleView = bar.findViewById(R.id.tv_core_title)
        root.addView(bar)
        // A height of 0 with weight 1 makes the content fill all the height the bar leaves.
        root.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        super.setContentView(root)
    }

    /**
     * If backView is still null, this does nothing and returns null.
     */
    fun setLeftBack() = backView?.run {
        visibility = View.VISIBLE
        setOnClickListener { finish() }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView?.text = title
    }
}
