package unnamed

import android.os.Bundle
import com.google.android.gms.internal.ads.zzctb
import com.google.android.gms.internal.ads.zzcxm
import com.google.android.gms.internal.ads.zzdot
import com.google.android.gms.internal.ads.zzdpi
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.measurement.zzbr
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
        val queued = mutableListOf<Runnable>()
        val callback = AdapterInitCallback(zzcxm { queued += it }, zzdpi(), zzdot(), zzctb("adapter"))
        callback.a(3)
        callback.onInitializationSucceeded()
        (queued.single() as AdapterInitTask).run { run(); assertTrue(done) }

        assertEquals(listOf(6, 7, 3, 1, 2, 4, 5), AdTypeIndexMap.indexMap.toList())
        assertEquals(listOf<Byte>(1, 2, 3), ByteSequenceIterator(zzelq(byteArrayOf(1, 2, 3))).asSequence().toList())

        val client = zzbr()
        val params = Bundle()
        LogEventTask(client, null, "open", "app", params, false, true).run()
        assertEquals(listOf("open", "app"), listOf(client.lastName, client.lastOrigin))
        assertTrue(client.lastTimestamp > 0)
        LogEventTask(client, 42L, "close", "app", params, false, true).run()
        assertEquals(42L, client.lastTimestamp)

        assertEquals("", AppIdProvider.getInstance().getAppId(RuntimeEnvironment.getApplication()))
        var ran = false
        ForwardingRunnable(object : ScheduledTask() { override fun execute() { ran = true } }).run()
        assertTrue(ran)
    }
}
