package jp.co.renmeto.quiz_kit.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Finds the media bundled as resources: sounds in res/raw and images in res/drawable, by name. */
object MediaResources {

    /** The raw resource a question's sound path names (e.g. "qk_apple"), null when there is none. */
    fun resolveSoundPath(context: Context, path: String?): Uri? {
        val id = if (path.isNullOrBlank()) 0 else context.resources.getIdentifier(path, "raw", context.packageName)
        return if (id == 0) null else Uri.parse("android.resource://${context.packageName}/$id")
    }

    fun loadBitmap(context: Context, resID: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resID)

    /** The drawable an image path names, 0 when there is none. */
    fun drawableResourceId(context: Context, name: String?): Int =
        if (name.isNullOrBlank()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
}
