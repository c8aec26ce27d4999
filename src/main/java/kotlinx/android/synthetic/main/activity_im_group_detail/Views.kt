/*
 * Extension properties that fetch this layout's views from an Activity on every access, so callers
 * that reuse a view should hold the result; cl_more is typed as a TextView, and the two group
 * views as their own widget classes.
 */
package kotlinx.android.synthetic.main.activity_im_group_detail

import android.app.Activity
import android.widget.TextView
import com.evtevex.utils.widget.TitleMenuView
import com.galrilix.meet.R
import com.galrilix.meet.widget.ImGroupBottomView
import com.galrilix.meet.widget.ImGroupTopView

// The view properties the kotlin-android-extensions plugin generated for activity_im_group_detail.
val Activity.tmv_title get() = findViewById<TitleMenuView>(R.id.tmv_title)
val Activity.v_group_top get() = findViewById<ImGroupTopView>(R.id.v_group_top)
val Activity.v_group_bottom get() = findViewById<ImGroupBottomView>(R.id.v_group_bottom)
val Activity.cl_more get() = findViewById<TextView>(R.id.cl_more)
