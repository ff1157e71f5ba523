package unnamed

class EmptyFlowCollectorB : Flow<Nothing?> {
    /**
     * Collecting always throws NullPointerException; nothing is ever emitted.
     */
    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        throw NullPointerException()
    }
}
