/*
 * A FlowCollector that throws NullPointerException for any value, so collecting into it fails at
 * the first item.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
