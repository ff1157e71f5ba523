package unnamed

abstract class DelayedTask(
    @JvmField var delay: Long,
    @JvmField var executor: cj6
) : Runnable {

    /**
     * Zero delay, with aj6.b as the executor.
     */
    constructor() : this(0L, aj6.b)
}
