package com.galrilix.meet.mvvm.view.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.image.ImageLoaderUtils
import com.galrilix.nightlove.R

/** The image grid of a moment row; it shows the very list it is given, so the row refills that list. */
class ArticleImageAdapter(data: MutableList<UserViewInfo>) :
    BaseQuickAdapter<UserViewInfo, BaseViewHolder>(R.layout.item_article_image, data) {

    /**
     * item.url goes to the loader as is; nothing is added to it here.
     */
    override fun convert(holder: BaseViewHolder, item: UserViewInfo) {
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.url, holder.getView(R.id.ivArticle))
    }
}
