package unnamed

class ThrowingEmitter : gd6<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
