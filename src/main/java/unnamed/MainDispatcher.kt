/*
 * Main-thread dispatcher base whose toString reports Dispatchers.Main or
 * Dispatchers.Main.immediate by identity, else the class name and hex address.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

public abstract class MainDispatcher : CoroutineDispatcher() {
    public abstract fun immediate(): MainDispatcher

    public fun describe(): String? {
        val main = CoroutineDispatchers.main()
        if (this === main) return "Dispatchers.Main"

        // An UnsupportedOperationException from immediate() counts as having no immediate
        // dispatcher, so the check falls through to null.
        val immediate = try {
            main.immediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }

    override fun toString(): String {
        return describe() ?: "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}"
    }
}
