/*
 * Checks that convertValue scales a fractional value both ways between seconds and minutes, where
 * 90 s equals 1.5 min, within 1e-9.
 */
package unnamed

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeConversionsTest {
    @Test
    fun convertsToCoarserAndFinerUnits() {
        assertEquals(1.5, TimeConversions.convertValue(90.0, TimeUnit.SECONDS, TimeUnit.MINUTES), 1e-9)
        assertEquals(90.0, TimeConversions.convertValue(1.5, TimeUnit.MINUTES, TimeUnit.SECONDS), 1e-9)
    }
}
