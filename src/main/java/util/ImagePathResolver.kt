/*
 * Copies the content behind a picked Uri into the cache directory, named by its last path segment
 * or "picked_image", and returns that path; a null Uri throws.
 */
package util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Turns a picked content Uri into a file that can be uploaded: its stream is copied into cacheDir.
 */
object ImagePathResolver {
    fun resolvePath(context: Context, uri: Uri?): String {
        val file = File(context.cacheDir, uri!!.lastPathSegment?.substringAfterLast('/') ?: "picked_image")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
