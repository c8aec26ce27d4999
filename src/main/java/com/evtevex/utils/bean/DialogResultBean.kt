package com.evtevex.utils.bean

/** result: 1 confirm, 2 cancel, 3 dismissed. */
class DialogResultBean(@JvmField var result: Int, @JvmField var title: String?)
