/*
 * Collector whose emit throws NullPointerException for every value, including null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NullPointerCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
