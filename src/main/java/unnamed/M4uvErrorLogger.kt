package unnamed

class M4uvErrorLogger : tw5<Throwable> {

    override fun accept(e: Throwable) {
        // Wraps the throwable so that an Error is still logged as an Exception.
        val wrapper = Exception(e)
        LogUtil.logError(wrapper)
    }

    companion object {
        val instance = M4uvErrorLogger()
    }
}
