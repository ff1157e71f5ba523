package xyz.lorvelin.gotv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tmdb.startTmdbStandIn
import unnamed.setTmdbBaseUrl
import unnamed.setTmdbImageUrl
import xyz.lorvelin.gotv.view.MainActivity

/**
 * Starts the app against the TMDB stand-in, prints the texts on screen and draws the screen to
 * target/start-screen.png. Not a test: run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = startTmdbStandIn(File("stubs/tmdb/catalogue.json"))
        setTmdbBaseUrl("http://127.0.0.1:${server.address.port}/")
        setTmdbImageUrl("http://127.0.0.1:${server.address.port}/img")
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Thirty rounds of a 100 ms sleep followed by a looper idle let background loads finish
        // and post their results.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Depth-first walk that keeps only shown TextViews, buttons included since they are
        // TextViews, and skips other leaf views.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).forEach { println("screen: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The bitmap has the decor view's laid-out size, so the PNG matches the screen area drawn.
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop(0)
    }
}
