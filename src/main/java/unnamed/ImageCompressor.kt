package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Compresses one image off the main thread: a file of at most ignoreBy KB is kept as it is,
 * a larger one is decoded at 1/sampleSize and written again as JPEG into the cache directory.
 */
class ImageCompressor private constructor(private val context: Context, private val file: File?) {

    private var ignoreKb = 100
    private var sampleSize = 1

    fun ignoreBy(kb: Int): ImageCompressor = apply { ignoreKb = kb }

    fun sampleSize(size: Int): ImageCompressor = apply { sampleSize = size }

    fun launch(listener: CompressListener) {
        val handler = Handler(Looper.getMainLooper())
        listener.onStart()
        Thread {
            try {
                val result = compress()
                handler.post { listener.onSuccess(result) }
            } catch (e: Throwable) {
                handler.post { listener.onError(e) }
            }
        }.start()
    }

    private fun compress(): File {
        val source = file ?: throw IOException("no image file")
        if (source.length() <= ignoreKb * 1024L) return source
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, options)
            ?: throw IOException("cannot decode " + source.absolutePath)
        val target = File(context.cacheDir, "compress_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        bitmap.recycle()
        return target
    }

    companion object {
        @JvmStatic
        fun with(context: Context, file: File?): ImageCompressor = ImageCompressor(context, file)
    }
}
