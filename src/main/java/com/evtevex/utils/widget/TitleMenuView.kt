/*
 * Builds a white title bar in code from three children laid over one another in a FrameLayout: the
 * back icon at the start, the title in the centre and the ok icon at the end. The setters restyle
 * these children after creation, and their colour arguments are resource ids resolved through the
 * view's context.
 */
package com.evtevex.utils.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseVmActivity

/** Title bar: back finishes the screen, the ok icon calls the screen's onOkClick. */
class TitleMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val cancel = ImageView(context).apply { setImageResource(R.mipmap.yf_arrow_left) }
    private val title = TextView(context).apply { textSize = 17f; setTextColor(Color.BLACK) }
    private val ok = ImageView(context).apply { setImageResource(R.mipmap.icon_dot3_white) }

    init {
        setBackgroundColor(Color.WHITE)
        addView(cancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(ok, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        // Both clicks act only when the view's context is itself the Activity, or a BaseVmActivity
        // for ok; under any other context they do nothing.
        cancel.setOnClickListener { (context as? Activity)?.finish() }
        ok.setOnClickListener { (context as? BaseVmActivity<*>)?.onOkClick(it) }
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setTitleTextColor(colorRes: Int) = title.setTextColor(ContextCompat.getColor(context, colorRes))

    /** 0 is transparent, 255 opaque. */
    fun setTitleBackgroundAlpha(alpha: Int) {
        // This changes the white ColorDrawable set in init; mutate keeps the change from reaching
        // other drawables that share its state.
        background.mutate().alpha = alpha
    }

    fun setCancelIcon(iconRes: Int, colorRes: Int) {
        cancel.setImageResource(iconRes)
        cancel.setColorFilter(ContextCompat.getColor(context, colorRes))
    }

    /** 0 hides the ok icon, any other type shows it. */
    fun setOkType(type: Int) {
        ok.visibility = if (type == 0) View.GONE else View.VISIBLE
    }

    fun setOkIcon(iconRes: Int) = ok.setImageResource(iconRes)
}
