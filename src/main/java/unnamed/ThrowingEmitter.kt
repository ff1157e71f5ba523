/*
 * Flow collector that throws NullPointerException on every emit, ignoring the value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingEmitter : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
