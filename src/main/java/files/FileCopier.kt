package files

import java.io.File
import java.util.zip.ZipInputStream

/**
 * Puts a downloaded archive in place: copy() unpacks the zip at [source] into the folder [target]
 * (download/PackWorkerCoroutine: a pack's zip into files/stickerpacks/<id>).
 */
class FileCopier(private val source: String, private val target: String) {
    fun copy() {
        ZipInputStream(File(source).inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val file = File(target, entry.name)
                if (!file.canonicalFile.toPath().startsWith(File(target).canonicalFile.toPath())) return@forEach
                if (entry.isDirectory) file.mkdirs()
                else file.also { it.parentFile?.mkdirs() }.outputStream().use { zip.copyTo(it) }
            }
        }
    }
}
