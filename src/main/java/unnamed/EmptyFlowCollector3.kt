/*
 * Flow collector whose emit throws NullPointerException for every value, including null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EmptyFlowCollector3 : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
