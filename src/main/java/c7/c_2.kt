package c7

/** A tab page with sub tabs that MainActivity can switch. */
interface c_2 {
    fun onTabSelect(index: Int)
}
