/*
 * A flow collector where every emit throws NullPointerException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingFlowEmitter : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
