/*
 * Abstract Flow with one public, nullable three-argument function field, which stays null until
 * assigned.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

abstract class ForwardingFlow : Flow<Any?> {
    @JvmField
    var delegate: Function3<*, *, *, *>? = null
}
