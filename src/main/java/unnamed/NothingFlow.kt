package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NothingFlow : Flow<Nothing?> {
    /**
     * Collecting always throws NullPointerException; nothing is ever emitted.
     */
    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        throw NullPointerException()
    }
}
