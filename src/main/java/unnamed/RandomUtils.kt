package unnamed

import java.util.Random

/**
 * Returns a random int in this range.
 *
 * [ClosedRange.start] is the inclusive minimum possible value,
 * [ClosedRange.endInclusive] the exclusive maximum possible value.
 */
public fun ClosedRange<Int>.randomInt(): Int {
    val rnd = Random()
    // End is exclusive: 1..5 yields 1 to 4, and equal or reversed bounds throw.
    return rnd.nextInt(endInclusive - start) + start
}
