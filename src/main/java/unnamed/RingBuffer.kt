package unnamed

internal open class RingBuffer<T>() {
    /**
     * Capacity starts at 16 and only doubles, so `and (size - 1)` wraps indices.
     */
    private var elements: Array<Any?> = arrayOfNulls<Any?>(16)
    private var head: Int = 0
    private var tail: Int = 0

    /**
     * Adds element to the tail of this queue, resizes if needed.
     */
    fun add(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // Growing as soon as tail reaches head keeps head == tail meaning empty.
        if (tail == head) grow()
    }

    fun grow() {
        val size = elements.size
        val newElements = arrayOfNulls<Any?>(size shl 1)
        // With size 16 and head 5, old[5..15] goes to new[0..10] and old[0..4] to new[11..15];
        // tail becomes 16.
        elements.copyInto(newElements, 0, head, size)
        elements.copyInto(newElements, size - head, 0, head)
        elements = newElements
        head = 0
        tail = size
    }

    fun isEmpty(): Boolean = head == tail

    /**
     * Removes first element if buffer in not empty and returns it
     * or `null` if it is empty.
     */
    fun poll(): T? {
        if (head == tail) {
            return null // empty
        }
        val result = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return result as T?
    }
}
