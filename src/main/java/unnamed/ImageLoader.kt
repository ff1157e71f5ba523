/*
 * Used as a chain of with, load and into. with ignores its context and returns a fresh Builder,
 * load stores the URL, and into sends the request on the one shared client. The answer arrives on
 * an OkHttp worker thread.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Loads an http(s) image off the main thread and sets it on the view; other URLs and failures
 * leave the view as it is.
 */
object ImageLoader {
    private val client by lazy { OkHttpClient() }

    fun loadImage(imageView: ImageView, url: String?) = with(imageView.context).load(url).into(imageView)

    fun with(context: Context) = Builder()

    class Builder {
        private var url: String? = null

        fun load(url: String?) = apply { this.url = url }

        fun into(imageView: ImageView) {
            // toHttpUrlOrNull gives null for a null URL or a non-http(s) URL, so no request is
            // sent.
            val httpUrl = url?.toHttpUrlOrNull() ?: return
            client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.logMessage("ImageLoader", "$httpUrl: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response. Bytes that cannot be decoded give a null bitmap,
                    // and the view then keeps its current image.
                    val bitmap = response.use { r -> r.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
                    // The callback runs off the main thread, so the bitmap is posted to the view's
                    // thread before it is set.
                    if (bitmap != null) imageView.post { imageView.setImageBitmap(bitmap) }
                }
            })
        }
    }
}
