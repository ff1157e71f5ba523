package unnamed

/**
 * The context of tasks that never block; stands for the coroutine library's internal NonBlockingContext.
 */
object aj6 : cj6 {
    val b: cj6 get() = this
}
