/*
 * Puts a bean into a Parcel as a single fastjson string. JsonCreator reads it back by parsing that
 * string into the class it was given. A subclass exposes a JsonCreator of its own class as CREATOR
 * to complete the round trip.
 */
package com.evtevex.utils.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON

/** A Parcelable bean crosses a Parcel as its fastjson JSON. */
abstract class JsonParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(JSON.toJSONString(this))
}

class JsonCreator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = JSON.parseObject(source.readString(), type)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
