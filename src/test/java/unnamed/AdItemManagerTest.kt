/*
 * Checks AdItemManager's merge: children inherit fields they lack from their parent, and items
 * that name a missing parent get that parent created empty.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdItemManagerTest {
    @Test
    fun mergesParentDataAndCreatesMissingParents() {
        // Clears the singleton so the test starts with an empty manager.
        AdItemManager.instance = null
        val manager = AdItemManager.getInstance()
        val parent = ManagedItem("base").apply { primaryData = "P"; secondaryData = "S" }
        val child = ManagedItem("child").apply { parentName = "base"; secondaryData = "own" }
        val orphan = ManagedItem("orphan").apply { parentName = "missing"; extraData = "E" }
        // The null entry is skipped, so the count below is base, child, orphan and the created
        // "missing".
        listOf(parent, child, orphan, null).forEach(manager::addItem)
        manager.mergeDuplicates()
        // child keeps its own secondaryData, takes "P" from base, and gets null extraData because
        // base has none.
        assertEquals(listOf("P", "own", null), listOf(child.primaryData, child.secondaryData, child.extraData))
        // The created parent is empty, so orphan keeps its own "E".
        assertEquals("E", orphan.extraData)
        assertTrue(manager.hasItem("missing"))
        assertSame(parent, manager.getOrCreateItem("base"))
        assertEquals(4, manager.items.size)
    }
}
