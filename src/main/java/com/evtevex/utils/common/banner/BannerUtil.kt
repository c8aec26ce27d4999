/*
 * Requests banners of a given type from the backend and fills a Banner view with them. Each item's
 * img goes through InitBean.imgAddPrefix before Glide loads it, and a tap passes the item's link
 * to RouterManager. The adapter and tap listener are set only inside the response callback, so the
 * banner stays as it was until an answer arrives whose data is a JSON array.
 */
package com.evtevex.utils.common.banner

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.net.NetCommon
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

object BannerUtil {
    /** Fills banner with the backend's banners of type (1 home, 2 moments); a tap opens the banner's link. */
    @Suppress("UNCHECKED_CAST")
    fun addBannerObtain(banner: Banner<*, *>?, type: Int) {
        // A null banner returns before any request is sent.
        if (banner == null) return
        NetCommon.post("common/banner", mapOf("type" to type)) { entity ->
            val list = (entity.data as? JSONArray)?.map { it as JSONObject } ?: return@post
            // The unchecked cast lets a banner declared with any type arguments take a JSONObject
            // adapter.
            val typed = banner as Banner<JSONObject, BannerImageAdapter<JSONObject>>
            typed.setAdapter(object : BannerImageAdapter<JSONObject>(list) {
                override fun onBindView(holder: BannerImageHolder, data: JSONObject, position: Int, size: Int) {
                    Glide.with(holder.imageView).load(InitBean.imgAddPrefix(data.getString("img"))).into(holder.imageView)
                }
            })
            typed.setOnBannerListener { data, _ -> RouterManager.openUrlActivity(data.getString("link")) }
        }
    }
}
