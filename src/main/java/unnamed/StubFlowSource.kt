/*
 * Flow of nullable values whose collect throws NullPointerException on every call, so nothing is
 * ever emitted.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StubFlowSource : Flow<Any?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
