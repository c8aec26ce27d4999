/*
 * Extension properties on any Activity that look up this layout's views by id; each read calls
 * findViewById again with no caching, and the declared types decide what callers may do with each
 * view, such as v_image being a TextView.
 */
package kotlinx.android.synthetic.main.activity_im_group_create

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.evtevex.utils.widget.TitleMenuView
import com.galrilix.meet.R

// The view properties the kotlin-android-extensions plugin generated for activity_im_group_create.
val Activity.tmv_title get() = findViewById<TitleMenuView>(R.id.tmv_title)
val Activity.iv_avatar get() = findViewById<ImageView>(R.id.iv_avatar)
val Activity.v_image get() = findViewById<TextView>(R.id.v_image)
val Activity.tv_name get() = findViewById<TextView>(R.id.tv_name)
val Activity.v_nick get() = findViewById<TextView>(R.id.v_nick)
val Activity.tv_detail get() = findViewById<TextView>(R.id.tv_detail)
val Activity.v_detail get() = findViewById<TextView>(R.id.v_detail)
val Activity.tv_commit get() = findViewById<TextView>(R.id.tv_commit)
