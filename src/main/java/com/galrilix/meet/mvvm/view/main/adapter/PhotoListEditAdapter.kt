/*
 * Shows an editable grid of the user's photos from a fixed list. Each cell loads its image with
 * Glide and labels photos still under review. A tapped cell opens a full-screen preview of all the
 * photos at that photo's index. The delete icon only reports the photo to onDeleteListener, and
 * the list passed in is read-only here, so the owner must remove the item and notify the adapter.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.previewlibrary.GPreviewBuilder
import com.galrilix.meet.databinding.ItemPhotoListEditBinding
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.ui.setOnClickListener2

class PhotoListEditAdapter(val photos: List<PhotoBean>) :
    RecyclerView.Adapter<PhotoListEditAdapter.ViewHolder>() {

    /**
     * Null means delete taps do nothing.
     */
    var onDeleteListener: ((PhotoBean) -> Unit)? = null

    class ViewHolder(viewBinding: ItemPhotoListEditBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = photos[position]
        Glide.with(holder.binding.root.context)
            .load(data.imgUrl())
            .error(R.mipmap.yffs_ic_launcher_round)
            .placeholder(R.mipmap.yffs_ic_launcher_round)
            .into(holder.binding.ivPhoto)

        // The video badge is always hidden for these cells.
        holder.binding.ivIsVideo.visibility = View.GONE

        // An examine value of "0" shows the "under review" label; any other value, including null,
        // hides it.
        if (data.examine == "0") {
            holder.binding.tvStatus.visibility = View.VISIBLE
            holder.binding.tvStatus.text = "审核中"
        } else {
            holder.binding.tvStatus.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener2 {
            if (photos.isEmpty()) return@setOnClickListener2
            // Rebuilds the preview list from all photos on each tap, adding the image prefix to
            // every URL.
            val mPhotos: ArrayList<UserViewInfo> = arrayListOf()
            photos.forEach {
                val userViewInfo = UserViewInfo()
                userViewInfo.setUrl(InitBean.imgAddPrefix(it.imgUrl()))
                mPhotos.add(userViewInfo)
            }
            // The cast requires the view's context to be an Activity, or it throws. indexOf
            // returns the first equal bean, so duplicate photos open at the first copy.
            GPreviewBuilder.from(it.context as Activity)
                .setData(mPhotos)
                .setCurrentIndex(photos.indexOf(data))
                .setDuration(120)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        }

        holder.binding.imgDelete.setOnClickListener2 {
            onDeleteListener?.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is inflated without a parent, so the root's XML layout params are not applied
        // and RecyclerView supplies its own.
        val viewBinding = ItemPhotoListEditBinding.inflate(layoutInflater)
        val viewHolder = ViewHolder(viewBinding)
        return viewHolder
    }


    override fun getItemCount(): Int {
        return photos.size
    }
}
