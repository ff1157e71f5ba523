package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlin.math.roundToInt

import com.play.movhd.fref.R

fun Bitmap.blur(context: Context): Bitmap {
      try {
            var bitmap = this

            // Define target dimensions while maintaining aspect ratio
            val scale = 0.3f
            // Downscales to 30% before blurring; for example, 1000x600 becomes 300x180.
            val scaledWidth = (bitmap.width * scale).roundToInt()
            val scaledHeight = (bitmap.height * scale).roundToInt()

            // Scale the original bitmap to the target dimensions
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)

            val radius = 25  // Define the blur radius

            return NativeStackBlur.process(bitmap, radius)
      } catch (e: Exception) {
            logError(e)
            // Any failure, such as a side under 2 pixels rounding to 0, falls back to the bundled
            // default blur image.
            return BitmapFactory.decodeResource(context.resources, R.drawable.default_blur)
      }
}
