package unnamed

abstract class PriorityEntry {
    public abstract fun getNode(): rh6<*>?
    public abstract fun resolve(value: Any): Any
    public fun isEarlierThan(entry: PriorityEntry): Boolean {
        val nodeA = getNode()
        return nodeA != null && entry.getNode()?.let { nodeb ->
            nodeA.g() < nodeb.g()
        } ?: false
    }

    public override fun toString(): String = "${q96.a(this)}@${q96.b(this)}"
}
