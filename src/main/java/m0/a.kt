package m0

/** Project singleton that MainActivity starts once the main screen is up; its work is not known. */
class a private constructor() {
    fun b() {}

    fun g() {}

    companion object {
        /**
         * Created once, when the companion loads; c always returns this same instance.
         */
        private val instance = a()

        fun c() = instance
    }
}
