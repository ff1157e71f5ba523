package unnamed

interface SelectBuilder<in Q> {

    public fun <P> kj6<P>.invoke(block: g46<P, t26<Q>, Any?>)

    public fun onTimeout(timeMillis: Long, block: c46<t26<Q>, Any?>)
}
