/*
 * Registers select clauses with their result handlers, plus a timeout branch given in
 * milliseconds.
 */
package unnamed

import kotlinx.coroutines.selects.SelectClause1

interface SelectBuilder<in Q> {

    public fun <P> SelectClause1<P>.invoke(block: suspend (P) -> Q)

    public fun onTimeout(timeMillis: Long, block: suspend () -> Q)
}
