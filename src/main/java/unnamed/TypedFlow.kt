/*
 * Declares a generic Flow subtype that adds no members of its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface TypedFlow<T> : Flow<T>
