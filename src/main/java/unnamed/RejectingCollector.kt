/*
 * Flow collector whose emit always throws NullPointerException, rejecting every value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RejectingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
