package com.evtevex.utils.constant

/** Log module tags. */
object MC {
    /**
     * The value equals the name, so log filters match on this exact text.
     */
    const val M_OAID = "M_OAID"
}
