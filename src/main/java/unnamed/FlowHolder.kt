package unnamed

class FlowHolder() : fd6<Any?> {
    lateinit var delegate: g46<*, *, *>

    override suspend fun d(collector: gd6<Any?>) {
        throw NullPointerException()
    }
}
