/*
 * Data binding adapters that turn layout attributes into view changes: an image resource with
 * visibility, showing or hiding the soft keyboard, and the enabled and selected flags.
 * ViewStateHolder describes a holder with load and clear actions and observable title and count
 * values.
 */
package app.ui.helper

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.galrilix.nightlove.R
import com.evtevex.utils.util.EditTextUtils

object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("b_iv_src_res")
    fun bindImageSrc(
        imageView: ImageView,
        resId: Int
    ) {
        // Only a positive resource id shows the image, and zero or a negative id hides it with
        // INVISIBLE, so its layout space is kept.
        if (resId > 0) {
            imageView.visibility = View.VISIBLE
            // The last id is cached as a string tag, so binding the same id again, for example 5
            // and then 5, skips setImageResource.
            if (imageView.getTag(R.id.tag_id) == null || resId.toString() != imageView.getTag(com.galrilix.nightlove.R.id.tag_id)
                    .toString()
            ) {
                imageView.setTag(com.galrilix.nightlove.R.id.tag_id, resId.toString())
                imageView.setImageResource(resId)
            }
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("b_et_active")
    fun bindEditActive(editText: EditText, isActive: Boolean) {
        // True shows the keyboard for this field and false hides it.
        if (isActive) EditTextUtils.showSoftInputFromWindow(editText) else EditTextUtils.hideSoftInputFromWindow(
            editText
        )
    }


    @JvmStatic
    @BindingAdapter("b_view_enabled")
    fun bindViewEnabled(view: View, isActive: Boolean) {
        view.isEnabled = isActive
    }

    @JvmStatic
    @BindingAdapter("b_view_selected")
    fun bindViewSelected(view: View, isActive: Boolean) {
        view.isSelected = isActive
    }

    interface ViewStateHolder {
        fun load()
        fun clear()
        val title: MutableLiveData<String?>
        val count: MutableLiveData<Int?>
    }
}
