/*
 * Tests the string helpers that pull a regex group, a domain or a host name out of a URL.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegexUtilsTest {
    @Test
    fun findGivesTheGroupOrTheDefault() {
        // Group 1 of _(\d+)p in file_720p.mp4 is 720.
        assertEquals("720", "file_720p.mp4".find("_(\\d+)p", 1))
        assertEquals("480", "file.mp4".find("_(\\d+)p", 1, "480"))
        // With no group and no default, a miss gives an empty string.
        assertEquals("", "file.mp4".find("_(\\d+)p"))
        assertEquals("https://host.to", "https://host.to/e/1".findDomain())
    }

    @Test
    fun findHostCapitalisesTheNameAndFailsWithoutAHost() {
        assertEquals("Streamtape", RegexUtils.findHost("https://streamtape.com/e/abc"))
        // Text with no host fails with an index error rather than returning a value.
        assertThrows(StringIndexOutOfBoundsException::class.java) { "no host here".findHost() }
    }
}
