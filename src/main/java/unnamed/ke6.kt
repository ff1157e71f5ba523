package unnamed

class ke6 : gd6<Any?> {
    /**
     * Emitting into this collector always throws NullPointerException, whatever the value.
     */
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
