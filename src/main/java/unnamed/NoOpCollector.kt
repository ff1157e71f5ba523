/*
 * Collector that ignores every emitted value and returns at once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
