package unnamed

class ThrowingFlowEmitter : gd6<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
