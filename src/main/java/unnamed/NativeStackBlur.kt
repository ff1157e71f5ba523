package unnamed

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Stack blur in plain code: each channel is averaged over 2 * radius + 1 pixels with weights
 * rising to the centre (radius + 1 - distance), first along rows, then along columns.
 */
object NativeStackBlur {
    fun process(bitmap: Bitmap, radius: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val rows = blur(pixels, w, h, radius, 1, w)
        val out = blur(rows, h, w, radius, w, 1)
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, w, 0, 0, w, h)
        return result
    }

    // Blurs count lines of length pixels each; step moves along a line, lineStep to the next one.
    private fun blur(src: IntArray, length: Int, count: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val dst = IntArray(src.size)
        for (line in 0 until count) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var sum = 0
                for (d in -radius..radius) {
                    val c = src[line * lineStep + (i + d).coerceIn(0, length - 1) * step]
                    val weight = radius + 1 - Math.abs(d)
                    a += Color.alpha(c) * weight; r += Color.red(c) * weight
                    g += Color.green(c) * weight; b += Color.blue(c) * weight
                    sum += weight
                }
                dst[line * lineStep + i * step] = Color.argb(a / sum, r / sum, g / sum, b / sum)
            }
        }
        return dst
    }
}
