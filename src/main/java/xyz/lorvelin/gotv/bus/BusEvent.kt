package xyz.lorvelin.gotv.bus

/**
 * Events posted on EventBus.
 */
enum class BusEvent {
    CHANGED_CURRENT_EPISODE
}
