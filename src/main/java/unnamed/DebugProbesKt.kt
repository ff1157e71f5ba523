/*
 * Coroutine debug probe hooks that do nothing; creation returns the given continuation unchanged.
 */
package unnamed

import kotlin.coroutines.Continuation

public fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

public fun probeCoroutineResumed(frame: Continuation<*>) {}

public fun probeCoroutineSuspended(frame: Continuation<*>) {}
