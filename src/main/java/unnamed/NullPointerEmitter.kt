/*
 * FlowCollector that rejects every emitted value by throwing NullPointerException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NullPointerEmitter : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
