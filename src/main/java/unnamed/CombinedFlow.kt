/*
 * Abstract Flow that holds two nullable flows and a three-argument function in public JVM fields,
 * all null until assigned.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

abstract class CombinedFlow : Flow<Any?> {
    @JvmField
    var upstream: Flow<*>? = null


    @JvmField
    var downstream: Flow<*>? = null


    @JvmField
    var completion: Function3<*, *, *, *>? = null
}
