package kotlinx.coroutines

/** A node that is told once when the job it waits on completes; z1_2 resumes its continuation. */
internal abstract class q1_2 {
    /**
     * Every subclass must implement v; this class holds no state.
     */
    abstract fun v(cause: Throwable?)
}
