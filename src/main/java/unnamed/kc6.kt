package unnamed

import kotlin.coroutines.CoroutineContext

open class kc6<E>(context: CoroutineContext, dc: dc6<E>) :
    ec6<E>(context, dc, true), lc6<E> {

    // closes the channel with the cause and reports it only when closing failed and it was not handled
    override fun U0(cause: Throwable, handled: Boolean) {
        val closed = Z0().F(cause)

        if (!closed && !handled)
            j96.a(context, cause)
    }

    override fun d(): Boolean {
        return super.d()
    }

    override fun V0(value: Unit) {
        rc6.a.a(Z0(), null, 1, null)
    }

    /**
     * Y0 runs before returning, and the result is this same object viewed as rc6, not a new
     * instance.
     */
    override fun k(): rc6<E> {
        Y0()
        return this
    }
}
