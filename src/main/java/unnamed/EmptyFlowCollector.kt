/*
 * FlowCollector whose emit throws NullPointerException for every value it receives.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EmptyFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
