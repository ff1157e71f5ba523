package unnamed

object ErrorLogger : tw5<Throwable> {
    override fun accept(t: Throwable?) {
        // Wraps the throwable so logError receives an Exception, even for an Error.
        LogUtil.logError(Exception(t))
    }
}
