/*
 * Shows one center-cropped cover photo for the pager slot given by the "index" argument. The URL
 * is read from UserInfoDetailFragment2's photo list when the view is set up, prefixed by
 * InitBean.imgAddPrefix and loaded with Glide. An index past the list's end leaves the image
 * empty, and a fragment without arguments throws.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.InitBean

/** One page of a profile's cover pager: the photo at index of UserInfoDetailFragment2.getPhotoUrls(). */
class UsersDynamicImageFragment : CoreBaseFragment() {

    companion object {
        fun newInstance(index: Int) = UsersDynamicImageFragment().apply {
            arguments = bundleOf("index" to index)
        }
    }

    override fun getBaseLayoutView(): View = ImageView(requireContext()).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun initBaseView(rootView: View) {
        val url = UserInfoDetailFragment2.getPhotoUrls().getOrNull(requireArguments().getInt("index")) ?: return
        Glide.with(this).load(InitBean.imgAddPrefix(url)).centerCrop().into(rootView as ImageView)
    }
}
