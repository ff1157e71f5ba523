/*
 * An abstract entry that may hold an atomic operation and ranks itself against other entries by
 * that operation's sequence.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.AtomicOp

@OptIn(InternalCoroutinesApi::class)
abstract class PriorityEntry {
    public abstract fun getNode(): AtomicOp<*>?
    public abstract fun resolve(value: Any): Any
    /**
     * True only if both nodes exist and this opSequence is lower. For example, 3 against 5 gives
     * true, and a missing node gives false.
     */
    public fun isEarlierThan(entry: PriorityEntry): Boolean {
        val nodeA = getNode()
        return nodeA != null && entry.getNode()?.let { nodeb ->
            nodeA.opSequence < nodeb.opSequence
        } ?: false
    }

    public override fun toString(): String = "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}"
}
