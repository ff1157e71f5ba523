package unnamed

class kd6 : fd6<Any?> {
    /**
     * Collecting this flow always throws NullPointerException and never emits anything.
     */
    override suspend fun d(collector: gd6<Any?>) {
        throw NullPointerException()
    }
}
