/*
 * Holds a photo path with its examine state. imgUrl turns the path into a full URL.
 */
package com.evtevex.utils.bean

class PhotoBean {
    @JvmField var img: String = ""
    @JvmField var examine: String = ""

    fun imgUrl(): String = InitBean.imgAddPrefix(img)
}
