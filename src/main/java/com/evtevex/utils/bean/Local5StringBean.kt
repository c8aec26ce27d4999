/*
 * Holds an oaid and an imei, either of which may be null.
 */
package com.evtevex.utils.bean

class Local5StringBean(@JvmField var oaid: String?, @JvmField var imei: String?)
