/*
 * Reads and writes text files and opens destinations for exported files. Input can come from a
 * plain path or from a content URI through a ContentResolver. Output can go to an app-chosen path,
 * to a file handle in the cache directory, or to a public storage directory. On Android 10 and
 * later that directory is reached through MediaStore. A file can also be handed to another app
 * through a FileProvider URI and the system chooser. All functions sit on the companion object and
 * share no state.
 */
package io.daldefen.gpxfollower

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class FileManager {
    companion object {
        fun read(filePath: String): String {
            return File(filePath).readText()
        }

        /**
         * Returns an empty string when the resolver yields no stream, so callers cannot tell that
         * case from an empty file; use closes the stream after reading.
         */
        fun read(contentResolver: ContentResolver, uri: Uri): String {
            val stream = contentResolver.openInputStream(uri)
            if (stream != null) {
                return stream.use { it.bufferedReader().readText() }
            }
            return String()
        }

        /**
         * outputStream opens without append, so an existing file is truncated and replaced by
         * content.
         */
        fun write(filePath: String, content: String): File {
            val file = File(filePath)
            file.outputStream().bufferedWriter().use { out ->
                out.write(content)
            }
            return file
        }

        /**
         * Only builds a File for name inside cacheDir; nothing is created on disk until the caller
         * writes to it.
         */
        fun createTempFile(context: Context, name: String): File {
            val dirPath = context.cacheDir
            return File(dirPath, name)
        }

        fun share(activity: Activity, file: File, name: String, mimeType: String) {
            // The authority must match a provider declared as the package name plus
            // ".fileprovider", and the file must lie in a path that provider exposes, or
            // getUriForFile throws.
            val uri: Uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                file
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_TITLE, name)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the app picked in the chooser read the content URI without holding storage
                // permission itself.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share File"
                )
            )
        }

        /**
         * The caller owns the returned stream and must close it. It returns null when MediaStore
         * refuses the insert.
         */
        fun getFileOutputStream(
            activity: Activity,
            name: String,
            mimeType: String = "application/octet-stream",
            dirType: String = Environment.DIRECTORY_DOWNLOADS
        ) : OutputStream? {
            // Before Android 10 the public directory can be written directly
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The false flag truncates any existing file of the same name instead of
                // appending.
                return FileOutputStream(
                    File(Environment.getExternalStoragePublicDirectory(dirType),
                        name), false)
            }

            val resolver = activity.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dirType)
            }
            val mediaUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

            if (mediaUri != null) {
                return resolver.openOutputStream(mediaUri, "w")
            }

            return null
        }
    }
}
