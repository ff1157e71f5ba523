/*
 * A collector whose emit always throws NullPointerException, whatever it gets.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EmptyFlowEmitter : FlowCollector<Nothing?> {
    override suspend fun emit(value: Nothing?) {
        throw NullPointerException()
    }
}
