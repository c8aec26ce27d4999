/*
 * Resumes the held continuation with Unit whenever v runs, ignoring cause.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class z1_2(private val e: Continuation<Unit>) : q1_2() {
    override fun v(cause: Throwable?) {
        e.resume(Unit)
    }
}
