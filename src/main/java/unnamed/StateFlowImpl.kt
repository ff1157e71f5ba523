package unnamed

/**
 * A state flow whose collectors take StateFlowSlots from its pool; stands for the coroutine library's private
 * StateFlowImpl.
 */
internal abstract class StateFlowImpl<T> : SharedSlots<StateFlowSlot>()
