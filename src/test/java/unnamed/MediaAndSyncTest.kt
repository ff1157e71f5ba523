/*
 * Checks several helpers on a Robolectric application: caption parsing from a transcript XML,
 * bitmap blurring, restoring files from a Drive metadata buffer, loading a dialog font, and asking
 * for storage permission from the downloads screen. The sync tests hand the Drive continuation an
 * already finished task and then idle the main looper, so work posted to the main thread runs
 * before the asserts. The last sync id is kept between calls, so a second sync with the same id
 * does not bring back a deleted file.
 */
package unnamed

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.drive.DriveId
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.drive.Metadata
import com.google.android.gms.drive.MetadataBuffer
import com.google.android.gms.tasks.Tasks
import com.play.movhd.fref.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.lorvelin.gotv.view.home.DownloadManagerFragment

@RunWith(RobolectricTestRunner::class)
class MediaAndSyncTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun captionsDropTheFirstAndTurnSecondsIntoMilliseconds() {
        val xml = """<transcript><text start="0" dur="1">intro</text><text start="12.5" dur="3.2">Hello</text></transcript>"""
        // The first text is dropped; start 12.5 s gives 12500 ms, and the end is start plus dur,
        // 12.5 + 3.2 = 15.7 s, or 15700 ms.
        assertEquals(listOf(Caption("Hello", 12500, 15700)), CaptionParser().parseCaptions(xml.byteInputStream()))
        // A transcript with no text elements gives an empty list rather than failing.
        assertEquals(emptyList<Caption>(), CaptionParser().parseCaptions("<transcript/>".byteInputStream()))
    }

    @Test
    fun blurShrinksAndSmoothsOrFallsBackToTheDefault() {
        val bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        // The left half is black and the right half white, so a blur must mix the values along the
        // middle.
        for (x in 0 until 100) for (y in 0 until 60) bitmap.setPixel(x, y, if (x < 50) Color.BLACK else Color.WHITE)
        val blurred = bitmap.blur(context)
        // The 100 by 60 bitmap is scaled to 30 by 18, three tenths of each side.
        assertEquals(30, blurred.width)
        assertEquals(18, blurred.height)
        // Pixel (15, 9) is the middle of the small bitmap, where the black and white halves meet;
        // a red value strictly between 0 and 255 shows that they were mixed.
        val edge = Color.red(blurred.getPixel(15, 9))
        assertTrue(edge in 1..254)
        val tiny = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).blur(context)
        // A 1 by 1 bitmap does not come back at three tenths of its size but as a 16-pixel-wide
        // result, the default the test name refers to.
        assertEquals(16, tiny.width)
    }

    @Test
    fun syncRestoresEveryFileWhenTheCloudIdChanged() {
        // The fake client maps Drive ids to file contents.
        val client = DriveResourceClient(mapOf("v2" to "new".toByteArray(), "f2" to "two".toByteArray()))
        // The buffer lists backup.json with id v2 and a second file with id f2.
        val buffer = MetadataBuffer(listOf(Metadata(DriveId("v2"), "backup.json"), Metadata(DriveId("f2"), "other.json")))
        DriveMetadataSync(context, client).then(Tasks.forResult(buffer))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("new", File(context.filesDir, "backup.json").readText())
        assertEquals("two", File(context.filesDir, "other.json").readText())
        // The id stored after a sync is that of the backup.json entry.
        assertEquals("v2", getLastSyncId())

        // The file is deleted and the sync runs again with the same id v2, which shows that files
        // are restored only when the cloud id has changed.
        File(context.filesDir, "backup.json").delete()
        DriveMetadataSync(context, client).then(Tasks.forResult(buffer))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(context.filesDir, "backup.json").exists())
    }

    @Test
    fun anEmptyBufferStoresNoId() {
        // With no backup entry there is no id to store, and the stored value stays empty.
        DriveMetadataSync(context, DriveResourceClient(emptyMap())).then(Tasks.forResult(MetadataBuffer(emptyList())))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", getLastSyncId())
    }

    @Test
    fun dialogFontLoadsFromItsResource() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MaterialDialog(activity)
        // A font is found both for a direct font resource and for an attribute that names one;
        // colorPrimary names no font, so null comes back.
        assertNotNull(dialog.font(fontRes = R.font.dialog_font))
        assertNotNull(dialog.font(attrRes = R.attr.md_font_body))
        assertNull(dialog.font(attrRes = android.R.attr.colorPrimary))
    }

    @Test
    fun downloadsAskForTheStoragePermission() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DownloadManagerFragment()
        // commitNow attaches the fragment at once, so it has an activity to request permissions
        // through.
        activity.supportFragmentManager.beginTransaction().add(fragment, "downloads").commitNow()
        DownloadPermissionRequest(fragment).proceed()
        // The shadow activity records the last permission request, which must hold
        // WRITE_EXTERNAL_STORAGE and nothing else.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
