/*
 * A flow collector whose emit throws NullPointerException for every value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UnsupportedEmitter : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) { throw NullPointerException() }
}
