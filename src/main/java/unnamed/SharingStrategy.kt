/*
 * Strategy that turns a subscriber-count StateFlow into a flow of sharing commands. The companion
 * offers two ready-made instances, eager and lazily.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow

public interface SharingStrategy {
    public fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand>

    public companion object {
        public val eager: SharingStrategy = EagerSharing()
        public val lazily: SharingStrategy = StartedLazily()
    }
}
