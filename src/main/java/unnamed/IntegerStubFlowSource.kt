/*
 * Flow of Int whose collect throws NullPointerException on every call, so no value ever reaches
 * the collector.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerStubFlowSource : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        throw NullPointerException()
    }
}
