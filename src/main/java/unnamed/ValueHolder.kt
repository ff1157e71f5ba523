/*
 * Combines MutableSharedFlow and StateFlow with a writable value and an isEqual test on two
 * values.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ValueHolder<T> : MutableSharedFlow<T>, StateFlow<T> {

    fun isEqual(o1: T, o2: T): Boolean

    override var value: T
}
