package app.sbox.mobile.trezorx.util

import java.io.File

/**
 * Reads and writes whole files (text as UTF-8). Writes create missing parent directories and
 * replace the file. Reads throw when the file is missing or unreadable.
 * Kotlin and Java: `FileUtils.readText(file)` (static).
 */
object FileUtils {
    @JvmStatic
    fun readText(file: File): String = file.readText(Charsets.UTF_8)

    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun writeText(file: File, text: String) {
        file.absoluteFile.parentFile?.let { ensureDir(it) }
        file.writeText(text, Charsets.UTF_8)
    }

    @JvmStatic
    fun writeBytes(file: File, bytes: ByteArray) {
        file.absoluteFile.parentFile?.let { ensureDir(it) }
        file.writeBytes(bytes)
    }

    /** Creates the directory and its missing parents; an existing directory is left as it is. */
    @JvmStatic
    fun ensureDir(dir: File) {
        if (!dir.isDirectory) dir.mkdirs()
    }
}
