/*
 * Passes the decision to the library's Eagerly strategy instead of building its own command flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts sharing at once and never stops.
 */
internal class EagerSharing : SharingStrategy {
    /**
     * Eagerly emits a single START and ignores the subscriber count passed here.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        SharingStarted.Eagerly.command(subscriptionCount)
}
