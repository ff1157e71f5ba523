/*
 * A Flow whose collect always throws NullPointerException, carrying a settable two-argument
 * function alongside.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowHolder() : Flow<Any?> {
    lateinit var delegate: Function2<*, *, *>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
