package zip

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/**
 * Unpacks a shared sticker archive (.istickers, wastickers, .wemojipack; zip files) read from
 * [fd] into the folder [target]. Written from its callers (wrk/ShareZipPackWorker), which read
 * the images from the top of [target]; so entries land there by file name, without their folders
 * (guess: a .wemojipack keeps its images in a folder).
 */
class ZipExtractor(private val fd: FileDescriptor, private val target: String) {
    fun extract() {
        ZipInputStream(FileInputStream(fd)).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                File(target, File(entry.name).name).outputStream().use { zip.copyTo(it) }
            }
        }
    }

    fun extractWemojiPack() = extract()
}
