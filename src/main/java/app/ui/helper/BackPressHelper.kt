package app.ui.helper

/** Back handlers of views shown over a screen; the one added last is asked first. */
class BackPressHelper private constructor() {
    private val handlers = ArrayList<() -> Boolean>()

    fun add(handler: () -> Boolean) {
        handlers.add(handler)
    }

    /**
     * Removal matches by equality, so pass the same lambda instance that was given to add.
     */
    fun remove(handler: () -> Boolean) {
        handlers.remove(handler)
    }

    /**
     * Only the newest handler is asked; with none registered, back counts as unhandled.
     */
    fun handleBackPress(): Boolean = handlers.lastOrNull()?.invoke() ?: false

    companion object {
        val instance = BackPressHelper()
    }
}
