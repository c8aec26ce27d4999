package com.evtevex.utils.widget.bitmaptransformation

object GlideGifUtil {
    /** The value of the field named name declared on obj's class or a superclass, or null. */
    fun getValue(obj: Any, name: String): Any? {
        var c: Class<*>? = obj.javaClass
        while (c != null) {
            try {
                // Non-public fields are made accessible. A field on the class itself wins over a
                // same-named one higher up.
                return c.getDeclaredField(name).apply { isAccessible = true }.get(obj)
            } catch (e: NoSuchFieldException) {
                // Walks up to Object. Returns null when no class declares name.
                c = c.superclass
            }
        }
        return null
    }
}
