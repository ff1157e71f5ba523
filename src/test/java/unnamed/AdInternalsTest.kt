/*
 * One Robolectric test of several small ad internals. It checks that an adapter init callback
 * hands an AdapterInitTask to the executor it was given. It also checks AdTypeIndexMap's fixed
 * order, that ByteSequenceIterator yields bytes in order, AppIdProvider's result for the test
 * application, and that ForwardingRunnable runs its task.
 */
package unnamed

import com.google.android.gms.internal.ads.zzctb
import com.google.android.gms.internal.ads.zzcxm
import com.google.android.gms.internal.ads.zzdot
import com.google.android.gms.internal.ads.zzdpi
import com.google.android.gms.internal.ads.zzelq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdInternalsTest {
    @Test
    fun internalsDoWhatTheirLinesSay() {
        // The executor only collects the runnables it receives, so the test can check what was
        // handed to it without running them.
        val queued = mutableListOf<Runnable>()
        val callback = AdapterInitCallback(zzcxm { queued += it }, zzdpi(), zzdot(), zzctb("adapter"))
        callback.a(3)
        callback.onInitializationSucceeded()
        // Exactly one runnable was queued, and it is an AdapterInitTask.
        assertTrue(queued.single() is AdapterInitTask)

        assertEquals(listOf(6, 7, 3, 1, 2, 4, 5), AdTypeIndexMap.indexMap.toList())
        assertEquals(listOf<Byte>(1, 2, 3), ByteSequenceIterator(zzelq(byteArrayOf(1, 2, 3))).asSequence().toList())

        assertEquals("", AppIdProvider.getInstance().extract(RuntimeEnvironment.getApplication()))
        var ran = false
        // run on the wrapper calls the wrapped task's execute.
        ForwardingRunnable(object : ScheduledTask() { override fun execute() { ran = true } }).run()
        assertTrue(ran)
    }
}
